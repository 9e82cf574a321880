/*
 * Robolectric tests of the app's services: the start-up check, the daily reminder job and its
 * notification, the remove-ads offer and the ads. startApp opens MainActivity as the launcher
 * does, tap clicks a view and hands back the screen that follow gives for it, interstitial reads
 * the shared full-screen ad by reflection, and markBought stores a cached remove_ads purchase.
 * markBought has to run before the app starts, since the test that uses it then expects
 * app.is_remove_ads to be true.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCao;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCaoFull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ServicesTest extends AppTestBase
{
    /**
     * Reports another package name, so the start check sees a copy of the app; the first test
     * expects this activity to finish.
     */
    public static class OtherPackage extends MainActivity
    {
        @Override
        public String getPackageName() { return "com.copy.of.app"; }
    }

    private MainActivity startApp()
    {
        // The launcher action and category plus an explicit class make the screen start as it
        // would from the home screen.
        return start(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class));
    }

    private static Activity tap(Activity a, int id)
    {
        a.findViewById(id).performClick();
        // Runs the work the click posted, such as starting the next activity, before follow looks
        // for it.
        idle();
        return follow(a);
    }

    private static InterstitialAd interstitial() throws Exception
    {
        // The field is private, so it is read by reflection from the shared instance; it is null
        // when no ad object was made, which the bought test relies on.
        Field f = QuangCaoFull.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        return (InterstitialAd) f.get(QuangCaoFull.getShared());
    }

    private void markBought()
    {
        // Written with commit rather than apply, so the entry is stored before the next activity
        // reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getPackageName() + "_preferences.products.cache.v2_6",
                "remove_ads>>>>>{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\"}>>>>>sig").commit();
    }

    // App check, purchase state, daily job 100 and the full-screen ad set up; another package closes.
    @Test
    public void startScreenChecksAppSchedulesReminderAndSetsUpAds() throws Exception
    {
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        assertFalse(app.is_remove_ads);
        // 100 is the id under which the start screen schedules the daily job.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(100);
        assertTrue(job.isPeriodic() && job.isPersisted());
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        assertEquals(24 * 60 * 60 * 1000L, job.getIntervalMillis());
        assertEquals("com.tortator.software.englishanimalsvocabulary.Job.Hen_Gio_JobService", job.getService().getClassName());
        // isLoading being true shows that the start screen already asked for a full-screen ad.
        assertTrue(interstitial().isLoading());
        // setup runs create, start and resume, so finishing shows the package check turned this
        // copy away.
        assertTrue(Robolectric.buildActivity(OtherPackage.class).setup().get().isFinishing());
    }

    // The scheduled service posts notification 100 with the app name, opening MainActivity.
    @Test
    public void dailyReminderPostsNotificationOpeningApp() throws Exception
    {
        startApp();
        String service = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(100).getService().getClassName();
        // The service class is taken from the pending job, so the test runs exactly what was
        // scheduled; false from onStartJob means no work is left running, and the notification
        // read next has already been posted.
        assertFalse(Robolectric.buildService(Class.forName(service).asSubclass(JobService.class)).create().get().onStartJob(null));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent is unwrapped through its shadow to check that it opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // The offer in the chosen language; Buy reaches billing and, with no store, nothing is bought.
    @Test
    public void removeAdsOfferAndUnpaidBuy()
    {
        // The language is chosen before any screen starts, so the offer texts below are the
        // Vietnamese ones.
        chooseLanguage("vi");
        Activity mua = tap(start(pChuDe.class, new Intent(app, pChuDe.class)), R.id.imageButtonMuaQuangCao);
        assertEquals("Mua một lần, dùng mãi mãi", ((Button) mua.findViewById(R.id.bntThongBao1)).getText().toString());
        assertEquals("Không còn quảng cáo trong ứng dụng", ((Button) mua.findViewById(R.id.bntThongBao2)).getText().toString());
        assertEquals("Ủng hộ nhà phát triển", ((Button) mua.findViewById(R.id.bntThongBao3)).getText().toString());
        assertEquals("Ứng dụng chạy nhanh hơn", ((Button) mua.findViewById(R.id.bntThongBao4)).getText().toString());
        mua.findViewById(R.id.bntBuyNow).performClick();
        idle();
        // With no store present, the buy path shows no toast, leaves the screen open and a fresh
        // QuangCao still reports nothing bought.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(mua.isFinishing());
        assertFalse(new QuangCao(mua).is_Buy_InApp);
    }

    // Once bought: no full-screen ad, no buy button on the topics, no banner in a footer.
    @Test
    public void boughtRemovesAdsAndBuyButton() throws Exception
    {
        markBought();
        chooseLanguage("vi");
        Activity chuDe = tap(startApp(), R.id.bntStart);
        assertTrue(app.is_remove_ads);
        // A bought app creates no full-screen ad object at all, so the field stays null.
        assertNull(interstitial());
        assertEquals(View.GONE, chuDe.findViewById(R.id.imageButtonMuaQuangCao).getVisibility());
        // The search screen is reached from the topics screen, and its footer holds no adView.
        assertNull(tap(chuDe, R.id.bntSearch).findViewById(R.id.footer).findViewById(R.id.adView));
    }

    // A banner in the footer; with no ad loaded show_qc closes at once.
    @Test
    public void adsBannerAndFullScreenWithoutLoadedAd()
    {
        chooseLanguage("vi");
        Activity search = tap(tap(startApp(), R.id.bntStart), R.id.bntSearch);
        assertTrue(search.findViewById(R.id.footer).findViewById(R.id.adView) instanceof AdView);
        // A one-element array lets the lambda record the call, since a local boolean could not be
        // assigned from inside it.
        boolean[] closed = {false};
        QuangCaoFull.getShared().show_qc(app, () -> closed[0] = true);
        // With no ad loaded, show_qc runs the callback at once, before it returns.
        assertTrue(closed[0]);
    }
}
