/*
 * Lazily created shared object that owns one InterstitialAd. init starts the Mobile Ads SDK, picks
 * one of two ad unit ids by Globals.is_test_ads and loads an ad, and each close loads the next.
 * show_qc shows a loaded ad or, when none is ready, calls the listener at once, so callers
 * continue their step in onAdClosed either way.
 */
package com.tortator.software.englishanimalsvocabulary.QuangCao;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tortator.software.englishanimalsvocabulary.Globals;

/**
 * Quảng cáo toàn màn hình dùng chung cho cả app.
 */
public class QuangCaoFull
{
    private static QuangCaoFull shared;
    private InterstitialAd interstitialAd;
    private AdCloseListener adCloseListener;

    public interface AdCloseListener
    {
        void onAdClosed();
    }

    public static QuangCaoFull getShared()
    {
        // Created on first call and kept across activities; before init, interstitialAd is null
        // and show_qc calls the listener at once.
        if (shared == null) shared = new QuangCaoFull();
        return shared;
    }

    public void init(Context context)
    {
        // The cast needs the application object to be Globals.
        Globals globals = (Globals) context.getApplicationContext();
        MobileAds.initialize(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(globals.is_test_ads ? "ca-app-pub-3940256099942544/1033173712" : "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                if (adCloseListener != null) adCloseListener.onAdClosed();
                // Cleared after the callback, so each close is reported once and a later close
                // can't repeat an earlier caller's step.
                adCloseListener = null;
                //tải quảng cáo kế tiếp
                TaiQuangCao();
            }
        });
        TaiQuangCao();
    }

    private void TaiQuangCao()
    {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void show_qc(Context context, AdCloseListener listener)
    {
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            // Stored only when an ad is shown; the ad listener set in init calls it on close.
            adCloseListener = listener;
            interstitialAd.show();
        }
        else
        {
            //chưa có quảng cáo thì báo đóng ngay
            listener.onAdClosed();
        }
    }
}
