/*
 * Covers choosing a language, the topics grid and the more-apps screen. The chosen language is
 * stored and read back through myTool.GetCodeNgonNgu. The topics screen reads each group's
 * meanings from the database under the language code and a child per group, which the test writes
 * before the screen starts. assertShows and text compare pictures and labels.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LanguageTopicsTest extends AppTestBase
{
    @Test // 5: languages listed; a tap stores and toasts; the button needs a choice, then opens the topics
    public void chooseLanguage()
    {
        pNgonNgu a = start(pNgonNgu.class, null);
        ListView list = a.findViewById(R.id.listViewNgonNgu);
        // Row 1 is French, shown with its native and English names.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Français", text(row, R.id.txtName));
        assertEquals("French", text(row, R.id.txtNameEn));
        View next = a.findViewById(R.id.imageButtonTrangNgonNgu);
        // Without a choice the button only shows a toast, starts nothing and stays enabled.
        next.performClick();
        assertEquals("Please Select Your Language!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(next.isEnabled());
        // Tapping the row stores the code "fr" and toasts the native name; the button then starts
        // the topics screen.
        list.performItemClick(row, 1, 1);
        assertEquals("Français", ShadowToast.getTextOfLatestToast());
        assertEquals("fr", new myTool(app).GetCodeNgonNgu());
        next.performClick();
        assertEquals(pChuDe.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // 6: topics grid with picture and name; meanings fetched per group from <language>/<group>
    public void topics() throws Exception
    {
        chooseLanguage("fr");
        // Meanings are written under fr/<group> before the topics screen starts, so it reads these
        // lists; group 0 is animals and group 1 is fruits.
        DatabaseReference fr = FirebaseDatabase.getInstance(app.GetUrlFireBase()).getReference().child("fr");
        fr.child("animals0vocabulary").setValue(Arrays.asList("chat", "chien"));
        fr.child("fruits0vocabulary").setValue(Arrays.asList("pomme"));
        GridView grid = start(pChuDe.class, null).findViewById(R.id.gridview);
        // Two topics; cell 1 is Fruits with its picture.
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Fruits", text(cell, R.id.txtTenNTV));
        assertShows(R.drawable.chude_fruits, cell.findViewById(R.id.picture));
        // Globals.NhomTus holds the groups in order, each with the meanings fetched for it.
        assertEquals(Arrays.asList("chat", "chien"), Globals.NhomTus.get(0).GetNgias());
        assertEquals(Arrays.asList("pomme"), Globals.NhomTus.get(1).GetNgias());
    }

    @Test // 27: more apps from the topics: a grid of pictures; a tap opens the app's link
    public void moreApps() throws Exception
    {
        chooseLanguage("vi");
        pChuDe c = start(pChuDe.class, null);
        c.findViewById(R.id.button5).performClick();
        Activity m = follow(c);
        GridView grid = m.findViewById(R.id.gridview);
        // The first cell shows the launcher icon, and its tap opens a VIEW intent to the store
        // details link built from this package name.
        assertShows(R.mipmap.ic_launcher, grid.getAdapter().getView(0, null, grid).findViewById(R.id.picture));
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), open.getDataString());
    }



}
