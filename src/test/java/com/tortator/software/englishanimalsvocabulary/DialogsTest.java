/*
 * Checks the app's dialogs and the screens reached through them, with Vietnamese chosen before
 * each test by vi(). Word-screen tests begin from openAnimals, while grid and settings tests start
 * the topics screen with an empty intent. Dialogs are found with ShadowDialog.getLatestDialog(),
 * so each lookup must come right after the click that shows the dialog. assertPictures compares
 * grid cells with the drawables named after the words, and sound maps a raw resource name to a
 * value compared with lastSound().
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;


public class DialogsTest extends AppTestBase
{

    /**
     * Runs before every test so the meanings shown are the Vietnamese ones asserted below.
     */
    @Before
    public void vi()
    {
        chooseLanguage("vi");
    }

    @Test // job 8: Dia_Goto lists "0 +"; a tap shows the word at that position
    public void gotoPosition()
    {
        Activity t = openAnimals();
        // After one Next the label reads position 2 of 5.
        t.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("Go to : 2/5", text(t.findViewById(R.id.bntGoto)));
        t.findViewById(R.id.bntGoto).performClick();
        // The dialog lists a single row labelled "0 +"; tapping row 0 jumps back to the first
        // word, cat, at 1/5.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listGoto);
        assertEquals(1, list.getCount());
        assertEquals("0 +", text(list.getAdapter().getView(0, null, list).findViewById(R.id.textView4)));
        list.performItemClick(null, 0, 0);
        assertEquals("Go to : 1/5 cat", text(t.findViewById(R.id.bntGoto)) + " " + text(t.findViewById(R.id.textViewTenNew)));
    }

    @Test // job 11: the picture opens Dia_TuVung with picture, word, phonetics, meaning, example
    public void wordDetails()
    {
        Activity t = openAnimals();
        t.findViewById(R.id.imageButtonNext).performClick();
        // Tapping the picture on the second word, dog, opens the detail dialog; its image is
        // compared by the resource it was created from.
        t.findViewById(R.id.imageButtonHinhAnh).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.dog, shadowOf(((ImageView) d.findViewById(R.id.imgHinhTuVung)).getDrawable()).getCreatedFromResId());
        // The five fields are joined with spaces, so one comparison covers word, US and UK
        // phonetics, meaning and example.
        assertEquals("dog /dɑːɡ/ /dɒɡ/ con chó My dog likes to run.", text(d.findViewById(R.id.txtTuVung)) + " " + text(d.findViewById(R.id.txtPhienAmUs))
                + " " + text(d.findViewById(R.id.txtPhienAmUk)) + " " + text(d.findViewById(R.id.txtNghia)) + " " + text(d.findViewById(R.id.txtViDu)));
    }

    @Test // job 13: the report button opens the mail app to the support address, naming the word
    public void reportWord()
    {
        Activity t = openAnimals();
        t.findViewById(R.id.bntBaoCao).performClick();
        // The report click starts a SENDTO intent whose mailto address comes from the email_hotro
        // string resource and whose subject names the current word, cat.
        Intent mail = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email_hotro), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("cat"));
    }

    @Test // job 20: pImage shows the pictures, a tap the meaning and sound, Dia_ChuDe switches topic
    public void pictureGrid()
    {
        Activity chuDe = start(pChuDe.class, new Intent());
        chuDe.findViewById(R.id.bntSearch2).performClick();
        Activity p = follow(chuDe);
        GridView grid = p.findViewById(R.id.gridview);
        TextView topic = p.findViewById(R.id.bnt_pImage_Show);
        // The five animal pictures, in topic order.
        assertPictures(grid, "cat", "dog", "bird", "fish", "horse");
        // Position 1 is dog: the tap shows its meaning dialog and plays the dog_us sound.
        grid.performItemClick(null, 1, 1);
        assertEquals("con chó", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtNghia)));
        assertEquals(sound("dog_us"), lastSound());
        assertEquals("Animals", text(topic));
        // Tapping the topic label opens the topic dialog; picking its item 1 switches the label to
        // Fruits and refills the same grid with the fruit pictures.
        topic.performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridChuDe)).performItemClick(null, 1, 1);
        assertEquals("Fruits", text(topic));
        assertPictures(grid, "apple", "banana", "grape", "orange", "lemon");
        // Position 0 of the refilled grid is apple.
        grid.performItemClick(null, 0, 0);
        assertEquals("quả táo", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtNghia)));
    }

    @Test // job 22: Dia_Setting stores UK and random; the next word screen follows them
    public void settings()
    {
        Activity chuDe = start(pChuDe.class, new Intent());
        chuDe.findViewById(R.id.imgSetting).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // UK and random are chosen in the dialog and stored when it is closed.
        d.findViewById(R.id.radUk).performClick();
        d.findViewById(R.id.chkRandom).performClick();
        d.findViewById(R.id.bntDongSetting).performClick();
        ((GridView) chuDe.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Intent open = shadowOf(chuDe).getNextStartedActivity();
        String first = "cat";
        // Random order can still begin at cat, so the word screen is opened up to ten times until
        // a different first word appears; each first word must play its UK sound.
        for (int i = 0; i < 10 && first.equals("cat"); i++)
        {
            first = text(start(pTuVung.class, open).findViewById(R.id.textViewTenNew));
            assertEquals(sound(first + "_uk"), lastSound());
        }
        assertNotEquals("cat", first);
        chuDe.findViewById(R.id.imgSetting).performClick();
        d = ShadowDialog.getLatestDialog();
        // Reopening the dialog shows both choices still checked.
        assertTrue(((RadioButton) d.findViewById(R.id.radUk)).isChecked() && ((CheckBox) d.findViewById(R.id.chkRandom)).isChecked());
    }

    @Test // job 23: Back on the topics asks; No stays, Yes finishes
    public void exit()
    {
        Activity chuDe = start(pChuDe.class, new Intent());
        chuDe.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        // No dismisses the dialog and keeps the topics screen open; a second Back followed by Yes
        // finishes it.
        d.findViewById(R.id.bntKhong).performClick();
        assertFalse(d.isShowing() || chuDe.isFinishing());
        chuDe.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bntCo).performClick();
        assertTrue(chuDe.isFinishing());
    }


    /**
     * Compares the grid count and then, cell by cell, the drawable each picture was created from
     * with the drawable named after the word; an unknown name gives getIdentifier 0, so the check
     * fails.
     */
    private void assertPictures(GridView grid, String... words)
    {
        assertEquals(words.length, grid.getCount());
        for (int i = 0; i < words.length; i++)
            assertEquals(app.getResources().getIdentifier(words[i], "drawable", app.getPackageName()),
                    shadowOf(((ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.picture)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Turns a raw resource name such as "dog_us" into its id and passes it to the other sound
     * overload, giving a value comparable with lastSound().
     */
    private DataSource sound(String raw)
    {
        return sound(app.getResources().getIdentifier(raw, "raw", app.getPackageName()));
    }

}
