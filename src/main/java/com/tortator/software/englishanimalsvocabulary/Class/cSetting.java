package com.tortator.software.englishanimalsvocabulary.Class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings chosen in Dia_Setting: the accent played (US unless UK was chosen) and whether words
 * are shown in random order.
 */
public class cSetting
{
    public static final String PREFS="Setting";
    public static final String KEY_US="isPlayUs";
    public static final String KEY_RANDOM="isPlayRandom";
    public boolean isPlayUs;
    public boolean isPlayRandom;

    public cSetting(Context context)
    {
        SharedPreferences sp=context.getSharedPreferences(PREFS,Context.MODE_PRIVATE);
        isPlayUs=sp.getBoolean(KEY_US,true);
        isPlayRandom=sp.getBoolean(KEY_RANDOM,false);
    }
}
