/*
 * Runs a four-choice picture quiz over the word group held in Globals.NhomTu. For each question
 * index, cGame supplies the target word and a list of four candidates whose pictures fill buttons
 * A to D, and the target's recording plays. Tapping a candidate plays its sound and flips that
 * button between its word-and-meaning text and its picture. A candidate whose CO matches the
 * target unlocks Next. Only the first tap of a question decides the score, which Next adds to
 * dungs or sais before it advances dem; after the last question input is disabled and Dia_KetQua
 * shows the result. A bottom banner ad is added unless globals.is_remove_ads is set.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.app.Activity;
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
import android.widget.Toast;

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

import java.lang.reflect.Field;
import java.util.List;

public class pGame2 extends AppCompatActivity {

    /**
     * Buttons A to D show the four candidates in ListKetQua order. Next stays disabled until a
     * candidate whose CO matches the target is tapped.
     */
    private Button bntA, bntB, bntC, bntD, imagebuttonNext;
    private TextView textViewSoCauConLai;
    /**
     * TuVungs is the whole word group, kept so each new game can build a fresh cGame from it.
     * ListKetQua holds the current question's candidates, where index 0 to 3 maps to buttons A to
     * D.
     */
    private List<cTuVung> TuVungs, ListKetQua;
    /**
     * The target word of the current question, set by ShowTuVung and compared by CO against the
     * tapped candidate.
     */
    private cTuVung TuVung;
    private myTool tantool;
    private Globals globals;
    private cGame Game;
    /**
     * Per-button toggle. True means the button shows its picture, which is how ShowTuVung leaves
     * it, so the next tap shows text over a colored background. False means the next tap restores
     * the picture and clears the text.
     */
    private boolean bntAFlag, bntBFlag, bntCFlag, bntDFlag;
    private cSetting Setting;
    /**
     * dem is the zero-based index of the current question. dungs and sais count questions scored
     * right and wrong; as int fields they start at zero.
     */
    private int dem, dungs, sais;
    private TextView txtTrue, txtFalse;
    /**
     * ShowTuVung sets isFirstClick to true and the first answer tap clears it, so only that tap
     * can set isKetQuaDung. Later taps on the right answer still unlock Next but do not change the
     * score.
     */
    private boolean isFirstClick = false, isKetQuaDung = false;

    //region bien admob

    private RelativeLayout adLayout;
    /**
     * Replaced by a new instance each time displaySmartBannerAdsForOrientationChange runs.
     */
    protected AdView adView;
    /**
     * Null until Utility sets it in Banner's ad branch; setLayoutForSmartBanner and the ad setup
     * read it.
     */
    private Activity activity;

    //end region

    //region admob


    private void Banner() {

        // Use the following code to hide or show Admob banner ads
        boolean is_remove_ads = globals.is_remove_ads;

        // Exceptions from either branch are swallowed, so a missing footer or ad view leaves the
        // screen without a banner instead of failing onCreate.
        try {
            // With ads removed, only the view with id adView is taken out of the footer, and no ad
            // request is made.
            if (is_remove_ads) {
                RelativeLayout footer = findViewById(R.id.footer);
                footer.removeView(findViewById(R.id.adView));
            } else {
                // Utility must run first because setLayoutForSmartBanner reads the activity field
                // it sets.
                Utility(this);
                displaySmartBannerAdsForOrientationChange();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive banner size. For
     * example, 1080 px at density 3.0 gives an ad width of 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sizes the footer for the banner from the screen's pixel height. A height below 400 dp in
     * pixels gives 32 dp, up to 720 dp gives 50 dp, and anything above gives 90 dp. For example,
     * at density 2.0 the limits are 800 and 1440 px, so a 1920 px screen gets 90 dp, which is 180
     * px.
     */
    private void setLayoutForSmartBanner() {
        adLayout = (RelativeLayout) activity.findViewById(R.id.footer);

        int heightBanner = 0;

        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, activity.getResources().getDisplayMetrics());
        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 720, activity.getResources().getDisplayMetrics());

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // size.y is in pixels, which is why the dp limits above were converted to pixels before
        // the comparison.
        int height = size.y;

        if (height < minHeight)
            heightBanner = 32;
        else if (height <= maxHeight)
            heightBanner = 50;
        else heightBanner = 90;

        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        adLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightBanner, activity.getResources().getDisplayMetrics());
        adLayout.requestLayout();
    }

    /**
     * Sizes the footer, then builds a new AdView centered at the bottom with the same id as the
     * placeholder. It swaps that view into the footer and loads a request, and any exception is
     * swallowed.
     */
    private void displaySmartBannerAdsForOrientationChange() {
        try {
            setLayoutForSmartBanner();

            AdRequest adRequest;

            adView = new AdView(this);
            RelativeLayout.LayoutParams adParams = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            adView.setLayoutParams(adParams);
            // Reusing R.id.adView lets the removal below, and Banner's removal, find this view on
            // a later call.
            adView.setId(R.id.adView);

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.setAdUnitId(globals.getCode_Banner());

            // Removing the current view with this id before adding the new one keeps repeated
            // calls from stacking banners in the footer.
            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(adView);

            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
        }

    }

    /**
     * Stores the activity that the banner helpers use for view lookup, resources and the window
     * manager.
     */
    private void Utility(Activity activity) {
        this.activity = activity;
    }

    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game2);

        tantool = new myTool(getApplicationContext());
        globals = (Globals) getApplicationContext();

        //nhận dữ liệu
        String Chu_De = getIntent().getStringExtra("Chu_De");
		
		//chuDe
        if ("".equals(Chu_De)) {
            finish();
            return;
        }

        //nhóm từ
        TuVungs = Globals.NhomTu.GetTuVungs();
        if (TuVungs == null) {
            finish();
            return;
        }

        //khởi tạo

        dem = 0;
		
		 //Game đúng sai để lấy giá trị
        Game = new cGame(TuVungs);

        //Setting
        Setting = new cSetting(getApplicationContext());

        //tìm dữ liệu
        ImageButton imagebuttonDaDung = (ImageButton) findViewById(R.id.imageButtonDapAnDung);

        bntA = (Button) findViewById(R.id.bntA);
        // Clearing the transformation method shows the word and meaning text exactly as set,
        // without the button style's text transformation such as all caps.
        bntA.setTransformationMethod(null);
		bntB = (Button) findViewById(R.id.bntB);
        bntB.setTransformationMethod(null);
		bntC = (Button) findViewById(R.id.bntC);
        bntC.setTransformationMethod(null);
		bntD = (Button) findViewById(R.id.bntD);
        bntD.setTransformationMethod(null);
		
        textViewSoCauConLai = (TextView) findViewById(R.id.textViewSoCauConLai);
        txtTrue = (TextView) findViewById(R.id.txtTrue);
        txtFalse = (TextView) findViewById(R.id.txtFalse);
		
        imagebuttonNext = (Button) findViewById(R.id.imageButtonNext);

        //hiển thị từ vựng

        ShowTuVung(0);

        //Event
        //next
        imagebuttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next can only be clicked after a matching candidate was tapped, so each click
                // closes one answered question. The question counts in dungs when its first tap
                // was right and in sais otherwise.
                dem = dem + 1;
                if(isKetQuaDung){
                    ++dungs;
                }else{
                    ++sais;
                }

                txtTrue.setText("" + dungs);
                txtFalse.setText("" + sais);

                // With Game.Size 10, the click that brings dem to 10 ends the round. Next and A to
                // D are disabled, and the result dialog gets dungs out of 10.
                if (dem < Game.Size) {
                    ShowTuVung(dem);
                } else {
                    imagebuttonNext.setEnabled(false);
                    // Same background that ShowTuVung pairs with a disabled Next.
                    imagebuttonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                    bntA.setEnabled(false);
                    bntB.setEnabled(false);
                    bntC.setEnabled(false);
                    bntD.setEnabled(false);

                    try {
                        new Dia_KetQua().showDialog(pGame2.this, dungs, Game.Size);
                    } catch (Exception ex) {
                        Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        //newGame
        Button bntNewGame = (Button) findViewById(R.id.bntNewGame2);
        // Shows the result dialog for the scores so far, then resets the counters and builds a new
        // cGame from the same TuVungs. It re-enables A to D in case the round had ended and shows
        // question 0.
        bntNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Failures of the result dialog are ignored, so the reset below still runs.
                    new Dia_KetQua().showDialog(pGame2.this, dungs, Game.Size);
                } catch (Exception e) {

                }

                imagebuttonNext.setEnabled(false);
                imagebuttonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                bntA.setEnabled(true);
                bntB.setEnabled(true);
                bntC.setEnabled(true);
                bntD.setEnabled(true);

                dem = 0;
                dungs = 0;
                sais = 0;
                txtTrue.setText("" + dungs);
                txtFalse.setText("" + sais);

                Game = new cGame(TuVungs);
                ShowTuVung(0);

            }
        });


        //dap an phat am
        imagebuttonDaDung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id;

                // Replays the target word, not a candidate, in the US or UK recording chosen by
                // Setting.isPlayUs. Getidmp3 yields 0 for an unknown name, and PlaySound receives
                // that 0 as is.
                if (Setting.isPlayUs)
                    id = Getidmp3(TuVung.GetCodeUs());
                else
                    id = Getidmp3(TuVung.GetCodeUk());
                tantool.PlaySound(id);
            }
        });

        //bntA
        bntA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Candidate A is index 0 of ListKetQua. A null or too-short list makes the tap
                // return with no sound or change.
                cTuVung tuvungA;
                try {
                    tuvungA = ListKetQua.get(0);
                } catch (Exception ex) {
                    return;
                }

                int id;
                //phat am
                if (Setting.isPlayUs)
                    id = Getidmp3(tuvungA.GetCodeUs());
                else
                    id = Getidmp3(tuvungA.GetCodeUk());
                tantool.PlaySound(id);
                //show hình
                bntA.setText(tuvungA.TE + "\n" + tuvungA.Nghia);
                // Right and wrong are decided by equal CO codes, not by object identity. A null CO
                // on the candidate would throw here.
                if (tuvungA.CO.equals(TuVung.CO)) {
                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    // Right answer: the toggle alternates between the colored text view and the
                    // picture on every tap.
                    if (bntAFlag) {
                        bntA.setBackgroundResource(R.drawable.iconanhmauxanh);
                        bntAFlag = false;
                    } else {
                        bntAFlag = true;
                        try {
                            // Resolves the drawable id by reflection from the image code. An
                            // unknown name falls back to loadhinhbiloi, as GetIdAnh's -1 does in
                            // ShowAnh.
                            Field field = R.drawable.class.getField(tuvungA.GetCodeImage());
                            bntA.setBackgroundResource(field.getInt(null));
                            bntA.setText("");
                        } catch (Exception e) {
                            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntA.setText("");
                        }

                    }

                    // Only the first tap of a question can mark it right. A second tap on the same
                    // right answer leaves the score unchanged.
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }

                } else {

                    // A wrong first tap clears isFirstClick while isKetQuaDung stays false, so the
                    // question counts in sais even once the right answer is found.
                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    if (bntAFlag) {
                        bntA.setBackgroundResource(R.drawable.iconmaudo);
                        bntAFlag = false;
                    } else {
                        bntAFlag = true;
                        try {
                            Field field = R.drawable.class.getField(tuvungA.GetCodeImage());
                            bntA.setBackgroundResource(field.getInt(null));
                            bntA.setText("");
                        } catch (Exception e) {
                            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntA.setText("");
                        }
                    }
                }
            }
        });
        //bntB
        bntB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cTuVung tuvungB;
                try {
                    // Same flow as button A, applied to ListKetQua index 1.
                    tuvungB = ListKetQua.get(1);
                } catch (Exception ex) {
                    return;
                }

                int id;
                if (Setting.isPlayUs)
                    id = Getidmp3(tuvungB.GetCodeUs());
                else
                    id = Getidmp3(tuvungB.GetCodeUk());
                tantool.PlaySound(id);

                bntB.setText(tuvungB.TE + "\n" + tuvungB.Nghia);

                // B, C and D update the background before enabling Next, while A enables Next
                // first; the resulting state is the same.
                if (tuvungB.CO.equals(TuVung.CO)) {

                    if (bntBFlag) {
                        bntBFlag = false;
                        bntB.setBackgroundResource(R.drawable.iconanhmauxanh);
                    } else {
                        bntBFlag = true;
                        try {
                            Field field = R.drawable.class.getField(tuvungB.GetCodeImage());
                            bntB.setBackgroundResource(field.getInt(null));
                            bntB.setText("");
                        } catch (Exception e) {
                            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntB.setText("");
                        }

                    }

                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }

                } else {


                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    if (bntBFlag) {
                        bntBFlag = false;
                        bntB.setBackgroundResource(R.drawable.iconmaudo);
                    } else {
                        bntBFlag = true;
                        try {
                            Field field = R.drawable.class.getField(tuvungB.GetCodeImage());
                            bntB.setBackgroundResource(field.getInt(null));
                            bntB.setText("");
                        } catch (Exception e) {
                            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntB.setText("");
                        }
                    }
                }
            }
        });
        //bntC
        bntC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cTuVung tuvungC;
                try {
                    // Same flow as button A, applied to ListKetQua index 2.
                    tuvungC = ListKetQua.get(2);
                } catch (Exception ex) {
                    return;
                }

                int id;
                if (Setting.isPlayUs)
                    id = Getidmp3(tuvungC.GetCodeUs());
                else
                    id = Getidmp3(tuvungC.GetCodeUk());
                tantool.PlaySound(id);
                bntC.setText(tuvungC.TE + "\n" + tuvungC.Nghia);

                if (tuvungC.CO.equals(TuVung.CO)) {
                    if (bntCFlag) {
                        bntCFlag = false;
                        bntC.setBackgroundResource(R.drawable.iconanhmauxanh);
                    } else {
                        bntCFlag = true;
                        try {
                            Field field = R.drawable.class.getField(tuvungC.GetCodeImage());
                            bntC.setBackgroundResource(field.getInt(null));
                            bntC.setText("");
                        } catch (Exception e) {
                            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntC.setText("");
                        }

                    }
                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                } else {

                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    if (bntCFlag) {
                        bntCFlag = false;
                        bntC.setBackgroundResource(R.drawable.iconmaudo);
                    } else {
                        bntCFlag = true;
                        try {
                            Field field = R.drawable.class.getField(tuvungC.GetCodeImage());
                            bntC.setBackgroundResource(field.getInt(null));
                            bntC.setText("");
                        } catch (Exception e) {
                            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntC.setText("");
                        }
                    }
                }
            }
        });
        //bntD
        bntD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cTuVung tuvungD;
                try {
                    // Same flow as button A, applied to ListKetQua index 3.
                    tuvungD = ListKetQua.get(3);
                } catch (Exception ex) {
                    return;
                }

                int id;
                if (Setting.isPlayUs)
                    id = Getidmp3(tuvungD.GetCodeUs());
                else
                    id = Getidmp3(tuvungD.GetCodeUk());

                tantool.PlaySound(id);
                // Only D wraps its display and scoring in a try that swallows exceptions. A
                // failure there, such as a null CO, leaves the tap with its sound played but no
                // visible change.
                try {
                    bntD.setText(tuvungD.TE + "\n" + tuvungD.Nghia);
                    if (tuvungD.CO.equals(TuVung.CO)) {

                        if (bntDFlag) {
                            bntDFlag = false;
                            bntD.setBackgroundResource(R.drawable.iconanhmauxanh);
                        } else {
                            bntDFlag = true;
                            try {
                                Field field = R.drawable.class.getField(tuvungD.GetCodeImage());
                                bntD.setBackgroundResource(field.getInt(null));
                                bntD.setText("");
                            } catch (Exception e) {
                                bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
                                bntD.setText("");
                            }
                        }
                        imagebuttonNext.setEnabled(true);
                        imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                        if (isFirstClick) {
                            isKetQuaDung = true;
                            isFirstClick = false;
                        }
                    } else {

                        if (isFirstClick) {
                            isFirstClick = false;
                        }
                        if (bntDFlag) {
                            bntDFlag = false;
                            bntD.setBackgroundResource(R.drawable.iconmaudo);
                        } else {
                            bntDFlag = true;
                            try {
                                Field field = R.drawable.class.getField(tuvungD.GetCodeImage());
                                bntD.setBackgroundResource(field.getInt(null));
                                bntD.setText("");
                            } catch (Exception e) {
                                bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
                                bntD.setText("");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        //chi tiet
        ImageButton bntChiTiet = (ImageButton) findViewById(R.id.bntChiTiet);
        bntChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details are shown for the target word, not for a tapped candidate. ShowInfo
                // ignores null and swallows dialog errors.
                ShowInfo(TuVung);
            }
        });

        //bntHome
        Button bntBackHome = (Button) findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after all views are found, so the footer exists when the banner is sized and
        // inserted.
        Banner();
    }

    //region cac ham

    private void ShowTuVung(int i) {
        // Returns early on a null target or an empty candidate list. In that case the previous
        // question's views, flags and the Next state stay as they were.
        TuVung = Game.GetTuVungDung(i);
        if (TuVung == null) {
            return;
        }
        ListKetQua = Game.GetListKetQua(i);
        if (ListKetQua.size() == 0) {
            return;
        }
        // Overwrites each candidate's Nghia with the translation for Globals.CodeNgonNgu, changing
        // the cTuVung objects held in the list. Exactly four entries are assumed, so a shorter
        // non-empty list throws here.
        ListKetQua.get(0).Nghia = GetNghia(ListKetQua.get(0));
        ListKetQua.get(1).Nghia = GetNghia(ListKetQua.get(1));
        ListKetQua.get(2).Nghia = GetNghia(ListKetQua.get(2));
        ListKetQua.get(3).Nghia = GetNghia(ListKetQua.get(3));

        // Shows a 1-based position: with i equal to 2 and Size 10 the text reads "3/10".
        textViewSoCauConLai.setText((i + 1) + "/" + Game.Size);
        imagebuttonNext.setEnabled(false);
        imagebuttonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        // Every button starts showing its picture, so its first tap shows the text view.
        bntAFlag = true;
        bntBFlag = true;
        bntCFlag = true;
        bntDFlag = true;

        // Resets the scoring state so the next tap is this question's first.
        isKetQuaDung = false;
        isFirstClick = true;

        int id;
        // Plays the target word so the player can match the sound to a picture.
        if (Setting.isPlayUs)
            id = Getidmp3(TuVung.GetCodeUs());
        else
            id = Getidmp3(TuVung.GetCodeUk());

        tantool.PlaySound(id);
        ShowAnh(ListKetQua);
    }

    private void ShowInfo(cTuVung TuVung) {
        if (TuVung != null) {
            try {
                new Dia_TuVung().showDialog(this, TuVung);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets each candidate's picture as the background of A to D in list order and clears their
     * text. A name missing from R.drawable gives -1 and the loadhinhbiloi fallback.
     */
    private void ShowAnh(List<cTuVung> tuvungs) {

        //A
        int idA = GetIdAnh(tuvungs.get(0).GetCodeImage());
        if (idA == -1)
            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
        else
            bntA.setBackgroundResource(idA);
        bntA.setText("");
        //B
        int idB = GetIdAnh(tuvungs.get(1).GetCodeImage());
        if (idB == -1)
            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
        else
            bntB.setBackgroundResource(idB);
        bntB.setText("");
        //C
        int idC = GetIdAnh(tuvungs.get(2).GetCodeImage());
        if (idC == -1)
            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
        else
            bntC.setBackgroundResource(idC);
        bntC.setText("");
        //D
        int idD = GetIdAnh(tuvungs.get(3).GetCodeImage());
        if (idD == -1)
            bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
        else
            bntD.setBackgroundResource(idD);
        bntD.setText("");
    }


    /**
     * Asks tantool for the meaning of the word's CO in Globals.CodeNgonNgu. When it returns null,
     * the word's current Nghia is kept.
     */
    private String GetNghia(cTuVung tuvung) {
        String nghia = tantool.GetNghiaTuVung(tuvung.CO, Globals.CodeNgonNgu);
        if (nghia != null)
            return nghia;
        return tuvung.Nghia;
    }

    /**
     * Resolves a raw resource id by field name through reflection on R.raw. Any failure, including
     * an unknown name, returns 0.
     */
    private int Getidmp3(String codemp3) {
        try {
            final Field field = R.raw.class.getField(codemp3);
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Resolves a drawable id by field name. It returns -1 for an unknown or inaccessible field,
     * which ShowAnh checks to choose the fallback image.
     */
    private int GetIdAnh(String codeanh) {
        try {
            Field field = R.drawable.class.getField(codeanh);
            return field.getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }
    //endregion
}
