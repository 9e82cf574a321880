/*
 * Launch tests of the first screen: the launcher intent resolves to MainActivity, Start leads to
 * the language screen until a language is chosen and to the topics after that, the picture pins a
 * shortcut and a button cancels the daily job. print walks the view tree to show what the first
 * screen holds.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Starts the app the way Android does: the manifest's launcher intent, resolved by the package
 * manager, opens its activity. Prints what the first screen shows.
 */
public class StartTest extends AppTestBase
{
    @Test
    public void launcherIntentOpensMainActivity()
    {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity of the app's package may answer the launcher intent.
        assertEquals(1, found.size());
        // The resolved activity name is put into the intent, so the started activity gets the same
        // intent the system would send.
        launch.setClassName(app, found.get(0).activityInfo.name);
        Activity first = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println("First screen: " + first.getClass().getSimpleName());
        // The dump starts at the content root, so the system decor views are left out.
        print(first.findViewById(android.R.id.content), "  ");
        assertNotNull(first.findViewById(R.id.bntStart));
    }

    @Test
    public void startGoesToLanguagesFirstThenTopics()
    {
        MainActivity m = start(MainActivity.class, null);
        Button b = m.findViewById(R.id.bntStart);
        b.performClick();
        // The first click disables the button, so a second tap cannot start a second screen.
        assertFalse(b.isEnabled());
        // With no language chosen yet, Start opens the language screen pNgonNgu.
        assertEquals(pNgonNgu.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        chooseLanguage("vi");
        m = start(MainActivity.class, null);
        m.findViewById(R.id.bntStart).performClick();
        // Once a language is stored, a fresh start screen sends Start to the topics screen pChuDe.
        assertEquals(pChuDe.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureRequestsPinnedShortcut()
    {
        // Tapping the picture asks ShortcutManager to pin a shortcut; Robolectric records the
        // request as one pinned shortcut, which is checked below.
        start(MainActivity.class, null).findViewById(R.id.imageView).performClick();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Vocabulary English", pinned.get(0).getShortLabel().toString());
        assertEquals(MainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void cancelButtonRemovesDailyJob()
    {
        MainActivity m = start(MainActivity.class, null);
        JobScheduler js = app.getSystemService(JobScheduler.class);
        JobInfo job = js.getPendingJob(100);
        // The job is there from the start with a one-day interval: 24 * 60 * 60 * 1000 =
        // 86,400,000 ms.
        assertEquals(24 * 60 * 60 * 1000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
        // withText finds the view by its label, and clicking it removes job 100.
        withText(m, "Cancel reminder").performClick();
        assertNull(js.getPendingJob(100));
    }

    private static void print(View v, String indent)
    {
        // Buttons also extend TextView, so their labels are printed too.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // The id is shown only when it is positive, which leaves out views without an id
        // (View.NO_ID is -1).
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        // Depth-first: each level adds two spaces, so the screen's root is printed with two spaces
        // and its children with four.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
