/*
 * Lists the words of one topic that are marked as notes, with a banner ad at the bottom unless ads
 * are removed. onCreate resolves the topic from the Chu_De extra and takes the word list held in
 * Globals.NhomTu. It flags each word at a position GetNotes returns and asks myTool for the
 * positions to display before handing everything to the aNotes adapter. Home closes the screen and
 * search opens pImage for the same topic. The banner path must set activity through Utility before
 * setLayoutForSmartBanner reads it, and its steps swallow their exceptions.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aNotes;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class pNote extends AppCompatActivity {
    /**
     * Set by Utility; the banner methods look up views and display metrics through it.
     */
    private Activity activity;
    private String codeChuDe;
    private Globals globals;
    protected AdView bannerAd;
    private RelativeLayout adLayout;

    /**
     * With ads removed, the layout's R.id.adView view is taken out of the footer; otherwise a
     * banner is built in code.
     */
    private void Banner() {
        try {
            if (globals.is_remove_ads) {
                RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
                footer.removeView(findViewById(R.id.adView));
            } else {
                // Must come first: setLayoutForSmartBanner and the removeView below read
                // this.activity, and while it is null they throw into the empty catch and no
                // banner appears.
                Utility(this);
                displaySmartBannerAdsForOrientationChange();
            }
        } catch (Exception ex) {
        }
    }

    private void Utility(Activity activity) {
        this.activity = activity;
    }

    private void displaySmartBannerAdsForOrientationChange() {
        try {
            setLayoutForSmartBanner();
            bannerAd = new AdView(this);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerAd.setLayoutParams(adParams);
            // Giving the new banner the id R.id.adView lets later removeView calls find it as well
            // as the layout's own adView.
            bannerAd.setId(R.id.adView);
            AdSize adSize = getAdSize();
            bannerAd.setAdSize(adSize);

            bannerAd.setAdUnitId(globals.getCode_Banner());

            // Removing whatever view holds R.id.adView before adding keeps a single banner in the
            // footer.
            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }


    /**
     * Width in dp is pixels over density, truncated: 1080 px at density 2.625 gives 411 dp, and
     * the ad library returns an anchored adaptive size for that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }


    /**
     * Screen height below 400 dp gives 32 dp, above 720 dp gives 90 dp, otherwise 50 dp, then
     * converted to pixels. With density 2 and a 1600 px screen, the limits are 800 and 1440 px, so
     * the footer gets 90 dp, which is 180 px.
     */
    private void setLayoutForSmartBanner() {
        adLayout = (RelativeLayout) activity.findViewById(R.id.footer);
        final int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, activity.getResources().getDisplayMetrics());
        final int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 720, activity.getResources().getDisplayMetrics());
        // heightPx holds a dp value until the conversion after the checks.
        int heightPx = 50;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // footer height in dp follows the screen height
        if (height < minHeight) {
            heightPx = 32;
        } else if (height > maxHeight) {
            heightPx = 90;
        }
        heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightPx, activity.getResources().getDisplayMetrics());
        adLayout.getLayoutParams().height = heightPx;
        adLayout.requestLayout();
    }


    /**
     * Passes the topic on so pImage opens on the same Chu_De.
     */
    private void topAnhs() {
        try {
            Intent intent = new Intent(this, pImage.class);
            intent.putExtra("Chu_De", codeChuDe);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void topChuDe() {
        try {
            Intent intent = new Intent(this, pChuDe.class);
            // Clears the task so pChuDe starts as its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_note);

        globals = ((Globals) getApplicationContext());
        codeChuDe = getIntent().getStringExtra("Chu_De");
        // A missing or empty Chu_De extra falls back to the topic key animals0vocabulary.
        if (codeChuDe == null) {
            codeChuDe = "animals0vocabulary";
        }
        if (codeChuDe.equals("")) {
            codeChuDe = "animals0vocabulary";
        }
        Log.e("Code Chu De", codeChuDe);

        myTool tantool = new myTool(this);
        List<cTuVung> tuVungs;
        tuVungs = Globals.NhomTu.GetTuVungs();
        if (tuVungs == null) {
            topChuDe();
        }

        // Indexs comes from the loaded words and is passed to GetAIndexs below to pick the rows to
        // display.
        List<Integer> Indexs = tantool.GetIndex(tuVungs);
        List<Integer> Notes = tantool.GetNotes(codeChuDe);

        if (Notes != null) {
            // Each stored note position marks the word at that list position; a position outside
            // the list throws and the empty catch skips it.
            for (int index : Notes) {

                try {
                    tuVungs.get(index).SetNote(true);
                    Log.e(tuVungs.get(index).TE, tuVungs.get(index).Index + "");

                } catch (Exception e) {
                }
            }
        }

        // A null result ends onCreate through return; an empty one calls finish but lets setup
        // continue.
        List<Integer> AIndexs = tantool.GetAIndexs(codeChuDe, Indexs);
        if (AIndexs == null) {
            this.finish();
            return;
        }
        if (AIndexs.size() == 0) {
            this.finish();
        }

        ListView listViewNote = (ListView) findViewById(R.id.listViewNote);
        listViewNote.setLongClickable(true);
        try {

            // Any exception while building the adapter leaves the list without an adapter.
            aNotes adapter = new aNotes(this, this, 0, tuVungs, AIndexs, codeChuDe, Globals.CodeNgonNgu);
            listViewNote.setAdapter(adapter);

        } catch (Exception e) {
        }

        listViewNote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        Button bntHome = (Button) findViewById(R.id.bntHome);
        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button bntSearch = (Button) findViewById(R.id.bntSearch);
        bntSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topAnhs();
            }
        });

        // Banner runs last, after setContentView, because it looks up footer and adView in the
        // inflated layout.
        Banner();
    }
}
