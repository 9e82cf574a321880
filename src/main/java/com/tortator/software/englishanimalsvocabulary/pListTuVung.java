/*
 * Shows the words of the current group in Globals.NhomTu in a grid through aListTuVung. The rows
 * come from an index list that myTool builds from those words and the topic code in the "Chu_De"
 * extra. Words at positions returned by GetNotes are flagged with SetNote(true) before the adapter
 * is created, so the adapter sees the flags. The search button opens pImage on the same topic. The
 * footer holds an adaptive banner ad unless Globals says ads are removed.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.app.Activity;
import android.content.Intent;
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

import com.tortator.software.englishanimalsvocabulary.Adapter.aListTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class pListTuVung extends AppCompatActivity {
    /**
     * This is the topic code from the "Chu_De" extra; it is passed to myTool, to the adapter and
     * on to pImage.
     */
    private String codeChuDe;

    private Activity activity;
    protected AdView adView;
    private RelativeLayout adLayout;
    private Globals globals;
    /**
     * With ads removed, the placeholder adView is taken out of the footer; otherwise activity is
     * set first, because the banner layout reads the footer and display through it.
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
    private void Utility(Activity activity) {
        this.activity = activity;
    }
    /**
     * The old adView in the footer is replaced by a newly built AdView with the same id, anchored
     * bottom-centre, sized by getAdSize and using the unit id from Globals.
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

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels are converted to dp for the adaptive size. For example, 1440 px at density 3.5
        // gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The footer height follows screen height in pixels against 400 dp and 720 dp: 32 dp below the
     * first, 50 dp up to the second, and 90 dp above it.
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
    /**
     * The topic is passed on as "Chu_De", so pImage opens on this topic; a failed launch is
     * ignored.
     */
    private void topAnhs() {
        try {
            Intent intent = new Intent(this, pImage.class);
            intent.putExtra("Chu_De", codeChuDe);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_list_tu_vung);
        globals = (Globals)getApplicationContext();

        codeChuDe = getIntent().getStringExtra("Chu_De");
        if (codeChuDe == null) {
            this.finish();
        }

        final myTool tool = new myTool(getApplicationContext());

        List<cTuVung> TuVungs = Globals.NhomTu.GetTuVungs();
        if (TuVungs == null) {
            this.finish();
            return;
        }

        // This base index list is built from the words and then handed to GetAIndexs together with
        // the topic code.
        List<Integer> indexs = tool.GetIndex(TuVungs);

        // Each note entry is used as a position in TuVungs, and an out-of-range position is
        // skipped by the catch.
        List<Integer> Notes = tool.GetNotes(codeChuDe);
        if (Notes != null) {
            for (int i : Notes) {
                try {
                    cTuVung cTV = TuVungs.get(i);
                    cTV.SetNote(true);
                } catch (Exception ex) {
                }
            }
        }

        // A null index list closes the screen before any views are bound.
        List<Integer> Indexs = tool.GetAIndexs(codeChuDe, indexs);
        if (Indexs == null) {
            this.finish();
            return;
        }
        if (Indexs.size() == 0) this.finish();


        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new aListTuVung(this, this, TuVungs, Indexs, codeChuDe));
        // Grid item taps do nothing here.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0,
                                    View arg1, final int position, long arg3) {
            }
        });


        Button bntHome = (Button) findViewById(R.id.bntBackHome);
        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pListTuVung.this.finish();
            }
        });

        Button bntSearch = (Button) findViewById(R.id.bntSearch);
        bntSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topAnhs();
            }
        });

        Banner();
    }
}
