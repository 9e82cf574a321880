/*
 * Lists the entries of list_Goto through aGoto in a title-less dialog. A tap turns the tapped
 * entry into a word position and hands it to the listener in mDialogResult, which is read at tap
 * time, then closes the dialog.
 */
package com.tortator.software.englishanimalsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortator.software.englishanimalsvocabulary.Adapter.aGoto;
import com.tortator.software.englishanimalsvocabulary.R;

import java.util.List;

/**
 * Go to a position: rows 0, 20, 40...; a tap hands back the position shown.
 */
public class Dia_Goto
{
    public interface OnMyDialogResult
    {
        void finish(Integer index);
    }

    /**
     * null until setDialogResult is called; a tap without a listener only closes the dialog.
     */
    private OnMyDialogResult mDialogResult;

    public void setDialogResult(OnMyDialogResult dialogResult)
    {
        mDialogResult=dialogResult;
    }

    public void showDialog(Activity activity, Activity owner, List<Integer> list_Goto, String code)
    {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_goto);

        final aGoto adapter=new aGoto(activity,R.layout.dong_goto,list_Goto);
        ListView listGoto=(ListView)dialog.findViewById(R.id.listGoto);
        listGoto.setAdapter(adapter);
        listGoto.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Each entry stands for 20 words, as aGoto shows it.
                if(mDialogResult!=null)
                {
                    // e.g. the third entry holds 2, so the listener gets 40, the first word of the
                    // third block of 20.
                    mDialogResult.finish(adapter.getItem(position)*20);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
