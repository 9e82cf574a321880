/*
 * A picture grid whose topic code comes from the "Chu_De" extra, falling back to
 * "animals0vocabulary"; myTool loads the topic's words into TuVungs, and aImage binds them to the
 * grid. Choosing a topic in Dia_ChuDe calls Goto_ChuDe, which reloads the words, the adapter, the
 * button label and the Nghias meaning list. On a tap, the meaning comes from myTool's lookup
 * first, or else from Nghias at the word's Index. Banner either drops the placeholder ad view or
 * builds an adaptive AdView as wide as the screen inside a footer sized by screen height.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aImage;
import com.tortator.software.englishanimalsvocabulary.Class.cNhomTu;
import com.tortator.software.englishanimalsvocabulary.Class.cSetting;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_ChuDe;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_TuVung;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid for one topic. Tapping a picture opens the word dialog and plays its sound, and
 * bntChuDe opens a dialog to switch topic. The footer holds a banner ad unless ads are removed.
 */
public class pImage  extends AppCompatActivity {
    /**
     * This is set by Utility before the banner is built, and the layout methods look up the footer
     * and display through it.
     */
    private Activity activity;
    private RelativeLayout adLayout;
    protected AdView adView;
    private myTool tantool;
    private List<cTuVung> TuVungs;
    private cSetting Setting;
    private Button bntChuDe;
    private List<cNhomTu> NhomTus;
    private Globals globals;
    /**
     * These are the meanings for the current topic, indexed by cTuVung.Index; the list starts
     * empty and is filled only by updateNghia.
     */
    private List<String> Nghias;
    private String codeChude;

    private GridView gridView;

    /**
     * With ads removed, the placeholder adView is taken out of the footer; otherwise activity must
     * be set before displaySmartBannerAdsForOrientationChange runs. Exceptions on both paths are
     * swallowed.
     */
    private void Banner() {
        if(globals.is_remove_ads)
        {
            try {

                RelativeLayout footer = (RelativeLayout)findViewById(R.id.footer);
                footer.removeView(findViewById(R.id.adView));
            } catch (Exception e) { }
            return;
        }
        try {
            Utility(this);
            displaySmartBannerAdsForOrientationChange();
        } catch (Exception e) { }
    }
    /**
     * A null word gives 0, which PlaySound treats as "no sound"; otherwise the US or UK sound code
     * is resolved by name.
     */
    private int GetIdMp3(cTuVung cTV,  boolean is_Us) {
        if (cTV == null) return 0;

        String ketqua = "";

        if (is_Us) {
            ketqua = cTV.GetCodeUs();
        }

        else {
            ketqua = cTV.GetCodeUk();
        }

        return GetIdmp3(ketqua);
    }
    /**
     * The id comes from reflecting on R.raw by field name; an unknown name or an unreadable field
     * gives 0.
     */
    private int GetIdmp3(String codemp3) {
        Field myField = null;
        try {
            myField = R.raw.class.getField(codemp3);
        } catch (Exception ex) {
            return 0;
        }

        int idx = 0;
        try {
            idx = myField.getInt(null);
        } catch (IllegalAccessException e) {
            idx = 0;
            e.printStackTrace();
        }

        return idx;
    }
    /**
     * After a topic switch, Nghias is only replaced when a group with this code has a non-null
     * meaning list.
     */
    private void Goto_ChuDe(String codeChuDe) {
        TuVungs = tantool.GetTuVungs(codeChuDe);
        gridView.setAdapter(new aImage(this,  TuVungs));

        Set_Name_Button(codeChuDe);

        updateNghia(codeChuDe);
    }
    /**
     * An id of 0 means no matching sound resource, so nothing is played.
     */
    private void PlaySound(cTuVung cTV) {
        int id = GetIdMp3(cTV, Setting.isPlayUs);
        if (id == 0) return;
        tantool.PlaySound(id);
    }
    /**
     * The label comes from the first group whose Code matches; with no match, the button keeps its
     * current text.
     */
    private void Set_Name_Button(String codeChuDe) {
        for (cNhomTu nt : NhomTus) {
            if (nt.Code.equals(codeChuDe)) {
                bntChuDe.setText(nt.Name);
                break;
            }
        }
    }

    private void ShowTuVung(cTuVung cTV) {
        if (cTV != null) {
            try {
                new Dia_TuVung().showDialog(this, cTV);
            } catch (Exception e) {
            }
        }
    }

