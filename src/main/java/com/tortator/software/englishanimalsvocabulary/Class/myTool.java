/*
 * Reads the bundled JSON in res/raw into cNhomTu, cTuVung, cNgonNgu and cMoreApp lists, and keeps
 * the language, per-topic notes and a learn counter in the private "myTool" preferences. Topic and
 * language files are found by name through reflection on R.raw, so their codes must match raw file
 * names. Notes are word indexes joined by commas: GetNotes parses them, AddNotes toggles one in
 * memory and WriteNotes stores the toggle. Read and parse errors are swallowed, and callers get a
 * partial or empty list or null.
 */
package com.tortator.software.englishanimalsvocabulary.Class;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortator.software.englishanimalsvocabulary.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of the app (the JSON files in res/raw), the stored choices (file "myTool": language, notes
 * per topic, words learned) and small helpers: sound and network.
 */
public class myTool
{
    private static final String PREFS="myTool";
    private static final String KEY_NGONNGU="CodeNgonNgu";
    /**
     * The full key is this prefix plus the topic code, e.g. "Notes_animals0vocabulary".
     */
    private static final String KEY_NOTES="Notes_";//+ mã chủ đề
    private static final String KEY_LEARN="NumberLearn";
    private final Context context;

    public myTool(Context context)
    {
        this.context=context;
    }
    private SharedPreferences Prefs()
    {
        return context.getSharedPreferences(PREFS,Context.MODE_PRIVATE);
    }

