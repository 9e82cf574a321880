/*
 * Shows a title-less dialog filled from one cTuVung: the picture found by reflecting on R.drawable
 * with the word's code, the word, the US and UK phonetics in slashes, the meaning and the example.
 * The close button only dismisses.
 */
package com.tortator.software.englishanimalsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.R;

/**
 * A word's details: picture, word, US/UK phonetics, meaning and example.
 */
public class Dia_TuVung
{
    public void showDialog(Activity activity, cTuVung tuVung)
    {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_tu_vung);

        // Picture named in R.drawable, the error picture when there is none.
        int idHinh=R.drawable.loadhinhbiloi;
        try
        {
            // getField throws for a name with no drawable, or NullPointerException for a null
            // code; either way the error picture stays.
            idHinh=R.drawable.class.getField(tuVung.GetCodeImage()).getInt(null);
        }
        catch(Exception e)
        {
        }
        ((ImageView)dialog.findViewById(R.id.imgHinhTuVung)).setImageResource(idHinh);
        ((TextView)dialog.findViewById(R.id.txtTuVung)).setText(tuVung.TE);
        ((TextView)dialog.findViewById(R.id.txtPhienAmUs)).setText("/"+tuVung.US+"/");
        ((TextView)dialog.findViewById(R.id.txtPhienAmUk)).setText("/"+tuVung.UK+"/");
        ((TextView)dialog.findViewById(R.id.txtNghia)).setText(tuVung.Nghia);
        ((TextView)dialog.findViewById(R.id.txtViDu)).setText(tuVung.CT);

        ((Button)dialog.findViewById(R.id.bntDongTuVung)).setOnClickListener(new View.OnClickListener()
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
