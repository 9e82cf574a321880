/*
 * Tests the word-by-word screen on the animals topic: navigation, pronunciation, auto play, notes
 * and speech checking. Each test starts from openAnimals, which shows cat at 1/5. Sounds are
 * checked by comparing lastSound() with a raw resource. at() joins the word and the position label
 * so one assertion checks both.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class LearnTest extends AppTestBase
{

    @Test // 7: word, meaning, phonetics, picture and position; Next / Back; the navigation pad shows and hides
    public void learnWordByWord() throws Exception
    {
        pTuVung a = openAnimals();
        View next = a.findViewById(R.id.imageButtonNext), back = a.findViewById(R.id.imageButtonBack);
        // The topic's five words are cat, dog, bird, fish and horse, in that order.
        assertEquals("cat Go to : 1/5", at(a));
        next.performClick();
        assertEquals("dog Go to : 2/5", at(a));
        assertEquals("con chó /dɑːɡ/ /dɒɡ/", text(a, R.id.textViewNghia) + " " + text(a, R.id.txtUs) + " " + text(a, R.id.txtUk));
        assertShows(R.drawable.dog, a.findViewById(R.id.imageButtonHinhAnh));
        back.performClick();
        // Two Back clicks from dog still end at cat, so Back does not move below the first word.
        back.performClick();
        assertEquals("cat Go to : 1/5", at(a));
        // Five Next clicks from cat end at horse, 5/5, so Next stops at the last word.
        for (int i = 0; i < 5; i++) next.performClick();
        assertEquals("horse Go to : 5/5", at(a));
        LinearLayout pad = a.findViewById(R.id.numberPadLayout);
        // The pad's first child starts hidden, and each click on the navigation button toggles it.
        assertEquals(View.GONE, pad.getChildAt(0).getVisibility());
        a.findViewById(R.id.bntDieuHuong).performClick();
        assertEquals(View.VISIBLE, pad.getChildAt(0).getVisibility());
        a.findViewById(R.id.bntDieuHuong).performClick();
        assertEquals(View.GONE, pad.getChildAt(0).getVisibility());
    }

    @Test // 9: US / UK buttons play that accent; a shown word plays the accent chosen in settings
    public void pronounce()
    {
        pTuVung a = openAnimals();
        // Showing a word plays its US sound by default.
        assertEquals(sound(R.raw.cat_us), lastSound());
        a.findViewById(R.id.bntPlayUk).performClick();
        assertEquals(sound(R.raw.cat_uk), lastSound());
        a.findViewById(R.id.bntPlayus).performClick();
        assertEquals(sound(R.raw.cat_us), lastSound());
        // With isPlayUs committed as false in the Setting preferences, the next word shown on a
        // new screen plays its UK sound.
        app.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit().putBoolean("isPlayUs", false).commit();
        start(pTuVung.class, a.getIntent()).findViewById(R.id.imageButtonNext).performClick();
        assertEquals(sound(R.raw.dog_uk), lastSound());
    }

    @Test // 10: auto play steps to the next word every 3 s; stopping keeps the word shown
    public void autoPlay() throws Exception
    {
        pTuVung a = openAnimals();
        View auto = a.findViewById(R.id.imageButtonAutoPlay);
        // Starting auto play steps to dog at once; the loop then waits up to 6 s in 100 ms steps
        // for bird, which must take more than 2.9 s.
        auto.performClick();
        long t0 = System.currentTimeMillis();
        assertEquals("dog", text(a, R.id.textViewTenNew));
        for (int i = 0; i < 60 && !"bird".equals(text(a, R.id.textViewTenNew)); i++) { Thread.sleep(100); idle(); }
        assertEquals("bird", text(a, R.id.textViewTenNew));
        assertTrue(System.currentTimeMillis() - t0 > 2900);
        String stopped = text(a, R.id.textViewTenNew);
        // A second click stops auto play, so after 3.5 s the word is unchanged.
        auto.performClick();
        Thread.sleep(3500);
        idle();
        assertEquals(stopped, text(a, R.id.textViewTenNew));
    }

    @Test // 12: the note button toggles the stored note, the count beside it and its icon
    public void noteWord() throws Exception
    {
        pTuVung a = openAnimals();
        ImageView note = a.findViewById(R.id.imageButtonNote);
        // The count starts at 0; the first tap stores note "0" (cat's index) and shows the noted
        // icon, and the second tap clears both.
        assertEquals("0", text(a, R.id.textView14));
        note.performClick();
        assertEquals("1 0", text(a, R.id.textView14) + " " + storedNotes());
        assertShows(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416, note);
        note.performClick();
        assertEquals("0 ", text(a, R.id.textView14) + " " + storedNotes());
        assertShows(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a, note);
    }

    @Test // 14: the recorder asks for speech; the first result is judged; no recogniser -> not supported
    public void sayTheWord()
    {
        pTuVung a = openAnimals();
        // The result is returned with the request intent; "Cat " counting as cat shows that the
        // check ignores case and the trailing space.
        shadowOf(a).receiveResult(askSpeech(a), Activity.RESULT_OK, heard("Cat "));
        assertTrue(toastText(R.id.textViewThongBaoKetQua).startsWith("Congratulated"));
        // A wrong result shows Incorrect and repeats the heard text.
        shadowOf(a).receiveResult(askSpeech(a), Activity.RESULT_OK, heard("hat"));
        assertTrue(toastText(R.id.textViewThongBaoKetQua).startsWith("Incorrect"));
        assertEquals("hat", toastText(R.id.textViewTuMoi));
        // With activity checking on and no recogniser able to handle the request, the recorder
        // click shows the not-supported toast.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.imageButtonRecorder).performClick();
        assertEquals("Sorry! Speech recognition is not supported in this device.", ShadowToast.getTextOfLatestToast());
    }


    /**
     * Clicks the recorder and returns the RECOGNIZE_SPEECH intent it started for a result.
     */
    private static Intent askSpeech(Activity a)
    {
        a.findViewById(R.id.imageButtonRecorder).performClick();
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
        return ask;
    }

    /**
     * Builds a result intent holding s as the only recognised phrase.
     */
    private static Intent heard(String s)
    {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(s)));
    }

    /**
     * Reads a TextView inside the latest toast's custom view.
     */
    private static String toastText(int id)
    {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }





    /** The word shown and the position label. */
    private static String at(Activity a)
    {
        return text(a, R.id.textViewTenNew) + " " + text(a, R.id.bntGoto);
    }


}
