package com.tortator.software.englishanimalsvocabulary.BaoMat;

import android.app.Activity;

/**
 * Kiểm tra ứng dụng chạy đúng gói của mình; sai gói thì đóng activity.
 */
public class myApp
{
    private static final String GOI_APP = "com.tortator.software.englishanimalsvocabulary";
    private Activity activity;

    public myApp(Activity activity)
    {
        this.activity = activity;
    }

    public void CheckMyApp()
    {
        if (!GOI_APP.equals(activity.getPackageName()))
        {
            activity.finish();
        }
    }
}