    //region đọc dữ liệu
    /**
     * Id of a raw resource by name, 0 when there is none.
     */
    private int GetIdRaw(String name)
    {
        if(name==null)return 0;
        try {
            // getInt(null) reads the static field; a missing name throws NoSuchFieldException, and
            // the 0 returned for it tells callers there is no such resource.
            return R.raw.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
    private String DocRaw(int id) throws Exception
    {
        InputStream is=context.getResources().openRawResource(id);
        try {
            ByteArrayOutputStream out=new ByteArrayOutputStream();
            byte[] buf=new byte[4096];
            int n;
            while((n=is.read(buf))>0)out.write(buf,0,n);
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when reading fails; the exception still reaches the caller,
            // whose catch handles it.
            is.close();
        }
    }
    public List<cNhomTu> GetNhomTus()
    {
        List<cNhomTu> list=new ArrayList<>();
        try {
            JSONArray arr=new JSONArray(DocRaw(R.raw.nhomtu));
            for(int i=0;i<arr.length();i++)
            {
                JSONObject o=arr.getJSONObject(i);
                cNhomTu nt=new cNhomTu();
                nt.Code=o.getString("Code");
                nt.Name=o.getString("Name");
                nt.DrawableId=o.getString("DrawableId");
                list.add(nt);
            }
        } catch (Exception e) {
        }
        // A bad entry ends the loop but keeps the topics read before it, so the grid shows fewer
        // topics rather than none.
        return list;
    }
    /**
     * Words of a topic from res/raw/<code>.json; null for an unknown code.
     */
    public List<cTuVung> GetTuVungs(String code)
    {
        int id=GetIdRaw(code);
        if(id==0)return null;
        try {
            JSONArray arr=new JSONArray(DocRaw(id));
            List<cTuVung> list=new ArrayList<>();
            for(int i=0;i<arr.length();i++)
            {
                JSONObject o=arr.getJSONObject(i);
                cTuVung tv=new cTuVung();
                tv.TE=o.getString("TE");
                tv.US=o.getString("US");
                tv.UK=o.getString("UK");
                tv.CT=o.getString("CT");
                tv.CO=o.getString("CO");
                // Index is the word's position in the file, the value that notes store and
                // GetIndex collects; e.g. the third entry gets 2.
                tv.Index=i;
                list.add(tv);
            }
            return list;
        } catch (Exception e) {
            // A missing key or bad JSON anywhere makes the whole topic null, unlike GetNhomTus,
            // which keeps what it has read.
            return null;
        }
    }
    public List<cNgonNgu> GetNgonNgus()
    {
        try {
            JSONArray arr=new JSONArray(DocRaw(R.raw.ngonngu));
            List<cNgonNgu> list=new ArrayList<>();
            for(int i=0;i<arr.length();i++)
            {
                JSONObject o=arr.getJSONObject(i);
                cNgonNgu nn=new cNgonNgu();
                nn.Code=o.getString("Code");
                nn.Name=o.getString("Name");
                nn.NameEn=o.getString("NameEn");
                list.add(nn);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
    public List<cMoreApp> GetMoreApps()
    {
        List<cMoreApp> list=new ArrayList<>();
        try {
            JSONArray arr=new JSONArray(DocRaw(R.raw.moreapp));
            for(int i=0;i<arr.length();i++)
            {
                JSONObject o=arr.getJSONObject(i);
                cMoreApp app=new cMoreApp();
                app.UrlApp=o.getString("UrlApp");
                app.UrlAnh=o.getString("UrlAnh");
                list.add(app);
            }
        } catch (Exception e) {
        }
        return list;
    }
    /**
     * Meaning shipped in res/raw/nghia_<language>.json; null when none ships.
     */
    public String GetNghiaTuVung(String CO,String codeNgonNgu)
    {
        if(CO==null||codeNgonNgu==null)return null;
        int id=GetIdRaw("nghia_"+codeNgonNgu);
        if(id==0)return null;
        try {
            JSONObject o=new JSONObject(DocRaw(id));
            // The whole language file is read and parsed on each call; has() makes a word with no
            // translation give null instead of a JSONException.
            return o.has(CO)?o.getString(CO):null;
        } catch (Exception e) {
            return null;
        }
    }
    //endregion

    //region ngôn ngữ
    public String GetCodeNgonNgu()
    {
        // null while no language has been chosen.
        return Prefs().getString(KEY_NGONNGU,null);
    }
    public void WriteNgonNgu(String code)
    {
        Prefs().edit().putString(KEY_NGONNGU,code).apply();
    }
    //endregion

    //region ghi chú: vị trí từ, lưu dạng "3,0,7"
    public List<Integer> GetNotes(String code)
    {
        String s=Prefs().getString(KEY_NOTES+code,null);
        if(s==null)return null;
        List<Integer> notes=new ArrayList<>();
        for(String p:s.split(","))
            if(p.length()>0)notes.add(Integer.parseInt(p));
        return notes;
    }
    /**
     * Adds the index to the stored notes of the topic, or takes it out when it is there.
     */
    public boolean WriteNotes(int index,String code)
    {
        // Toggles the stored list, then joins it in list order; with "3,0,7", index 0 stores "3,7"
        // and index 5 stores "3,0,7,5". commit writes synchronously and returns whether it
        // succeeded.
        List<Integer> notes=AddNotes(index,GetNotes(code));
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<notes.size();i++)
        {
            if(i>0)sb.append(",");
            sb.append(notes.get(i));
        }
        return Prefs().edit().putString(KEY_NOTES+code,sb.toString()).commit();
    }
    /**
     * The same toggle as WriteNotes, on the list in memory.
     */
    public List<Integer> AddNotes(int index,List<Integer> notes)
    {
        if(notes==null)notes=new ArrayList<>();
        // remove(Integer.valueOf(index)) removes by value, where remove(int) would remove by
        // position; the passed list itself is changed and returned.
        if(notes.contains(index))notes.remove(Integer.valueOf(index));
        else notes.add(index);
        return notes;
    }
    public boolean isInNotes(int index,List<Integer> notes)
    {
        return notes!=null&&notes.contains(index);
    }
    public List<Integer> GetIndex(List<cTuVung> tuVungs)
    {
        List<Integer> indexs=new ArrayList<>();
        if(tuVungs==null)return indexs;
        for(cTuVung tv:tuVungs)indexs.add(tv.GetIndex());
        return indexs;
    }
    /**
     * Those of indexs that are noted, in their order; null when the topic has no notes.
     */
    public List<Integer> GetAIndexs(String code,List<Integer> indexs)
    {
        List<Integer> notes=GetNotes(code);
        // null, not an empty list, lets callers tell a topic never noted from one where no index
        // matched.
        if(notes==null)return null;
        List<Integer> list=new ArrayList<>();
        for(Integer i:indexs)
            if(notes.contains(i))list.add(i);
        return list;
    }
    //endregion

    /**
     * One entry per 20 words: 0,1,2...
     */
    public List<Integer> Get_List_Goto(int size)
    {
        List<Integer> list=new ArrayList<>();
        // e.g. size 0 gives [], 20 gives [0] and 21 gives [0, 1].
        for(int i=0;i*20<size;i++)list.add(i);
        return list;
    }
    public int Get_Number_Learn()
    {
        SharedPreferences sp=Prefs();
        // Increments before storing, so the first call returns 1; apply stores asynchronously.
        int n=sp.getInt(KEY_LEARN,0)+1;
        sp.edit().putInt(KEY_LEARN,n).apply();
        return n;
    }
    public void PlaySound(int resId)
    {
        if(resId==0)return;
        try {
            MediaPlayer mp=MediaPlayer.create(context,resId);
            // create returns null when the resource can't be prepared.
            if(mp==null)return;
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player releases itself when its sound ends, so overlapping plays each
                    // free their own player.
                    mp.release();
                }
            });
            mp.start();
        } catch (Exception e) {
        }
    }
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm==null)return false;
        NetworkInfo ni=cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active.
        return ni!=null&&ni.isConnected();
    }
}
