/*
 * Shows one vocabulary entry of a topic at a time, taken from the list that myTool returns for the
 * "Chu_De" intent extra, and lets the user move through it by Next, Back, a Go to dialog or a
 * 3-second auto-play timer. Navigation moves indexDem through Indexs, an order list that may be
 * shuffled, and GetTuVung maps that position to an entry in TuVungs. ShowTuVung then fills the
 * text views, loads the picture and plays the sound found by reflection on R.drawable and R.raw,
 * and syncs the note icon with the Notes list. Nghia values are refilled from Globals.NhomTus
 * whenever the current one is empty and written back through globals.SetNhomTu. Other buttons open
 * the game, list and note screens, a report dialog, or speech recognition whose first result is
 * compared with the entry's TE, and ads from QuangCaoFull plus a footer banner are skipped when
 * globals.is_remove_ads is set.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aSendMail;
import com.tortator.software.englishanimalsvocabulary.Class.cNhomTu;
import com.tortator.software.englishanimalsvocabulary.Class.cSetting;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_Goto;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_TuVung;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCaoFull;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class pTuVung extends AppCompatActivity {
    /**
     * Banner created in displaySmartBannerAdsForOrientationChange; it takes the place of whatever
     * view already carries R.id.adView in the footer.
     */
    protected AdView adView;
    /**
     * Set only by Utility, which Banner calls just before the banner helpers run;
     * setLayoutForSmartBanner and displaySmartBannerAdsForOrientationChange look views up through
     * it, so they depend on Utility having run first.
     */
    private Activity activity;
    /**
     * Footer layout holding the banner; assigned in setLayoutForSmartBanner and used right after
     * in displaySmartBannerAdsForOrientationChange.
     */
    private RelativeLayout adLayout;
    private Globals globals;
    /**
     * Whether the children of numberPadLayout are visible; the bntDieuHuong button flips this flag
     * and the visibility together.
     */
    private boolean hienDieuHuong;
    private cSetting Setting;
    private TextView textViewTenNew;
    private TextView textViewPhienAmUs;
    private TextView textViewPhienAmUk;
    private TextView textViewNghia;
    private ImageButton imageButtonHinhAnh;
    private Button bntGoTo;
    private cTuVung TuVung;
    /**
     * Position in Indexs, not in TuVungs; GetTuVung turns it into an entry, and the Go to label
     * shows it plus one.
     */
    private int indexDem;
    private myTool tantool;
    private List<cTuVung> TuVungs;
    /**
     * Order in which TuVungs is visited, built by tantool.GetIndex and shuffled in onCreate when
     * Setting.isPlayRandom is set.
     */
    private List<Integer> Indexs;
    private String codeChuDe;
    private ImageButton imageButtonNote;
    /**
     * Notes for this topic; ShowTuVung and onResume check the current entry's GetIndex() against
     * it to pick the note icon, and its size is shown in textViewSoNote.
     */
    private List<Integer> Notes;
    private TextView textViewSoNote;
    /**
     * Counts advances for ShowAds: starts at 1, is raised by Next, Go to and each auto-play step
     * but not by Back, and an ad is requested whenever it is a multiple of 15.
     */
    private int numClickNext;
    private LinearLayout layout;
    private ImageButton imageButtonAutoPlay;
    /**
     * True while auto-play runs; the timer task reads it when it fires, and StopAuto clears it.
     */
    private boolean isPlay;
    /**
     * At most one pending auto-play timer; PlayAuto cancels any previous one before scheduling,
     * and StopAuto cancels it and sets it to null.
     */
    private Timer buttonTimer;
    /**
     * Request code that onActivityResult uses to recognise the speech result started by
     * VoiceToText.
     */
    private final int REQ_CODE_SPEECH_INPUT = 1024;

    /**
     * Only stores the activity the banner helpers read; Banner passes this before calling
     * displaySmartBannerAdsForOrientationChange.
     */
    private void Utility(Activity activity) {
        this.activity = activity;
    }
    /**
     * Order matters here: topic code, entries, order list and notes must be loaded and the views
     * found before the first ShowTuVung, and a missing topic or entry closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_tu_vung);

        globals = (Globals) getApplicationContext();
        // Keeps the display on while this screen is shown, which matters during auto-play when no
        // touch happens for long stretches.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hienDieuHuong=false;
        // Starting at 1 means the counter reaches 15, and the first ad is requested, after 14
        // counted advances.
        numClickNext =1;
        tantool = new myTool(getApplicationContext());

        //lấy chủ đề
        codeChuDe = getIntent().getStringExtra("Chu_De");
        // Only an empty extra closes the screen here; a missing extra leaves codeChuDe null, which
        // the navigation buttons check before starting other screens.
        if ("".equals(codeChuDe)) {
            finish();
            return;
        }

        /*
        Cài đặt phát âm US | UK
         */
        Setting = new cSetting(this);

        isPlay = false;
        indexDem = 0;
        // Lấy mảng từ vựng
        TuVungs=tantool.GetTuVungs(codeChuDe);
        // With no entries nothing can be shown, so the screen closes; TuVung stays null, which
        // makes onResume return early.
        if (TuVungs ==null){
            finish();
            return;
        }
        // lấy mảng index
        Indexs =tantool.GetIndex(TuVungs);
        // globals gets the list before UpdateNghias fills Nghia values from Globals.NhomTus and
        // stores the list again with SetNhomTu.
        globals.SetNhomTu(TuVungs,codeChuDe);
        UpdateNghias();

        //chạy ngẫu nhiên hay theo thứ tự
        if (Setting.isPlayRandom)
        {
            try {

                // Only the order list is shuffled, so TuVungs keeps its order and position 0 now
                // points at a random entry; an exception leaves the order as built.
                Collections.shuffle(Indexs);
            } catch (Exception ex) {
            }
        }


        //ánh xạ cho nút like unlike
        imageButtonNote = (ImageButton) findViewById(R.id.imageButtonNote);
        // These views must be found before ShowTuVung below, which writes into them.
        textViewTenNew = (TextView) findViewById(R.id.textViewTenNew);
        textViewPhienAmUs = (TextView) findViewById(R.id.txtUs);
        textViewPhienAmUk = (TextView) findViewById(R.id.txtUk);
        bntGoTo = (Button) findViewById(R.id.bntGoto);
        textViewNghia = (TextView) findViewById(R.id.textViewNghia);
        textViewSoNote = (TextView) findViewById(R.id.textView14);
        imageButtonHinhAnh= (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        // Lấy mảng Note
        Notes=tantool.GetNotes(codeChuDe);
        // Lấy Từ vựng hiện tại
        TuVung= GetTuVung(indexDem);
        // GetTuVung gives null when Indexs is empty or its first value is out of range for
        // TuVungs, and the screen then closes.
        if (TuVung==null) {
            finish();
            return;
        }
        ShowTuVung(TuVung,indexDem);


        ImageButton imageButtonNext = (ImageButton) findViewById(R.id.imageButtonNext);
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                // Looking one ahead keeps the last entry on screen: past the end GetTuVung returns
                // null and nothing changes, not even the ad counter.
                final cTuVung tuVungTemp = GetTuVung(indexDem+1);
                if (tuVungTemp != null){
                    TuVung = tuVungTemp;
                    //bấm qua 1 câu thêm 1 lần
                    numClickNext++;
                    // The counter is raised before the check, e.g. going from 14 to 15 requests an
                    // ad on this press.
                    ShowAds(numClickNext);
                    indexDem=indexDem+1;
                    // An empty Nghia asks for all meanings of the topic to be refilled before the
                    // entry is shown.
                    if (TuVung.Nghia.equals("")){
                        UpdateNghias();
                    }

                    ShowTuVung(TuVung,indexDem);
                    // Called after Next and after each auto-play step, but not after Back or Go
                    // to.
                    tantool.Get_Number_Learn();

                }
            }
        });
        ImageButton btnBack = (ImageButton) findViewById(R.id.imageButtonBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                // At position 0 this asks for -1, Indexs.get throws inside GetTuVung, and the null
                // result leaves the screen as it is; Back never counts toward ads.
                final cTuVung tuVungTemp = GetTuVung(indexDem-1);
                if (tuVungTemp != null){
                    indexDem=indexDem-1;
                    TuVung = tuVungTemp;
                    ShowTuVung(TuVung,indexDem);
                }
            }
        });

        layout = (LinearLayout) findViewById(R.id.numberPadLayout);
        // The number pad starts hidden to match hienDieuHuong being false.
        for (int b=0;b<layout.getChildCount();b++) {
            layout.getChildAt(b).setVisibility(View.GONE);
        }
        Button button =(Button)findViewById(R.id.bntDieuHuong);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                // Toggles every child of the number pad between GONE and VISIBLE, keeping
                // hienDieuHuong in step.
                if (hienDieuHuong){
                    hienDieuHuong=false;
                    for (int b=0;b<layout.getChildCount();b++) {
                        layout.getChildAt(b).setVisibility(View.GONE);
                    }
                }else {
                    hienDieuHuong=true;
                    for (int b=0;b<layout.getChildCount();b++) {
                        layout.getChildAt(b).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ImageButton buttonSpeeker =(ImageButton) findViewById(R.id.bntPlayus);
        buttonSpeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                if (TuVung != null) {
                    // true picks the GetCodeUs sound and false the GetCodeUk one; an id of 0 means
                    // no raw resource has that name, so nothing plays.
                    int id = GetIdMp3(TuVung,true);
                    if (id!=0){
                        tantool.PlaySound(id);

                    }
                }
            }
        });
        ImageButton buttonSpeekerUk =(ImageButton) findViewById(R.id.bntPlayUk);
        buttonSpeekerUk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                if (TuVung != null) {
                    int id = GetIdMp3(TuVung,false);
                    if (id!=0){
                        tantool.PlaySound(id);
                    }
                }
            }
        });
        imageButtonHinhAnh = (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the entry current at click time, not the one shown when the listener was
                // set.
                ShowInfo(TuVung);
            }
        });

        /*
        Tự động đọc
         */
        imageButtonAutoPlay = (ImageButton) findViewById(R.id.imageButtonAutoPlay);
        imageButtonAutoPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                // A press while playing stops; otherwise the button image changes and PlayAuto
                // advances at once rather than waiting for the first 3-second tick.
                if (isPlay) {
                    StopAuto();
                } else {
                    Picasso.with(getApplicationContext()).load(R.drawable.tacfdf26b29c02a1ee5b4621d0f7235eff44).into(imageButtonAutoPlay);
                    isPlay = true;
                    PlayAuto();
                }
                //bấm qua 1 câu thêm 1 lần
                ShowAds(numClickNext);
            }
        });

        Button bntChiTiet = (Button) findViewById(R.id.bntChiTiet);
        bntChiTiet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopAuto();
                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                // Null is the case that the empty-string check in onCreate lets through.
                if (codeChuDe == null) return;
                topNote(codeChuDe);
            }
        });
        Button left_button = (Button) findViewById(R.id.left_button);
        left_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopAuto();
                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                if (codeChuDe == null) return;
                topGame1(codeChuDe);
            }
        });
        Button center_button = (Button) findViewById(R.id.center_button);
        center_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopAuto();
                if (codeChuDe == null) return;

                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                topGame2(codeChuDe);
            }
        });

        Button right_button = (Button) findViewById(R.id.right_button);
        right_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopAuto();
                if (codeChuDe == null) return;
                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                topGame3(codeChuDe);
            }
        });

        Button bntTrangListTuVung = (Button) findViewById(R.id.bntTrangListTuVung);
        bntTrangListTuVung.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StopAuto();
                if (TuVung.Nghia.equals("")){
                    UpdateNghias();
                }
                if (codeChuDe == null) return;
                topListTuVung(codeChuDe);
            }
        });
        imageButtonNote = (ImageButton) findViewById(R.id.imageButtonNote);
        imageButtonNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                int index = TuVung.GetIndex();
                // -1 from GetIndex means the entry cannot be keyed in the notes, so the press only
                // refreshes the count.
                if (index == -1) return;
                // Only when WriteNotes reports success is Notes replaced by what AddNotes returns
                // and the entry's note flag flipped; the icon then follows membership in the new
                // list, not the flag.
                if (tantool.WriteNotes(index,codeChuDe)){
                    // Khỏi cần đọc lại danh sách notes
                    Notes=tantool.AddNotes(index,Notes);
                    boolean note = TuVung.GetNote();
                    TuVung.SetNote(!note);
                    if (tantool.isInNotes(index,Notes)){
                        Picasso.with(getApplicationContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
                    }else {
                        Picasso.with(getApplicationContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);
                    }
                }
                // The count is refreshed even when WriteNotes fails, from whatever Notes holds.
                if (Notes != null){
                    String s = Integer.toString(Notes.size());
                    textViewSoNote.setText(s);
                }

            }
        });
        textViewSoNote = (TextView) findViewById(R.id.textView14);
        // Shows 0 when there is no notes list for the topic.
        textViewSoNote.setText("0");
        if (Notes != null){
            String s = Notes.size()+"";
            textViewSoNote.setText(s);
        }

        ImageButton bntSendMail = (ImageButton) findViewById(R.id.bntBaoCao);
        bntSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();

                aSendMail aSendMailtemp = new aSendMail();
                // Passes the entry currently on screen to the report dialog.
                aSendMailtemp.showDialog(pTuVung.this, TuVung);
            }
        });

        ImageButton imageButtonRecorder = (ImageButton) findViewById(R.id.imageButtonRecorder);
        imageButtonRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                // Uses the same US or UK choice as automatic pronunciation.
                VoiceToText(TuVung,Setting.isPlayUs);
            }
        });

        Button bntHome=(Button)findViewById(R.id.bntHome);
        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topChuDe();
            }
        });
        Button bntGoto=(Button)findViewById(R.id.bntGoto);
        bntGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goto_Index();
            }
        });
        Banner();

        // An ad is requested each time the screen is created, unless ads were removed; the close
        // callback does nothing.
        if(!globals.is_remove_ads)
            QuangCaoFull.getShared().show_qc(getApplicationContext(), new QuangCaoFull.AdCloseListener() {
                @Override
                public void onAdClosed() {
                }
            });
    }

    private void topChuDe() {
        Intent intent = new Intent(this, pChuDe.class);
        // CLEAR_TASK together with NEW_TASK clears the current task before pChuDe starts, so this
        // screen and the ones under it are gone and Back from pChuDe does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Each of these launches passes the topic under the same "Chu_De" key that onCreate reads, and
     * leaves this screen on the back stack.
     */
    private void topGame1(String Chu_De) {
        Intent intent = new Intent(this, pGame1.class);
        intent.putExtra("Chu_De",Chu_De);
        startActivity(intent);
    }
    private void topGame2(String Chu_De) {
        Intent intent = new Intent(this, pGame2.class);
        intent.putExtra("Chu_De",Chu_De);
        startActivity(intent);
    }
    private void topGame3(String Chu_De) {
        Intent intent = new Intent(this, pGame3.class);
        intent.putExtra("Chu_De",Chu_De);
        startActivity(intent);
    }
    private void topListTuVung(String Chu_De) {
        Intent intent = new Intent(this, pListTuVung.class);
        intent.putExtra("Chu_De",Chu_De);
        startActivity(intent);
    }
    private void topNote(String Chu_De) {
        Intent intent = new Intent(this, pNote.class);
        intent.putExtra("Chu_De",Chu_De);
        startActivity(intent);
    }
    public void Goto_Index() {
        // The dialog offers the values returned for the list size; its choice goes to Goto_TuVung,
        // so it is taken as a position in Indexs, not in TuVungs.
        List<Integer> List_Goto=tantool.Get_List_Goto(TuVungs.size());
        Dia_Goto dia_goto = new Dia_Goto();
        dia_goto.showDialog (this, this, List_Goto, codeChuDe);
        dia_goto.setDialogResult(new Dia_Goto.OnMyDialogResult(){
            public void finish(Integer Index){
                Goto_TuVung(Index);
            }
        });
    }
    public void Goto_TuVung(int index){
        StopAuto();
        final cTuVung tuVungTemp = GetTuVung(index);
        // An out-of-range position gives null and is ignored; a valid jump counts as an advance
        // for ads, like Next.
        if (tuVungTemp != null) {
            TuVung = tuVungTemp;
            //bấm qua 1 câu thêm 1 lần
            numClickNext++;
            ShowAds(numClickNext);

            indexDem = index;
            if (TuVung.Nghia.equals("")){
                UpdateNghias();
            }

            ShowTuVung(TuVung, indexDem);

        }
    }
    public cTuVung GetTuVung(int index){
        cTuVung tuVungTemp =null;
        try {
            // Two lookups: Indexs maps the position to an index into TuVungs. Any exception, such
            // as a negative or too large position or a null list, gives null, which each caller
            // treats as no entry there.
            tuVungTemp = TuVungs.get(Indexs.get(index));
        }catch (Exception e){

        }
        return tuVungTemp;
    }

    private void ShowTuVung(cTuVung tuVung,int Index) {
        if (TuVungs == null) return;
        // A non-null lookup for CO in Globals.CodeNgonNgu overwrites Nghia, while null keeps the
        // value UpdateNghias set; every call here passes TuVung itself, so both assignments below
        // land on the same object.
        String nghia = tantool.GetNghiaTuVung(tuVung.CO, Globals.CodeNgonNgu);
        if (nghia != null) {
            TuVung.Nghia = nghia;
            tuVung.Nghia = nghia;
        }
        // E.g. position 4 in a list of 20 shows Go to : 5/20.
        String s = (Index+1)+"/"+TuVungs.size();
        bntGoTo.setText("Go to : "+s);
        textViewTenNew.setText(tuVung.TE);
        //         Hiện nghĩa
        textViewNghia.setText(tuVung.Nghia);

        s = "/"+tuVung.US+"/";
        textViewPhienAmUs.setText(s);

        s = "/"+tuVung.UK+"/";
        textViewPhienAmUk.setText(s);
        //                        // Hiện hình
        ShownAnh(tuVung);
        //                        // phát âm tự động
        int id = GetIdMp3(tuVung,Setting.isPlayUs);

        if (id!=0){
            tantool.PlaySound(id);

        }

        // Note flag and icon are reset from Notes on every show, so an older flag value on the
        // entry is overwritten.
        if (tantool.isInNotes(TuVung.GetIndex(),Notes)){
            TuVung.SetNote(true);
            Picasso.with(getApplicationContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
        }else {
            TuVung.SetNote(false);
            Picasso.with(getApplicationContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);
        }
    }
    @SuppressLint("ResourceType")
    private void ShownAnh(cTuVung hocTu){
        try {
            // GetCodeImage must match a field name in R.drawable; a missing field or any other
            // error shows loadhinhbiloi instead.
            Field resField = R.drawable.class.getField(hocTu.GetCodeImage());
            int resIdx = resField.getInt(null);
            Picasso.with(getApplicationContext()).load(resIdx).into(imageButtonHinhAnh);
        } catch (Exception e){
            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
        }
    }
    private int GetIdMp3(cTuVung hocTu,boolean isUs){
        if (hocTu==null) return 0;
        // A null entry yields 0, which callers read as nothing to play.
        return GetIdFile((isUs)?hocTu.GetCodeUs():hocTu.GetCodeUk());
    }

    @SuppressLint("ResourceType")
    private int GetIdFile(String codeAm){
        try {
            // Reflection on R.raw turns the code into a resource id; an unknown code or any other
            // error yields 0, which is not a valid resource id and so works as the not-found
            // value.
            Field resField = R.raw.class.getField(codeAm);
            try {
                return resField.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e){
        }
        return 0;
    }
    private void PlayAuto(){
        //bấm qua 1 câu thêm 1 lần
        numClickNext++;
        ShowAds(numClickNext);

        final cTuVung tuVungTemp = GetTuVung(indexDem+1);
        // Reaching the end stops auto-play and puts the play image back.
        if (tuVungTemp == null) {
            StopAuto();
            return;
        }
        //Lấy từ vựng mới
        TuVung = tuVungTemp;
        indexDem=indexDem+1;
        ShowTuVung(TuVung,indexDem);
        tantool.Get_Number_Learn();
        // Cảnh bị thời gian
        if (buttonTimer!=null){
            buttonTimer.cancel();
            buttonTimer=null;
        }
        buttonTimer = new Timer();
        buttonTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Timer runs its task on a background thread and the next step touches
                        // views, so it is posted to the UI thread; isPlay is checked there because
                        // StopAuto may have run after the task was posted.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (isPlay){
                                    PlayAuto();
                                }else {
                                    StopAuto();
                                }
                            }
                        });
                    }
                },
                3000
        );
    }

    private void StopAuto(){
        if (buttonTimer!=null){
            buttonTimer.cancel();
            buttonTimer=null;
        }
        // Restores the play image on every call, including from onPause and from buttons pressed
        // while nothing plays.
        Picasso.with(getApplicationContext()).load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0).into(imageButtonAutoPlay);
        isPlay=false;
    }

    private void ShowInfo(final cTuVung hocTu){
        if (hocTu == null) return;
        try {
            // hocTu serves only the null check; the dialog gets the field TuVung, which is what
            // the one caller passed. Errors from the dialog are swallowed.
            new Dia_TuVung().showDialog(this,TuVung);
        } catch (Exception e){
        }
    }
    private void UpdateNghias() {
        // Only the first group whose Code equals codeChuDe and whose GetNgias() is not null is
        // used.
        for(cNhomTu nhomTu : Globals.NhomTus){
            if (nhomTu.Code.equals(codeChuDe) && nhomTu.GetNgias() != null){
                updateNghia(nhomTu.GetNgias(),codeChuDe);
                break;
            }
        }
    }
    private void updateNghia(List<String> nghias,String code) {
        // An empty list changes nothing, so each Nghia keeps its old value.
        if (nghias.size() == 0) return;
        for (int i=0;i<TuVungs.size();i++){
            try{
                // Each entry takes the meaning at its own Index, not its place in TuVungs; e.g.
                // Index 7 with 5 meanings throws and sets Nghia to empty, which makes the buttons
                // call UpdateNghias again on later presses.
                TuVungs.get(i).Nghia= nghias.get(TuVungs.get(i).Index);
            }catch (Exception e){
                TuVungs.get(i).Nghia= "";
            }
        }
        // The updated list goes back to globals under the same topic code.
        globals.SetNhomTu(TuVungs,code);
    }

    public void ShowAds(int numClickNext){
        // Only multiples of 15, e.g. 15, 30, 45, request an ad; other values do nothing.
        if (numClickNext % 15 == 0){
            boolean is_remove_ads = globals.is_remove_ads;
            if (!is_remove_ads) {
                QuangCaoFull.getShared().show_qc(getApplicationContext(), new QuangCaoFull.AdCloseListener() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            }
        }
    }
    @Override
    public void onPause() {
        // Stopping here keeps the timer from changing entries and playing sounds while the screen
        // is not in the foreground.
        StopAuto();
        super.onPause();
    }

    private void VoiceToText(cTuVung tuVung, boolean isUs){
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Free-form model, with the recognizer language set from the US or UK choice; the
            // prompt shows TE and the matching transcription between slashes.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            String header = "";
            if (isUs){
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US);
                header = "Please speak the word!\n\n"+tuVung.TE+"\n/"+tuVung.US+"/";
            }else {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.UK);
                header = "Please speak the word!\n\n"+tuVung.TE+"\n/"+tuVung.UK+"/";
            }
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    header);
            // The result comes back to onActivityResult under REQ_CODE_SPEECH_INPUT; when no app
            // handles the intent, the thrown exception leads to the toast below.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Speech recognition is not supported in this device.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled or empty results are ignored.
                if (resultCode == RESULT_OK && null != data) {
                    try {
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Only the first alternative is compared, lowercased and trimmed, while TE
                        // is only lowercased; e.g. a heard " Cat" becomes "cat" and matches TE
                        // "CAT".
                        String r = result.get(0);
                        r = r.toLowerCase();
                        String word = TuVung.TE.toLowerCase();
                        if (r.trim().equals(word)) {
                            @SuppressLint("ResourceType")
                            View view = getLayoutInflater().inflate(R.layout.view_speed_to_text,
                                    (ViewGroup) findViewById(R.id.custom_toast_container));
                            view.setBackgroundColor(Color.parseColor("#dd4acbce"));
                            ImageButton ib = (ImageButton) view.findViewById(R.id.imageButtonMatIcon);
                            ib.setBackgroundColor(Color.parseColor("#ffffff"));
                            Picasso.with(getApplicationContext()).load(R.drawable.iconmatcuoi).into(ib);
                            TextView text = (TextView) view.findViewById(R.id.textViewThongBaoKetQua);
                            text.setText("Congratulated, You have spoken properly");
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(view);
                            toast.show();
                        } else {
                            @SuppressLint("ResourceType")
                            View view = getLayoutInflater().inflate(R.layout.view_speed_to_text,
                                    (ViewGroup) findViewById(R.id.custom_toast_container));
                            view.setBackgroundColor(Color.parseColor("#dd4acbce"));
                            ImageButton ib = (ImageButton) view.findViewById(R.id.imageButtonMatIcon);
                            ib.setBackgroundColor(Color.parseColor("#ffffff"));
                            Picasso.with(getApplicationContext()).load(R.drawable.iconmatkhoc).into(ib);
                            TextView text = (TextView) view.findViewById(R.id.textViewThongBaoKetQua);
                            text.setText("Incorrect, You have spoken a word like");
                            TextView textTuMoi = (TextView) view.findViewById(R.id.textViewTuMoi);
                            textTuMoi.setText(result.get(0));
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(view);
                            toast.show();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }



    private void Banner(){
        boolean is_remove_ads = globals.is_remove_ads;
        try{
            // With ads removed the ad view is taken out of the footer; otherwise activity is set
            // first, since the banner helpers read it.
            if (is_remove_ads) {
                RelativeLayout footer =(RelativeLayout)findViewById(R.id.footer);
                footer.removeView(findViewById(R.id.adView));
            }else{
                Utility(this);
                displaySmartBannerAdsForOrientationChange();
            }
        }catch (Exception ex){
        }
    }
    private void displaySmartBannerAdsForOrientationChange() {
        try {
            // Footer height is set before the banner is created and added.
            setLayoutForSmartBanner();
            adView = new AdView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adView.setLayoutParams(params);
            adView.setId(R.id.adView);

            AdSize bannerSize = getAdSize();

            adView.setAdSize(bannerSize);
            adView.setAdUnitId(globals.getCode_Banner());
            // Removing any view already carrying R.id.adView keeps a single banner in the footer;
            // the new AdView was given that id above.
            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch(Exception ex){
        }
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // The ads library chooses the height for that width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    private void setLayoutForSmartBanner() {
        // Limits in dp, turned into pixels below so they can be compared with the screen height in
        // pixels.
        int minHeightDp = 400;
        int maxHeightDp = 720;
        adLayout = (RelativeLayout)activity.findViewById(R.id.footer);
        int minHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeightDp, activity.getResources().getDisplayMetrics());
        int maxHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, activity.getResources().getDisplayMetrics());

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int height = outSize.y;

        int bannerHeightDPI = 0;
        // E.g. at density 2.0 the limits are 800 and 1440 px; a 1600 px tall screen is above both
        // and gets a 90 dp footer, 180 px, while 1200 px gets 50 dp.
        if (height < minHeight) {
            bannerHeightDPI = 32;
        } else if (height <= maxHeight) {
            bannerHeightDPI = 50;
        } else {
            bannerHeightDPI = 90;
        }

        // The height is written into the footer's existing layout params, and requestLayout
        // applies it.
        adLayout.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeightDPI, activity.getResources().getDisplayMetrics());
        adLayout.requestLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tantool ==null) return;
        // TuVung is still null when onCreate closed the screen early, so nothing below runs
        // against unset views.
        if (TuVung==null) return;
        // Lấy mảng Note
        Notes=tantool.GetNotes(codeChuDe);
        // With no list the count shows 0 and the note icon keeps its current image.
        if (Notes == null) {
            textViewSoNote.setText("0");
            return;
        }
        String s = Integer.toString(Notes.size());
        textViewSoNote.setText(s);
        if (tantool.isInNotes(TuVung.GetIndex(),Notes)){
            Picasso.with(getApplicationContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
        }else {
            Picasso.with(getApplicationContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);
        }
    }
}
