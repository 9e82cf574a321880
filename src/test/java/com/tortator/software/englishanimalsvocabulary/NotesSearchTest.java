/*
 * Tests the noted-words list and grid and the search screen. noteCatAndBird notes words 0 and 2 on
 * the animals screen and returns that screen, so both noted screens list cat and bird, with bird
 * at row or cell 1. NOTED and UNNOTED are the two icons a note control shows, and storedNotes
 * reads the stored indices as a comma-separated string. words reads the English word of each item
 * in a list's adapter.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotesSearchTest extends AppTestBase
{
    /**
     * Icons for a noted and an unnoted word.
     */
    private static final int NOTED = R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416, UNNOTED = R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a;

    @Test // 15: noted words as a list with meaning, phonetics, picture and working controls; search -> the topic's pictures
    public void notedList() throws Exception
    {
        pTuVung a = noteCatAndBird();
        a.findViewById(R.id.bntChiTiet).performClick();
        Activity n = follow(a);
        ListView list = n.findViewById(R.id.listViewNote);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is bird, the second noted word.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("bird con chim /bɝːd/ /bɜːd/", text(row, R.id.textViewTen) + " " + text(row, R.id.textViewNghia) + " "
                + text(row, R.id.textViewPhienAmUs) + " " + text(row, R.id.textViewPhienAmUk));
        assertShows(R.drawable.bird, row.findViewById(R.id.imageViewHinhAnh));
        assertShows(NOTED, row.findViewById(R.id.imageViewNote));
        row.findViewById(R.id.imageViewPlayUs).performClick();
        assertEquals(sound(R.raw.bird_us), lastSound());
        row.findViewById(R.id.imageViewPlayUk).performClick();
        assertEquals(sound(R.raw.bird_uk), lastSound());
        // Unnoting bird leaves only cat's index 0 stored and switches the icon.
        row.findViewById(R.id.imageViewNote).performClick();
        assertEquals("0", storedNotes());
        assertShows(UNNOTED, row.findViewById(R.id.imageViewNote));
        // The help control starts an intent whose subject names the word.
        row.findViewById(R.id.imageViewHelp).performClick();
        assertTrue(shadowOf(n).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT).contains("bird"));
        n.findViewById(R.id.bntSearch).performClick();
        Intent pictures = shadowOf(n).getNextStartedActivity();
        // Search from the note list opens pImage for the animals topic, passed in the Chu_De
        // extra.
        assertEquals(pImage.class.getName() + " animals0vocabulary", pictures.getComponent().getClassName() + " " + pictures.getStringExtra("Chu_De"));
    }

    @Test // 16: noted words as a grid with picture, word, meaning, note and help; a picture tap, not showing, plays the word
    public void notedGrid() throws Exception
    {
        pTuVung a = noteCatAndBird();
        a.findViewById(R.id.bntTrangListTuVung).performClick();
        // The played count is taken before the grid screen starts, so the test can show that
        // building its cells plays nothing.
        int sounds = played.size();
        Activity g = follow(a);
        GridView grid = g.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("showing rows plays nothing", sounds, played.size());
        // Only a tap on the picture plays bird's US sound.
        cell.findViewById(R.id.picture).performClick();
        assertEquals(sound(R.raw.bird_us), lastSound());
        assertEquals("bird con chim", text(cell, R.id.txtTenNTV) + " " + text(cell, R.id.textViewNghia));
        assertShows(R.drawable.bird, cell.findViewById(R.id.picture));
        assertShows(NOTED, cell.findViewById(R.id.imageButtonNote));
        cell.findViewById(R.id.imageButtonNote).performClick();
        assertEquals("0", storedNotes());
        assertShows(UNNOTED, cell.findViewById(R.id.imageButtonNote));
        cell.findViewById(R.id.imageButtonHelp).performClick();
        assertTrue(shadowOf(g).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT).contains("bird"));
    }

    @Test // 21: search lists every word; typing filters by the English word, case-insensitively
    public void search()
    {
        chooseLanguage("vi");
        pChuDe c = start(pChuDe.class, null);
        c.findViewById(R.id.bntSearch).performClick();
        Activity s = follow(c);
        ListView list = s.findViewById(R.id.listViewNote);
        // All ten words, animals then fruits, are listed before filtering.
        assertEquals(Arrays.asList("cat", "dog", "bird", "fish", "horse", "apple", "banana", "grape", "orange", "lemon"), words(list));
        ((EditText) s.findViewById(s.getResources().getIdentifier("android:id/search_src_text", null, null))).setText("AN");
        assertEquals(Arrays.asList("banana", "orange"), words(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("banana quả chuối", text(row, R.id.textViewTen) + " " + text(row, R.id.textViewNghia));
    }

    /** Opens the animals on pTuVung as a user does and notes cat and bird there. */
    private pTuVung noteCatAndBird()
    {
        // Cat is noted at index 0, then two Next clicks reach bird at index 2, giving "0,2".
        pTuVung a = openAnimals();
        View note = a.findViewById(R.id.imageButtonNote), next = a.findViewById(R.id.imageButtonNext);
        note.performClick();
        next.performClick();
        next.performClick();
        note.performClick();
        assertEquals("0,2", storedNotes());
        return a;
    }

    /**
     * Collects the TE field of each cTuVung in the adapter, in order.
     */
    private static List<String> words(ListView list)
    {
        List<String> w = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) w.add(((cTuVung) list.getAdapter().getItem(i)).TE);
        return w;
    }





}
