/*
 * Shows a title-less dialog whose score line is dungs and tong joined by a slash; its close button
 * only dismisses, and the caller gets no callback.
 */
package com.tortator.software.englishanimalsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.software.englishanimalsvocabulary.R;

/**
 * A game's result: right answers / questions, e.g. "3/5".
 */
public class Dia_KetQua
{
    /**
     * Values are printed as given; e.g. tong 0 shows "0/0".
     */
    public void showDialog(Activity activity, int dungs, int tong)
    {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_ket_qua);

        ((TextView)dialog.findViewById(R.id.txtDiem)).setText(dungs+"/"+tong);

        ((Button)dialog.findViewById(R.id.bntDongKetQua)).setOnClickListener(new View.OnClickListener()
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
