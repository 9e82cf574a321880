/*
 * Topic grid screen. onCreate creates the shared Firebase database handle once with offline
 * persistence, reads the stored language code and topic list into Globals, starts loading each
 * topic's meanings from the database, and fills the grid. Tapping a topic stores it in
 * Globals.NhomTu and opens the word list, while the other buttons open settings, language choice,
 * sharing, store rating, ad removal, chat, search, images and more apps. Most buttons are guarded
 * by globals.isWitchChuDe: onResume sets it and each guarded tap clears it, so repeated taps do
 * nothing until this screen resumes.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aChuDe;
import com.tortator.software.englishanimalsvocabulary.Class.cNhomTu;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_Exit;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_Setting;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCao;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class pChuDe extends AppCompatActivity
{
    private Globals globals;

    /**
     * Loads meanings only when the topic list exists, is non-empty and its first group has none
     * yet; the first group stands in for all of them. For each group it attaches a lasting
     * listener at the language code, then the group code, so every later change to that node
     * replaces the group's meanings again. Results arrive asynchronously, and cancellations are
     * ignored.
     */
    public void GetNghias()
    {
        if(Globals.NhomTus==null)
        {
            return;
        }
        if(Globals.NhomTus.size()==0)
        {
            return;
        }
        if(Globals.NhomTus.get(0).GetNgias()!=null)
        {
            return;
        }
        try
        {
            // Cleared before the listeners start, so a later onCreate keeps the in-memory groups
            // these listeners are filling instead of reloading them from myTool.
            globals.isLoadNghias=false;

            for (final cNhomTu group:Globals.NhomTus)
            {
                try
                {
                    globals.database.getReference().child(Globals.CodeNgonNgu).child(group.Code).addValueEventListener(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                        {
                            try
                            {
                                // Firebase returns array-like data, meaning consecutive integer
                                // keys, as a List. A map-shaped node fails this cast and is
                                // caught, and a missing node passes null to SetNgias.
                                List<String> Ngias= (List<String>)dataSnapshot.getValue();
                                group.SetNgias(Ngias);
                            }
                            catch(Exception ex){}

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError)
                        {

                        }
                    });
                }
                catch (Exception ex){}
            }
        }
        catch(Exception ex){}

    }
    /**
     * Builds a plain-text message from the language-name and store-link string resources: a
     * language name X gives "Free Apps to Learn X Faster!", a blank line, then the link. A chooser
     * lets the user pick the app that shares it.
     */
    private void Share()
    {
        try
        {
            String TenNN=getResources().getString(R.string.tenngonngu);
            String subject = getString(R.string.app_name);
            String StoreLinkApp = getString(R.string.link_app);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String loi="Free Apps to Learn "+TenNN+" Faster!\n\n";
            String shareMessage = loi + StoreLinkApp;
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "choose one"));
        }
        catch (Exception ex){}
    }
    /**
     * Tries the market: URI first, which only a store app can open. If none is installed,
     * ActivityNotFoundException switches to the web store URL. NO_HISTORY keeps the store out of
     * the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task. NEW_DOCUMENT
     * needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl()
    {
        try
        {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName()));
                startActivity(intent);
            }
        }
        catch (Exception ex){}
    }

    /**
     * Hides the purchase button when QuangCao reports the in-app purchase as owned; it is called
     * only at the end of onCreate.
     */
    public void Remove_Buy_InApp_Button()
    {
        QuangCao quangCao=new QuangCao(pChuDe.this);
        if(quangCao.is_Buy_InApp)
        {
            ((ImageButton) findViewById(R.id.imageButtonMuaQuangCao)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back shows the exit dialog instead of leaving the screen directly.
        Dia_Exit de=new Dia_Exit();
        de.showDialog(pChuDe.this);
    }
    private void topMoreApp()
    {
        Intent intent=new Intent(pChuDe.this, pMoreApp.class);
        startActivity(intent);
    }
    private void topTuVung(String maChude)
    {
        Intent intent=new Intent(pChuDe.this, pTuVung.class);
        // The topic code is passed to the word screen under the key Chu_De.
        intent.putExtra("Chu_De",maChude);
        startActivity(intent);
    }
    private void topMuaQC()
    {
        Intent intent = new Intent(pChuDe.this, pMuaQC.class);
        startActivity(intent);
    }
    private void topNgonNgu()
    {
        Intent intent = new Intent(pChuDe.this, pNgonNgu.class);
        // NO_HISTORY drops the language screen from the back stack once the user leaves it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
    private void topChat()
    {
        Intent intent=new Intent(pChuDe.this, pChat.class);
        startActivity(intent);
    }
    private void topImage()
    {
        Intent intent = new Intent(pChuDe.this, pImage.class);
        // Unlike topTuVung, this always passes the same fixed topic code.
        intent.putExtra("Chu_De","animals0vocabulary");
        startActivity(intent);
    }
    private void topSearch()
    {
        try
        {
            Intent intent = new Intent(pChuDe.this, pSearch.class);
            startActivity(intent);
        }
        catch(Exception ex)
        {
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chu_de);
        globals=(Globals)getApplicationContext();
        FirebaseApp.initializeApp(this);
        // setPersistenceEnabled must be called before the database instance is first used, and
        // only once per instance. The null check on the shared handle makes this block run once
        // per process.
        if (globals.database==null)
        {
            globals.database = FirebaseDatabase.getInstance(globals.GetUrlFireBase());
            globals.database.setPersistenceEnabled(true);
        }
        final myTool tool = new myTool(pChuDe.this);
        // Re-read from storage on every creation; GetNghias uses it as the first segment of the
        // database path.
        Globals.CodeNgonNgu=tool.GetCodeNgonNgu();

        // The list is rebuilt on first launch and while isLoadNghias is still true. Once GetNghias
        // has started loading, later recreations reuse the groups already in memory.
        if(globals.isLoadNghias||Globals.NhomTus==null)
        {
            Globals.NhomTus= tool.GetNhomTus();
            GetNghias();
        }

        //set gridView
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,int position, long id)
            {
                String maChude = Globals.NhomTus.get(position).Code;
                // A topic opens only when no group is in progress. Since onResume clears NhomTu, a
                // second quick tap before the word screen appears is ignored. position indexes
                // Globals.NhomTus, the same list given to the adapter below.
                if(Globals.NhomTu==null)
                {
                    Globals.NhomTu=Globals.NhomTus.get(position);
                    topTuVung(maChude);
                }
            }
        });
        gridview.setAdapter(new aChuDe(pChuDe.this,Globals.NhomTus));

        ((ImageButton) findViewById(R.id.imgSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dia_Setting dia_setting = new Dia_Setting();
                dia_setting.showDialog(pChuDe.this);
            }
        });
        ((ImageButton) findViewById(R.id.bntChonNgonNgu)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Needs a network connection. Offline it only shows a toast, and isWitchChuDe
                // stays set.
                if (tool.isNetworkAvailable())
                {
                    if(globals.isWitchChuDe)
                    {
                        globals.isWitchChuDe = false;
                        //go to ngon ngu
                        topNgonNgu();
                    }


                }
                else Toast.makeText(getBaseContext(), "Must connect to the network to change the language!", Toast.LENGTH_SHORT).show();
            }
        });

        ((ImageButton) findViewById(R.id.imgbntShare)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if(globals.isWitchChuDe)
                {
                    globals.isWitchChuDe = false;
                    Share();
                }
            }
        });
        ((ImageButton) findViewById(R.id.imgbntRate)).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v)
            {
                if(globals.isWitchChuDe)
                {
                    globals.isWitchChuDe = false;
                    //go to play.google.com
                    rateIntentForUrl();
                }
            }
        });
        ((ImageButton) findViewById(R.id.imageButtonMuaQuangCao)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(globals.isWitchChuDe)
                {
                    globals.isWitchChuDe = false;
                    //buy app
                    topMuaQC();

                }
            }
        });
        final Button bntChat=(Button)findViewById(R.id.bntHome);
        bntChat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(tool.isNetworkAvailable())
                {
                    // Disabled on the tap even if the guard check below fails; onResume enables it
                    // again.
                    bntChat.setEnabled(false);
                    if(globals.isWitchChuDe){
                        //go to chat
                        globals.isWitchChuDe = false;
                        topChat();
                    }
                }
                else Toast.makeText(getBaseContext(), "Must connect to the network to chat!", Toast.LENGTH_SHORT).show();
            }
        });
        ((Button) findViewById(R.id.bntSearch)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(globals.isWitchChuDe)
                {
                    globals.isWitchChuDe = false;
                    topSearch();
                }
            }
        });

        ((Button) findViewById(R.id.bntSearch2)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(globals.isWitchChuDe)
                {
                    globals.isWitchChuDe = false;
                    topImage();
                }
            }
        });
        ((Button) findViewById(R.id.button5)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(globals.isWitchChuDe)
                {
                    globals.isWitchChuDe = false;
                    topMoreApp();
                }
            }
        });
        Remove_Buy_InApp_Button();
    }
    @Override
    protected void onResume()
    {
        // Each return to this screen enables the chat button again, re-arms the navigation guard
        // and forgets the group in progress, so the grid accepts a new topic.
        super.onResume();
        ((Button) findViewById(R.id.bntHome)).setEnabled(true);
        globals.isWitchChuDe=true;
        Globals.NhomTu=null;
    }
}
