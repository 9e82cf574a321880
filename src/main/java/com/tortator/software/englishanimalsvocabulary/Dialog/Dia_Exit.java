/*
 * Shows a title-less yes/no dialog: yes dismisses it and calls finishAffinity, which finishes this
 * activity and the ones below it in the task that share its affinity; no only dismisses.
 */
package com.tortator.software.englishanimalsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tortator.software.englishanimalsvocabulary.R;

/**
 * Asks to exit: Yes closes the app, No stays.
 */
public class Dia_Exit
{
    public void showDialog(final Activity activity)
    {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_exit);

        ((Button)dialog.findViewById(R.id.bntCo)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // The dialog is dismissed first, so its window is closed before the activity that
                // owns it finishes.
                activity.finishAffinity();
            }
        });
        ((Button)dialog.findViewById(R.id.bntKhong)).setOnClickListener(new View.OnClickListener()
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
