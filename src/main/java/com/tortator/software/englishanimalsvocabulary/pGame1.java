/*
 * Runs a four-choice vocabulary quiz over the word list held in Globals.NhomTu, one question per
 * index in dem. ShowTuVung loads question dem from cGame, shows its meaning and image and puts
 * four option words on buttons A to D. Each answer handler plays the option's sound, shows its
 * pronunciation and meaning, and marks the button. Only the first pick of a question decides its
 * score: ShowTuVung resets isFirstClick and isKetQuaDung, and the Next handler reads them,
 * advances dem and, past the last question, shows the result dialog. A wrong pick locks the other
 * three buttons for 1500 ms through a one-shot Timer whose work is posted back to the UI thread,
 * and a bottom banner ad sized to the screen is added unless ads are removed.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Class.cGame;
import com.tortator.software.englishanimalsvocabulary.Class.cSetting;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_KetQua;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_TuVung;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen state lives in fields shared by the listeners created in onCreate; those listeners run on
 * the UI thread, and the timer tasks touch views only through runOnUiThread.
 */
public class pGame1 extends AppCompatActivity {
    private Globals globals;
    private myTool tantool;
    private Activity activity;
    private RelativeLayout adLayout;
    protected AdView adView;
    private cSetting Setting;
    /**
     * True until the first answer click of the current question; ShowTuVung sets it back to true.
     */
    private boolean isFirstClick;
    private List<cTuVung> TuVungs;
    private cGame Game;
    /**
     * Counts of questions scored right and wrong; shown in txtTrue and txtFalse and zeroed by the
     * new game button.
     */
    private int dungs = 0; private int sais = 0;
    /**
     * Word the current question asks for; an option is judged right when its CO equals this word's
     * CO.
     */
    private cTuVung TuVung;
    private Button buttonDapAnA; private Button buttonDapAnB; private Button buttonDapAnC; private Button buttonDapAnD;
    private TextView textViewNghia; private TextView txtTrue; private TextView txtFalse; private TextView txtDich;
    private TextView textViewSoCauConLai; private Button imageButtonNext;
    /**
     * Set only when the first click of a question is correct; the Next handler turns it into one
     * more dungs or sais.
     */
    private boolean isKetQuaDung = false;
    /**
     * The four option words for the current question; index 0 to 3 maps to buttons A to D.
     */
    private List<cTuVung> ListKetQua;
    /**
     * Index of the current question, from 0 up to Game.Size; reaching Game.Size means the game is
     * over.
     */
    private int dem = 0;
    private ImageButton imageButtonHinhAnh;
    /**
     * Either removes the footer's ad placeholder when ads are removed, or builds a new adaptive
     * banner. Utility must run first, because the banner methods read this.activity. Any exception
     * is swallowed, so a missing footer just leaves the screen without a banner.
     */
    private void Banner(){
        try {
        if (globals.is_remove_ads) {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.footer);
            View banner = findViewById(R.id.adView);
            layout.removeView(banner);
        } else {
            Utility(this);
            displaySmartBannerAdsForOrientationChange();
        }
        }catch(Exception e){
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game1);
        globals = (Globals) getApplicationContext();tantool=new myTool(this);Setting=new cSetting(this);
        dem=0;
        // Only an empty Chu_De string closes the screen. A missing extra gives null, which does
        // not match.
        if("".equals(getIntent().getStringExtra("Chu_De"))){finish();return;}
        // The word list comes from the shared static group in Globals, so this screen plays
        // whatever group was set before it opened; a null list closes the screen.
        TuVungs=Globals.NhomTu.GetTuVungs();
        if(TuVungs==null){finish();return;}
        // cGame builds the questions from the list; its Size bounds dem throughout.
        Game=new cGame(TuVungs);

        // A null transformation method shows the option text as stored, without the button's
        // default all-caps transform.
        buttonDapAnA = (Button) findViewById(R.id.buttonDapAnA);buttonDapAnA.setTransformationMethod(null);
        buttonDapAnB = (Button) findViewById(R.id.buttonDapAnB);buttonDapAnB.setTransformationMethod(null);
        buttonDapAnC = (Button) findViewById(R.id.buttonDapAnC);buttonDapAnC.setTransformationMethod(null);
        buttonDapAnD = (Button) findViewById(R.id.buttonDapAnD);buttonDapAnD.setTransformationMethod(null);
        textViewNghia = (TextView) findViewById(R.id.textViewTen);
        txtTrue = (TextView) findViewById(R.id.txtTrue);txtFalse = (TextView) findViewById(R.id.txtFalse);
        textViewSoCauConLai = (TextView) findViewById(R.id.textViewSoCauConLai);txtDich = (TextView) findViewById(R.id.txtDich);
        imageButtonNext = (Button) findViewById(R.id.imageButtonNext);imageButtonHinhAnh=(ImageButton) findViewById(R.id.imageButtonHinhAnh);

