/*
 * Plays the three games to their results, each opened from the animals word screen by game(). Game
 * 1 shows a meaning and four word buttons, game 2 plays a sound and shows four pictures, and game
 * 3 takes a typed word. WORDS and VI are parallel lists, so an index found in one gives the word
 * in the other, and heard() finds which word's US sound played last. Each test answers the first
 * question wrong once, so the result reads 4/5 with one wrong.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GamesTest extends AppTestBase
{
    /**
     * Same order as VI: index i of each list is the same animal.
     */
    private static final List<String> WORDS = Arrays.asList("cat", "dog", "bird", "fish", "horse");
    private static final List<String> VI = Arrays.asList("con mèo", "con chó", "con chim", "con cá", "con ngựa");

    @Test // job 17: meaning shown, four words, first pick scored, Next only after the right one, result, new game
    public void game1() throws Exception
    {
        Activity g = game(R.id.left_button);
        Button next = g.findViewById(R.id.imageButtonNext);
        for (int q = 0; q < 5; q++)
        {
            assertEquals((q + 1) + "/5", text(g, R.id.textViewSoCauConLai));
            // The shown meaning is looked up in VI and its index gives the expected English word;
            // for example, "con chó" is index 1, so dog.
            String word = WORDS.get(VI.indexOf(text(g, R.id.txtDich)));
            Button right = null, wrong = null;
            Set<String> shown = new HashSet<>();
            for (int id : new int[]{R.id.buttonDapAnA, R.id.buttonDapAnB, R.id.buttonDapAnC, R.id.buttonDapAnD})
            {
                Button b = g.findViewById(id);
                shown.add(b.getText().toString());
                // Every non-matching button is assigned to wrong in turn, so wrong ends as the
                // last of them.
                if (word.equals(b.getText().toString())) right = b; else wrong = b;
            }
            // Four distinct answers, all taken from the topic's words.
            assertTrue(shown.size() == 4 && WORDS.containsAll(shown));
            if (q == 0)
            {
                // A wrong first pick counts as that question's miss and disables Next and the
                // buttons; the loop waits up to 50 steps of 100 ms, calling idle() each time,
                // until the right button is enabled again.
                wrong.performClick();
                assertFalse(next.isEnabled() || right.isEnabled());
                for (int i = 0; i < 50 && !right.isEnabled(); i++) { Thread.sleep(100); idle(); }
            }
            right.performClick();
            // Next is enabled only after the right answer.
            assertTrue(next.isEnabled());
            next.performClick();
        }
        // Four of five first picks were right.
        assertEquals("4/5", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtDiem)));
        assertEquals("1", text(g, R.id.txtFalse));
        g.findViewById(R.id.bntNewGame1).performClick();
        // New game resets the question counter and both scores, and re-enables the answer buttons.
        assertEquals("1/5 0 0", text(g, R.id.textViewSoCauConLai) + " " + text(g, R.id.txtTrue) + " " + text(g, R.id.txtFalse));
        assertTrue(g.findViewById(R.id.buttonDapAnA).isEnabled());
    }

    @Test // job 18: the word's sound plays, four pictures, first pick scored, result
    public void game2()
    {
        Activity g = game(R.id.center_button);
        Button next = g.findViewById(R.id.imageButtonNext);
        for (int q = 0; q < 5; q++)
        {
            // The expected picture is the drawable named after the word whose sound played last.
            int picture = app.getResources().getIdentifier(heard(), "drawable", app.getPackageName());
            Button right = null, wrong = null;
            for (int id : new int[]{R.id.bntA, R.id.bntB, R.id.bntC, R.id.bntD})
            {
                Button b = g.findViewById(id);
                // Buttons are compared by the resource their background was created from.
                if (shadowOf(b.getBackground()).getCreatedFromResId() == picture) right = b; else wrong = b;
            }
            if (q == 0)
            {
                wrong.performClick();
                assertFalse(next.isEnabled());
            }
            right.performClick();
            assertTrue(next.isEnabled());
            next.performClick();
        }
        assertEquals("4/5", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtDiem)));
        assertEquals("1", text(g, R.id.txtFalse));
    }

    @Test // job 19: typed word, wrong stays, skip counts wrong, result (no skip after it), new game
    public void game3()
    {
        Activity g = game(R.id.right_button);
        EditText e = g.findViewById(R.id.editTextTen);
        Button next = g.findViewById(R.id.imageButtonNext);
        // A wrong typed word keeps question 1/5, scores nothing and clears the input.
        e.setText("zebra");
        next.performClick();
        assertEquals("1/5 0 ", text(g, R.id.textViewSoCauConLai) + " " + text(g, R.id.txtTrue) + " " + text(e));
        // Skipping moves to 2/5 and counts one wrong.
        g.findViewById(R.id.bntBoQua).performClick();
        assertEquals("2/5 1", text(g, R.id.textViewSoCauConLai) + " " + text(g, R.id.txtFalse));
        for (int q = 1; q < 5; q++)
        {
            // Answers are padded with spaces and upper-cased, so the game's check must trim and
            // ignore case for these to score.
            e.setText(" " + heard().toUpperCase() + " ");
            next.performClick();
        }
        assertEquals("4/5", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtDiem)));
        // Skip is disabled once the result is shown.
        assertFalse(g.findViewById(R.id.bntBoQua).isEnabled());
        g.findViewById(R.id.bntNewGame3).performClick();
        assertEquals("1/5 0 0", text(g, R.id.textViewSoCauConLai) + " " + text(g, R.id.txtTrue) + " " + text(g, R.id.txtFalse));
    }

    /**
     * Opens the animals word screen, clicks the given game button and returns the game activity
     * that click led to.
     */
    private Activity game(int button)
    {
        Activity tuVung = openAnimals();
        tuVung.findViewById(button).performClick();
        return follow(tuVung);
    }

    /**
     * Returns the word whose US raw sound equals the last one played, and fails the test if none
     * matches.
     */
    private String heard()
    {
        DataSource last = lastSound();
        for (String w : WORDS)
            if (sound(app.getResources().getIdentifier(w + "_us", "raw", app.getPackageName())).equals(last)) return w;
        throw new AssertionError("no word's sound");
    }
}
