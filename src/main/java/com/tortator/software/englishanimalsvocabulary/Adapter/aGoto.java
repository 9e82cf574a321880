/*
 * Shows each Integer of an ArrayAdapter list as a label in a dong_goto row, reusing the recycled
 * row when one is given.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.software.englishanimalsvocabulary.R;

import java.util.List;

public class aGoto extends ArrayAdapter<Integer> {


    public aGoto(Context context, int textViewResourceId, List<Integer> objects) {
        super(context, textViewResourceId, objects);

    }

    @SuppressLint("InflateParams")
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {


        if (convertView == null) {
            // Inflated without a parent, which is why the InflateParams lint warning is
            // suppressed.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_goto, null);
        }

        int x = getItem(position);


        TextView txt1 = (TextView) convertView.findViewById(R.id.textView4);
        // The item is multiplied by 20 and followed by " +", so an item of 3 shows "60 +".
        txt1.setText((x * 20) + " +");


        return convertView;
    }
}