        // Loads question 0 into TuVung and ListKetQua, which every handler below reads.
        ShowTuVung(dem);

        //region IMAGE
        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the word dialog for the current question's word.
                ShowInfo(TuVung);
            }
        });
        //endregion

        //region BUTTON KẾT THÚC
        Button bntNewGame1 = (Button) findViewById(R.id.bntNewGame1);
        bntNewGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Dia_KetQua dia_ketqua = new Dia_KetQua();
                    // Shows the result for the game so far before the reset below; dungs is passed
                    // by value, so zeroing it afterwards does not change what the dialog got.
                    dia_ketqua.showDialog(pGame1.this, dungs, Game.Size);
                }catch(Exception e){}
                // The end of a game disables Next and all four answers, so the answers are enabled
                // again here and Next waits for a correct pick.
                imageButtonNext.setEnabled(false);imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                buttonDapAnA.setEnabled(true);buttonDapAnB.setEnabled(true);buttonDapAnC.setEnabled(true);buttonDapAnD.setEnabled(true);
                dem = 0;dungs = 0;sais = 0;txtTrue.setText("" + dungs);txtFalse.setText("" + sais);
                // A new cGame is built from the same word list, and play restarts at question 0.
                Game = new cGame(TuVungs);
                ShowTuVung(0);
            }
        });
        //endregion

        //region BUTTON CÁC CÂU HỎI
        buttonDapAnA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung TuVungKQ;
                try {
                    // A null list or one shorter than four throws here, and the click is then
                    // ignored.
                    TuVungKQ = ListKetQua.get(0);
                } catch (Exception e) {
                    return;
                }
                // The setting is read on each click to pick the US or UK recording and the
                // matching pronunciation, shown between slashes.
                if (Setting.isPlayUs) {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUs());
                    tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.US + "/");
                } else {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUk());
                    tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.UK + "/");
                }
                txtDich.setText(TuVungKQ.Nghia);
                // Right and wrong are judged by equal CO values, not by button position.
                if (TuVungKQ.CO.equals(TuVung.CO)) {
                    // Only a correct first pick scores. A correct pick after a wrong one enables
                    // Next but leaves isKetQuaDung false, so that question is counted in sais.
                    if (isFirstClick) {
                        isKetQuaDung = true;isFirstClick = false;
                    }
                    setVien(1, true);
                    imageButtonNext.setEnabled(true);imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                } else {
                    if (isFirstClick)
                        isFirstClick = false;
                    setVien(1, false);
                    // The other three buttons are locked; the clicked one stays enabled.
                    buttonDapAnB.setEnabled(false);buttonDapAnC.setEnabled(false);buttonDapAnD.setEnabled(false);
                    try {
                        // The wrongly picked word's image is found by reflection: its code names a
                        // static field in R.drawable whose int is the resource id. If no field
                        // matches, the fallback image is shown instead.
                        Field field = R.drawable.class.getField(TuVungKQ.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                    } catch (Exception err) {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                    }
                    try {
                        Timer timer = new Timer();
                        // After a wrong pick, the other three buttons stay disabled for 1500 ms
                        // while the wrong word's sound, text and image are shown. Then the current
                        // question's meaning and image come back, and the buttons too unless the
                        // game has ended. The clicked button itself stays enabled. The timer's
                        // thread ends after its one task.
                        timer.schedule(new TimerTask()
                        {@Override public void run()
                        {timer.cancel();runOnUiThread(new Runnable()
                        {@Override public void run()
                        {
                            if(dem<Game.Size){buttonDapAnB.setEnabled(true);buttonDapAnC.setEnabled(true);buttonDapAnD.setEnabled(true);}
                            textViewNghia.setText("");
                            // A null TuVung only skips the meaning; the image lookup below then
                            // throws and falls back to the error image.
                            try{txtDich.setText(TuVung.Nghia);}catch (Exception err){}
                            try {
                                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                            } catch (Exception err) {
                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                            }
                        }});
                        }}, 1500);
                    } catch (Exception err) {
                    }
                }
            }});

        buttonDapAnB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung TuVungKQ;
                try {
                    TuVungKQ = ListKetQua.get(1);
                } catch (Exception e) {
                    return;
                }
                if (Setting.isPlayUs) {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUs());tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.US + "/");
                } else {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUk());tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.UK + "/");
                }
                txtDich.setText(TuVungKQ.Nghia);
                // Same flow as button A with option index 1; here the border is set before the
                // first-click flags, which does not change the score.
                if (TuVungKQ.CO.equals(TuVung.CO)) {
                    setVien(2, true);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    imageButtonNext.setEnabled(true);imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                } else {
                    setVien(2, false);
                    if (isFirstClick)
                        isFirstClick = false;
                    // Locks A, C and D; the timer below unlocks them after 1500 ms unless dem has
                    // reached Game.Size.
                    buttonDapAnA.setEnabled(false);buttonDapAnC.setEnabled(false);buttonDapAnD.setEnabled(false);
                    try {
                        Field field = R.drawable.class.getField(TuVungKQ.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                    } catch (Exception err) {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                    }
                    try {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask()
                        {@Override public void run()
                        {timer.cancel();runOnUiThread(new Runnable()
                        {@Override public void run()
                        {
                            if(dem<Game.Size){buttonDapAnA.setEnabled(true);buttonDapAnC.setEnabled(true);buttonDapAnD.setEnabled(true);}
                            textViewNghia.setText("");
                            try{txtDich.setText(TuVung.Nghia);}catch (Exception err){}
                            try {
                                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                            } catch (Exception err) {
                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                            }
                        }});
                        }}, 1500);
                    } catch (Exception err) {
                    }
                }
            }});

        buttonDapAnC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung TuVungKQ;
                try {
                    TuVungKQ = ListKetQua.get(2);
                } catch (Exception e) {
                    return;
                }
                if (Setting.isPlayUs) {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUs());
                    tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.US + "/");
                } else {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUk());
                    tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.UK + "/");
                }
                txtDich.setText(TuVungKQ.Nghia);
                // Same flow as button A with option index 2 and border slot 3.
                if (TuVungKQ.CO.equals(TuVung.CO)) {
                    setVien(3, true);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    imageButtonNext.setEnabled(true);imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                } else {
                    setVien(3, false);
                    if (isFirstClick)
                        isFirstClick = false;
                    buttonDapAnA.setEnabled(false);buttonDapAnB.setEnabled(false);buttonDapAnD.setEnabled(false);
                    try {
                        Field field = R.drawable.class.getField(TuVungKQ.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                    } catch (Exception err) {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                    }
                    try {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask()
                        {@Override public void run()
                        {timer.cancel();runOnUiThread(new Runnable()
                        {@Override public void run()
                        {
                            if(dem<Game.Size){buttonDapAnA.setEnabled(true);buttonDapAnB.setEnabled(true);buttonDapAnD.setEnabled(true);}
                            textViewNghia.setText("");
                            try{txtDich.setText(TuVung.Nghia);}catch (Exception err){}
                            try {
                                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                            } catch (Exception err) {
                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                            }
                        }});
                        }}, 1500);
                    } catch (Exception err) {
                    }
                }
            }});

        buttonDapAnD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung TuVungKQ;
                try {
                    TuVungKQ = ListKetQua.get(3);
                } catch (Exception e) {
                    return;
                }
                if (Setting.isPlayUs) {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUs());
                    tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.US + "/");
                } else {
                    int Voice = Getidmp3(TuVungKQ.GetCodeUk());
                    tantool.PlaySound(Voice);
                    textViewNghia.setText("/" + TuVungKQ.UK + "/");
                }
                // Same flow as button A with option index 3 and border slot 4; here setting the
                // meaning text is also guarded.
                try{txtDich.setText(TuVungKQ.Nghia);}catch (Exception err){}
                if (TuVungKQ.CO.equals(TuVung.CO)) {
                    setVien(4, true);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    imageButtonNext.setEnabled(true);imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                } else {
                    setVien(4, false);
                    if (isFirstClick)
                        isFirstClick = false;
                    buttonDapAnA.setEnabled(false);buttonDapAnB.setEnabled(false);buttonDapAnC.setEnabled(false);
                    try {
                        Field field = R.drawable.class.getField(TuVungKQ.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                    } catch (Exception err) {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                    }
                    try {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask()
                        {@Override public void run()
                        {timer.cancel();runOnUiThread(new Runnable()
                        {@Override public void run()
                        {
                            if(dem<Game.Size){buttonDapAnA.setEnabled(true);buttonDapAnB.setEnabled(true);buttonDapAnC.setEnabled(true);}
                            textViewNghia.setText("");
                            try{txtDich.setText(TuVung.Nghia);}catch (Exception err){}
                            try {
                                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
                            } catch (Exception err) {
                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
                            }
                        }});
                        }}, 1500);
                    } catch (Exception err) {
                    }
                }
            }});
        //endregion

        //region BUTTON NEXT
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // dem moves first, so the check below compares the next index with Game.Size.
                    // Example: with Size 10, the tenth Next makes dem 10 and ends the game.
                    dem++;
                    // Each question is scored exactly once, when Next leaves it, and Next is
                    // enabled only after a correct pick.
                    if(isKetQuaDung)dungs++;
                    else sais++;
                    txtTrue.setText("" + dungs);txtFalse.setText("" + sais);
                    if (dem < Game.Size) {
                        ShowTuVung(dem);
                    }else {
                        imageButtonNext.setEnabled(false);imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                        // All answer input is locked at the end; the new game and back buttons
                        // stay active.
                        buttonDapAnA.setEnabled(false);buttonDapAnB.setEnabled(false);buttonDapAnC.setEnabled(false);buttonDapAnD.setEnabled(false);
                        Dia_KetQua dia_ketqua = new Dia_KetQua();dia_ketqua.showDialog(pGame1.this, dungs, Game.Size);
                    }
                } catch (Exception e) {
                }
            }
        });
        //endregion

        //region BUTTON TRỞ VỀ
        Button bntBackHome = (Button) findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        //endregion

        Banner();
    }// END ONCREATE

    /**
     * Finds the raw resource whose field name equals name_mp3 by reflection and returns its id. It
     * returns 0 when no field matches or the field can't be read, and callers pass that 0 on to
     * PlaySound.
     */
    private int Getidmp3(String name_mp3){
        try {
            Field field = R.raw.class.getField(name_mp3);
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }catch (Exception err){
        }
        return 0;
    }
    /**
     * Only a non-null word opens the dialog; errors from building or showing it are swallowed.
     */
    private void ShowInfo(cTuVung TuVung_){
        try{
            if(TuVung_!=null) {
                Dia_TuVung dia_tuvung = new Dia_TuVung();
                dia_tuvung.showDialog(this, TuVung);
            }
        }catch (Exception e1){

        }
    }

    /**
     * Per-question state is reset first, so scoring starts fresh even when the method returns
     * early below. The counter shows i plus one: i 0 with Size 10 shows 1/10.
     */
    private void ShowTuVung(int i){
        isKetQuaDung=false;isFirstClick = true;
        textViewSoCauConLai.setText(""+(i+1)+"/"+Game.Size);
        imageButtonNext.setEnabled(false);
        imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        TuVung=Game.GetTuVungDung(i);
        // A null word leaves the previous options and image on screen.
        if(TuVung==null)return;
        try{
            // txtDich gets the meaning in the chosen language, with the stored meaning as
            // fallback.
            txtDich.setText(GetNghia(TuVung));
            textViewNghia.setText(TuVung.Nghia);
            // Anything but exactly four options stops here after ListKetQua is already set; a
            // handler whose index is missing then returns through its catch.
            ListKetQua=Game.GetListKetQua(i);if(ListKetQua==null)return;
            if(ListKetQua.size()!=4)return;
            // Each option's Nghia is overwritten with its looked-up meaning so the handlers can
            // show it directly; this writes into the cTuVung objects that cGame returned.
            ListKetQua.get(0).Nghia = GetNghia(ListKetQua.get(0));
            ListKetQua.get(1).Nghia = GetNghia(ListKetQua.get(1));
            ListKetQua.get(2).Nghia = GetNghia(ListKetQua.get(2));
            ListKetQua.get(3).Nghia = GetNghia(ListKetQua.get(3));
            try {
                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(imageButtonHinhAnh);
            } catch (Exception err) {
                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
            }
            // Clears the right and wrong marks left from the previous question before the new
            // texts go on.
            setMauButton();
            buttonDapAnA.setText(ListKetQua.get(0).TE);
            buttonDapAnB.setText(ListKetQua.get(1).TE);
            buttonDapAnC.setText(ListKetQua.get(2).TE);
            buttonDapAnD.setText(ListKetQua.get(3).TE);
            // The pronunciation line stays empty until an option is clicked, and Next stays
            // disabled until a correct pick.
            textViewNghia.setText("");imageButtonNext.setEnabled(false);
            imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        }catch(Exception e){}
    }
    /**
     * Looks the meaning up by the word's CO and the language code in Globals; a null result falls
     * back to the word's own Nghia.
     */
    private String GetNghia(cTuVung TuVung_){
        String Nghia=tantool.GetNghiaTuVung(TuVung_.CO,Globals.CodeNgonNgu);
        if(Nghia!=null)return Nghia;
        return TuVung_.Nghia;
    }
    @SuppressLint("ResourceType")
    private void setMauButton(){
        buttonDapAnA.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnB.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnC.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnD.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnA.setTextColor(Color.parseColor("#007aff"));
        buttonDapAnB.setTextColor(Color.parseColor("#007aff"));
        buttonDapAnC.setTextColor(Color.parseColor("#007aff"));
        buttonDapAnD.setTextColor(Color.parseColor("#007aff"));
    }
    @SuppressLint("ResourceType")
    private void setVien(int i,boolean Dung){
        if(i==1){
            buttonDapAnA.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnA.setBackground(Dung?getResources().getDrawable(R.drawable.lout_vienxanh):getResources().getDrawable(R.drawable.lout_viendo));
        }
        if(i==2){
            buttonDapAnB.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnB.setBackground(Dung?getResources().getDrawable(R.drawable.lout_vienxanh):getResources().getDrawable(R.drawable.lout_viendo));
        }
        if(i==3){
            buttonDapAnC.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnC.setBackground(Dung?getResources().getDrawable(R.drawable.lout_vienxanh):getResources().getDrawable(R.drawable.lout_viendo));
        }
        if(i==4){
            buttonDapAnD.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnD.setBackground(Dung?getResources().getDrawable(R.drawable.lout_vienxanh):getResources().getDrawable(R.drawable.lout_viendo));
        }
    }

    /**
     * Stores the activity that the banner methods read; it must be called before
     * displaySmartBannerAdsForOrientationChange.
     */
    private void Utility(Activity activity){
        this.activity = activity;
    }
    /**
     * Sizes the footer, then builds a new AdView, swaps out any view holding the adView id and
     * loads a request with the banner unit from Globals. Any failure is swallowed and leaves the
     * footer at the height already set.
     */
    private void displaySmartBannerAdsForOrientationChange() {
        try {
            setLayoutForSmartBanner();
            adView = new AdView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adView.setLayoutParams(params);
            // Giving the new view the same id lets a later call find and remove it before adding
            // another.
            adView.setId(R.id.adView);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.setAdUnitId(globals.getCode_Banner());
            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width in dp is widthPixels over density: 1080 px at density 3.0 gives 360 dp, the width
        // of an anchored adaptive banner for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }
    private void setLayoutForSmartBanner() {
        adLayout = (RelativeLayout) activity.findViewById(R.id.footer);
        // Banner height in dp depends on the screen height
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, activity.getResources()
                .getDisplayMetrics());
        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 720, activity.getResources()
                .getDisplayMetrics());
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int bannerHeight;
        // Screen height in pixels is compared with 400 dp and 720 dp converted to pixels. At
        // density 2.0 the limits are 800 and 1440 px, so a 1280 px height picks 50 dp, which
        // becomes 100 px.
        if (height < minHeight) {
            bannerHeight = 32;
        } else if (height <= maxHeight) {
            bannerHeight = 50;
        } else {
            bannerHeight = 90;
        }
        int bannerHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, activity.getResources()
                .getDisplayMetrics());
        // The footer's height is written into its layout params, and requestLayout makes the new
        // height take effect.
        adLayout.getLayoutParams().height = bannerHeightPx;
        adLayout.requestLayout();
    }
}
