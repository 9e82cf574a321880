/*
 * Shows each cNgonNgu as a dong_ngon_ngu row with its Name and NameEn texts, reusing a recycled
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

import com.tortator.software.englishanimalsvocabulary.Class.cNgonNgu;
import com.tortator.software.englishanimalsvocabulary.R;

import java.util.List;

public class aNgonNgu extends ArrayAdapter<cNgonNgu> {


	public aNgonNgu(Context context, int textViewResourceId,
			List<cNgonNgu> objects) {
		super(context, textViewResourceId, objects);

	}

	@SuppressLint("InflateParams")
	@NonNull
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {

		if (convertView == null) {
			// Inflated with no parent, hence the suppressed InflateParams warning.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_ngon_ngu, null);
		}

		TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
		TextView txtNameEn = (TextView) convertView.findViewById(R.id.txtNameEn);
		cNgonNgu x = getItem(position);

		// A null item leaves both text views as they were, so a recycled row keeps its previous
		// texts.
		if (x != null) {
			txtName.setText(x.Name);
			txtNameEn.setText(x.NameEn);

		}

		return convertView;
	}
}
