/*
 * Checks the share and rate buttons of the topics screen pChuDe by reading the intents Robolectric
 * records instead of starting them.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ShareRateTest extends AppTestBase
{
    @Test
    public void shareOpensChooserWithStoreLink()
    {
        chooseLanguage("vi");
        pChuDe p = start(pChuDe.class, null);
        p.findViewById(R.id.imgbntShare).performClick();
        // getNextStartedActivity takes the intent the click started off the recorded list.
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is a fixed line, a blank line, then the app's store link resource.
        assertEquals("Free Apps to Learn English Faster!\n\n" + p.getString(R.string.link_app), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(p.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // The store app, else the web page
    @Test
    public void rateOpensStoreElseWebPage()
    {
        chooseLanguage("vi");
        // The controller is kept so that the same screen can be paused and resumed before the
        // second tap.
        ActivityController<pChuDe> c = Robolectric.buildActivity(pChuDe.class).setup();
        pChuDe p = c.get();
        p.findViewById(R.id.imgbntRate).performClick();
        Intent market = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // With no activity checking, the first intent, the store app's market URI, is simply
        // recorded.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web address gets an activity to resolve to, so the market URI has none.
        shadowOf(p.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here on, starting an intent that resolves to no activity throws, so the rate
        // button's market attempt fails and it falls back to the web page.
        shadowOf(app).checkActivities(true);
        c.pause().resume();
        p.findViewById(R.id.imgbntRate).performClick();
        assertEquals(web, shadowOf(p).getNextStartedActivity().getDataString());
    }
}
