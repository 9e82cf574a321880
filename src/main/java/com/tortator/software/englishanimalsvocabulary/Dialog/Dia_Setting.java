/*
 * Shows a title-less settings dialog that first shows the values read through cSetting, then
 * writes each change at once to the same "Setting" preferences under cSetting's keys, so the next
 * new cSetting reads it. Closing only dismisses, because nothing is left to save.
 */
package com.tortator.software.englishanimalsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortator.software.englishanimalsvocabulary.Class.cSetting;
import com.tortator.software.englishanimalsvocabulary.R;

/**
 * Settings: US or UK pronunciation and random order, each change stored at once for cSetting.
 */
public class Dia_Setting
{
    public void showDialog(Activity activity)
    {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_setting);

        // Same file name as cSetting, so the dialog and cSetting share one store.
        final SharedPreferences sp=activity.getSharedPreferences(cSetting.PREFS,Context.MODE_PRIVATE);
        cSetting setting=new cSetting(activity);

        // Shows the stored values.
        ((RadioButton)dialog.findViewById(setting.isPlayUs?R.id.radUs:R.id.radUk)).setChecked(true);
        CheckBox chkRandom=(CheckBox)dialog.findViewById(R.id.chkRandom);
        // The stored values are set before the listeners below are attached, so showing them
        // doesn't write them back.
        chkRandom.setChecked(setting.isPlayRandom);

        ((RadioGroup)dialog.findViewById(R.id.radGroupPhatAm)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any checked id other than radUs stores false, which cSetting reads as UK; apply
                // stores asynchronously.
                sp.edit().putBoolean(cSetting.KEY_US,checkedId==R.id.radUs).apply();
            }
        });
        chkRandom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The key that cSetting reads for random order; the default there is false.
                sp.edit().putBoolean(cSetting.KEY_RANDOM,isChecked).apply();
            }
        });
        ((Button)dialog.findViewById(R.id.bntDongSetting)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
