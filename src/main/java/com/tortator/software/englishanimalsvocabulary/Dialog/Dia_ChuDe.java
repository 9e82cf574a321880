/*
 * Shows a title-less dialog with a grid of the topics from myTool.GetNhomTus. A tap hands the
 * tapped cNhomTu's Code to the listener held in mDialogResult and closes the dialog.
 */
package com.tortator.software.englishanimalsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tortator.software.englishanimalsvocabulary.Adapter.aChuDe;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.R;

/**
 * Topic picker: the topics as a grid; a tap hands back the topic's code.
 */
public class Dia_ChuDe
{
    public interface OnMyDialogResult_Chude
    {
        void finish(String code);
    }

    /**
     * null until setDialogResult is called; a tap without a listener only closes the dialog.
     */
    private OnMyDialogResult_Chude mDialogResult;

    public void setDialogResult(OnMyDialogResult_Chude dialogResult)
    {
        mDialogResult=dialogResult;
    }

    public void showDialog(Activity activity, Activity owner)
    {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_chu_de);

        // Topics are read from res/raw each time the dialog opens; a read error leaves the grid
        // shorter or empty.
        final aChuDe adapter=new aChuDe(activity,new myTool(activity).GetNhomTus());
        GridView gridChuDe=(GridView)dialog.findViewById(R.id.gridChuDe);
        gridChuDe.setAdapter(adapter);
        gridChuDe.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Callers set the listener after showDialog, so it is read at tap time.
                if(mDialogResult!=null)
                {
                    mDialogResult.finish(adapter.getItem(position).Code);
                }
                // Runs with or without a listener, so a tap always closes the picker.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
