/*
 * Searches the English words of every topic group and shows matches with their meanings, with the
 * same footer banner as the note screen. onCreate loads each group's words through myTool, stores
 * them on the group with SetTuVungs and gathers them into TuVungs, which the aSearch adapter shows
 * in full at first. Each change to the query calls filter, which builds a new adapter from the
 * matching words. When the first match has no meaning yet, UpdateNghia fills meanings for the
 * groups in Globals.NhomTus and rebuilds TuVungs. Globals.NhomTus is shared state: onCreate and
 * UpdateNghia both read it, and this screen writes word lists and meanings into its groups.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aSearch;
import com.tortator.software.englishanimalsvocabulary.Class.cNhomTu;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class pSearch extends AppCompatActivity {
    private aSearch adapter;
    private ListView listViewSearch;
    private List<cNhomTu> NhomTus;
    private List<cTuVung> TuVungs;
    private myTool tantool;
    private Globals globals;
    protected AdView bannerAd;
    private RelativeLayout adLayout;
    private Activity activity;

    /**
     * When globals.is_remove_ads is set, the layout's adView view is removed; otherwise the banner
     * is built in code.
     */
    private void Banner() {
        try {
            if (globals.is_remove_ads) {
                RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
                footer.removeView(findViewById(R.id.adView));
            } else {
                // Sets activity before the banner code reads it; without it the lookups throw into
                // the empty catch and no banner shows.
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
            // The id matches the layout's adView, so removeView below and any later call find
            // whichever view holds it.
            bannerAd.setId(R.id.adView);
            AdSize adSize = getAdSize();
            bannerAd.setAdSize(adSize);

            bannerAd.setAdUnitId(globals.getCode_Banner());

            // Dropping the current R.id.adView view first keeps one banner in the footer.
            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }

    /**
     * Fills meanings for the current language, trying myTool first and then the group's own
     * meaning list. A group without words is skipped.
     */
    private void UpdateNghia() {

        if (Globals.NhomTus == null) {
            return;
        }
        if (Globals.NhomTus.size() == 0) {
            return;
        }
        for (int i = 0; i < Globals.NhomTus.size(); i++) {
            cNhomTu nTu = Globals.NhomTus.get(i);

            List<cTuVung> tuvungs = nTu.GetTuVungs();
            if (tuvungs == null) {
                continue;
            }
            if (tuvungs.get(0).Nghia.equals("")) { // meanings not loaded yet
                for (int j = 0; j < tuvungs.size(); j++) {

                    cTuVung tu = tuvungs.get(j);
                    // The lookup is keyed by the word's CO and Globals.CodeNgonNgu. The fallback
                    // uses the entry at the same position j in nTu.GetNgias(), and when that list
                    // is missing or shorter the exception is swallowed and the word keeps its
                    // empty meaning.
                    String Ngia = tantool.GetNghiaTuVung(tu.CO, Globals.CodeNgonNgu);
                    if (Ngia != null) {

                        tu.Nghia = Ngia;
                    } else {
                        try {
                            tu.Nghia = nTu.GetNgias().get(j);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }
        // TuVungs is rebuilt from the NhomTus field, which onCreate set to Globals.NhomTus, so
        // later filters search the lists the groups now return.
        TuVungs = new ArrayList<>();

        for (cNhomTu nTu : NhomTus) {

            TuVungs.addAll(nTu.GetTuVungs());
        }
    }

    /**
     * Matches are case-insensitive substrings of TE against the trimmed query. With no match, the
     * list is empty; an empty query lists every word.
     */
    private void filter(String text) {
        // Example: the query " Cat " becomes "cat", which matches the words Cat and Wildcat but
        // not Dog.
        String txt = text.toLowerCase().trim();
        if (TuVungs == null) {
            return;
        }
        ArrayList<cTuVung> arrayList = new ArrayList<cTuVung>();
        for (cTuVung tuVung : TuVungs) {

            if (tuVung.TE.toLowerCase().contains(txt)) {
                arrayList.add(tuVung);
            }
        }

        // Only the first match's meaning decides whether UpdateNghia runs, and it runs before the
        // new adapter is built.
        if (arrayList.size() != 0 && arrayList.get(0).Nghia.equals("")) { // meanings not loaded yet
            UpdateNghia();
        }
        try {
            // A fresh adapter is set on each change; if building it throws, the catch swallows it
            // and the previous list stays on screen.
            adapter = new aSearch(this, 0, arrayList);
            listViewSearch.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    /**
     * Screen width in pixels over density gives the dp width the anchored adaptive banner is sized
     * for; 720 px at density 2 is 360 dp.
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
     * Under 400 dp of screen height gives 32 dp, over 720 dp gives 90 dp, otherwise 50 dp. A 1280
     * px screen at density 2 falls between 800 and 1440 px and keeps 50 dp, which is 100 px.
     */
    private void setLayoutForSmartBanner() {
        adLayout = (RelativeLayout) activity.findViewById(R.id.footer);
        final int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, activity.getResources().getDisplayMetrics());
        final int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 720, activity.getResources().getDisplayMetrics());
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
     * Clears the task so pChuDe starts as its root.
     */
    private void topChuDe() {
        try {
            Intent intent = new Intent(this, pChuDe.class);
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
        setContentView(R.layout.activity_p_search);

        globals = ((Globals) getApplicationContext());
        listViewSearch = (ListView) findViewById(R.id.listViewNote);
        listViewSearch.setLongClickable(true);
        tantool = new myTool(this);
        TuVungs = new ArrayList<>();
        // Without groups there is nothing to search; a null list ends onCreate at once, while an
        // empty one calls finish and lets setup continue with nothing to add.
        if (Globals.NhomTus == null) {
            this.finish();
            return;
        }
        if (Globals.NhomTus.size() == 0) {
            this.finish();
        }
        NhomTus = Globals.NhomTus;
        for (cNhomTu nTu : NhomTus) {

            // Each group's words are loaded by its Code and written back with SetTuVungs, which
            // UpdateNghia later reads through GetTuVungs.
            List<cTuVung> tuVungVs = tantool.GetTuVungs(nTu.Code);

            nTu.SetTuVungs(tuVungVs);

            TuVungs.addAll(tuVungVs);
        }

        if (TuVungs == null) {
            topChuDe();
        }

        // The first adapter shows every word before any query is typed.
        adapter = new aSearch(this, 0, TuVungs);
        listViewSearch.setAdapter(adapter);

        listViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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

        SearchView searchView = (SearchView) findViewById(R.id.search);

        searchView.setQueryHint("Search....");

        searchView.setFocusable(true);
        // setIconified(false) opens the search field expanded instead of as an icon.
        searchView.setIconified(false);

        // The inner text field is found through getIdentifier with its framework resource name so
        // its text color and input type can be set; TYPE_TEXT_FLAG_NO_SUGGESTIONS turns off
        // keyboard suggestions for the query.
        TextView searchText = (TextView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));

        searchText.setTextColor(Color.BLACK);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextSubmit(String query) {
                                                  // Returning false leaves submit to the SearchView's
                                                  // default handling; filtering happens as the text
                                                  // changes.
                                                  return false;
                                              }

                                              @Override
                                              public boolean onQueryTextChange(String newText) {
                                                  // Clearing the field lists every word again.
                                                  filter(newText);
                                                  return false;
                                              }
                                          }
        );
        // Banner runs after the views are set up, since it looks up footer and adView in the
        // inflated layout.
        Banner();
    }

}
