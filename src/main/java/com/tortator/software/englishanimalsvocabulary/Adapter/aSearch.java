/*
 * ArrayAdapter that fills one dong_search row for each cTuVung in its list. getView reuses the
 * recycled row when the list hands one back, looks up the word's picture by reflecting on
 * R.drawable with the word's code, and writes the word, both phonetics in slashes and the meaning
 * into the row.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.R;

import java.util.List;

/**
 * Search results: each word with its picture, phonetics and meaning.
 */
public class aSearch extends ArrayAdapter<cTuVung> {

    public aSearch(Context context, int textViewResourceId, List<cTuVung> objects) {
        super(context, textViewResourceId, objects);
    }

    @SuppressLint("InflateParams")
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // A fresh row is inflated only when none is recycled; a recycled row keeps its views, and
        // every field below is overwritten, so no text or picture from the row's earlier word
        // stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_search, null);
        }

        cTuVung tuVung = getItem(position);

        // Picture named in R.drawable, the error picture when there is none.
        int idHinh = R.drawable.loadhinhbiloi;
        try {
            // getField throws for an unknown name, or NullPointerException for a null code, and
            // the catch keeps idHinh at the error picture; e.g. CO "cat" shows R.drawable.cat when
            // such a field exists.
            idHinh = R.drawable.class.getField(tuVung.GetCodeImage()).getInt(null);
        } catch (Exception e) {
        }
        ((ImageView) convertView.findViewById(R.id.imageViewHinhAnh)).setImageResource(idHinh);
        ((TextView) convertView.findViewById(R.id.textViewTen)).setText(tuVung.TE);
        ((TextView) convertView.findViewById(R.id.textViewPhienAmUs)).setText("/" + tuVung.US + "/");
        ((TextView) convertView.findViewById(R.id.textViewPhienAmUk)).setText("/" + tuVung.UK + "/");
        ((TextView) convertView.findViewById(R.id.textViewNghia)).setText(tuVung.Nghia);

        return convertView;
    }
}