    private void Utility(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog reports the chosen topic code through the callback, and that code is passed to
     * Goto_ChuDe.
     */
    private void ViewChuDe() {
        Dia_ChuDe dias = new Dia_ChuDe();
        dias.showDialog(this, this);
        dias.setDialogResult(new Dia_ChuDe.OnMyDialogResult_Chude() {
            @Override
            public void finish(String result) {
                Goto_ChuDe(result);
            }
        });
    }

    /**
     * The footer height is set first. Then any view with id adView is removed from the footer and
     * a newly built AdView with that same id is added, so each call leaves one banner. Its size
     * comes from getAdSize and its unit id from Globals.
     */
    private void displaySmartBannerAdsForOrientationChange() {
        try {
            setLayoutForSmartBanner();

            adView = new AdView(this);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adView.setLayoutParams(lp);

            adView.setId(R.id.adView);

            AdSize adSize =  getAdSize();

            adView.setAdSize(adSize);
            adView.setAdUnitId(globals.getCode_Banner());

            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
        } catch (Exception e) { }
    }
    private AdSize getAdSize() {
        // Screen width in dp, used as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels are converted to dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Screen height in pixels is compared with 400 dp and 720 dp converted to pixels: shorter than
     * 400 dp gives a 32 dp footer, up to 720 dp gives 50 dp, and taller gives 90 dp. For example,
     * at density 2 the limits are 800 and 1440 px, so a 1280 px screen gets 50 dp, which is 100
     * px.
     */
    private void setLayoutForSmartBanner() {
        adLayout = (RelativeLayout) activity.findViewById(R.id.footer);

        final int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, activity.getResources().getDisplayMetrics());
        final int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 720, activity.getResources().getDisplayMetrics());

        int bannerHeight = 0;

        Display display = activity.getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        if (height < minHeight) {
            bannerHeight = 32;
        } else if (height <= maxHeight) {

            bannerHeight = 50;
        }
        else { bannerHeight = 90;
        }

        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        params.height =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, activity.getResources().getDisplayMetrics());
        adLayout.requestLayout();
    }
    private void topChuDe() {
        this.finish();
    }
    /**
     * This walks the static Globals.NhomTus rather than the NhomTus field loaded from myTool, and
     * it stops at the first group with a matching code.
     */
    private void updateNghia(String codeChuDe) {
        for (cNhomTu nt : Globals.NhomTus) {
            if (!nt.Code.equals(codeChuDe)) continue;
            if (nt.GetNgias() != null)
                Nghias = nt.GetNgias();

            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p_image);

        globals = (Globals)getApplicationContext();
        codeChude = getIntent().getStringExtra("Chu_De");
        // Nghias starts empty, and onCreate never calls updateNghia, so the meanings are first
        // loaded on the first tap.
        Nghias = new ArrayList<>();
        if (codeChude == null) codeChude = "animals0vocabulary";

        tantool = new myTool(this);
        Setting = new cSetting(this);


        bntChuDe = (Button) findViewById(R.id.bnt_pImage_Show);
        bntChuDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChuDe();
            }
        });



        NhomTus = tantool.GetNhomTus();
        Set_Name_Button(codeChude);
        TuVungs = tantool.GetTuVungs(codeChude);


        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0,
                                    View arg1, final int position, long arg3) {

                // An empty meaning list is fetched again on each tap until a list is found.
                if(Nghias.size()==0){
                    updateNghia(codeChude);
                }
                cTuVung tu = TuVungs.get(position);
                if(tu!=null){
                    // The meaning is resolved in order: myTool's lookup for the word's CO code,
                    // then Nghias at tu.Index if it is in range. For example, Index 5 with five
                    // meanings is out of range, so tu.Nghia is left as it was.
                    String ketqua = tantool.GetNghiaTuVung(tu.CO, Globals.CodeNgonNgu);


                    if(ketqua == null){
                        if(Nghias.size()>tu.Index){
                            ketqua = Nghias.get(tu.Index);
                            tu.Nghia = ketqua;
                        }
                    }
                    else tu.Nghia = ketqua;

                    ShowTuVung(tu);
                    PlaySound(tu);
                }
            }
        });
        gridView.setAdapter(new aImage(this,  TuVungs));


        Button bntHome = (Button)findViewById(R.id.bntBackHome);
        bntHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                topChuDe();
            }
        });

        // Banner runs last, once the layout and its footer exist.
        Banner();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the home button and simply closes this screen.
        topChuDe();
    }
}
