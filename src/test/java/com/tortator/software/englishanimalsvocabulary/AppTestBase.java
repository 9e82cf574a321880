package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCaoFull;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Common ground of the screen tests: a fresh app state (static fields, stand-in database and user,
 * shared full-screen ad), sounds that Robolectric can open (each one recorded in played), and small
 * drivers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    protected Globals app;
    protected final List<DataSource> played = new ArrayList<>();

    @Before
    public void resetState() throws Exception
    {
        app = (Globals) RuntimeEnvironment.getApplication();
        Globals.NhomTus = null;
        Globals.NhomTu = null;
        Globals.CodeNgonNgu = null;
        FirebaseAuth.getInstance().setCurrentUser(null);
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseDatabase.getInstance(app.GetUrlFireBase()).getReference().setValue(null);
        Field shared = QuangCaoFull.class.getDeclaredField("shared");
        shared.setAccessible(true);
        shared.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(100, 0); });
        idle();
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the chosen language as pNgonNgu does. */
    protected void chooseLanguage(String code)
    {
        app.getSharedPreferences("myTool", Context.MODE_PRIVATE).edit().putString("CodeNgonNgu", code).commit();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent)
    {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    /** Starts the screen that the activity started last. */
    protected static Activity follow(Activity from)
    {
        Intent next = shadowOf(from).getNextStartedActivity();
        try
        {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(c, next);
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Opens the animals topic from the topics grid, as a user does, with meanings in vi. */
    protected pTuVung openAnimals()
    {
        chooseLanguage("vi");
        pChuDe c = start(pChuDe.class, null);
        ((GridView) c.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        return (pTuVung) follow(c);
    }

    /** The data source MediaPlayer gets for a raw sound. */
    protected DataSource sound(int raw)
    {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    protected DataSource lastSound()
    {
        return played.get(played.size() - 1);
    }

    protected String storedNotes()
    {
        return app.getSharedPreferences("myTool", Context.MODE_PRIVATE).getString("Notes_animals0vocabulary", null);
    }

    /** The view that shows this text, as a user finds a button by its word. */
    protected static View withText(Activity a, String text)
    {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    protected static String text(Activity a, int id)
    {
        return text(a.findViewById(id));
    }

    protected static String text(View v, int id)
    {
        return text(v.findViewById(id));
    }

    protected static String text(View v)
    {
        return ((TextView) v).getText().toString();
    }

    /** Waits (bounded) for Picasso to show the picture decoded from res. */
    protected static void assertShows(int res, ImageView v) throws InterruptedException
    {
        for (int i = 0; i < 40 && shown(v) != res; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        assertEquals(res, shown(v));
    }

    private static int shown(ImageView v)
    {
        return v.getDrawable() instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId() : 0;
    }
}
