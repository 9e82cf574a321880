/*
 * Binds cMoreApp entries to square picture cells, with each image loaded by Picasso from the
 * entry's UrlAnh string. The list reference is stored as given, with no null check, so getCount
 * reads its current size.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.software.englishanimalsvocabulary.Class.cMoreApp;
import com.tortator.software.englishanimalsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class aMoreApp extends BaseAdapter {



	private Context context;
	private final List<cMoreApp> mItems ;
	private final LayoutInflater mInflater;

	public aMoreApp(Context context, List<cMoreApp> items) {
		if (context != null)
			this.context = context;

		this.mInflater = LayoutInflater.from(this.context);

		mItems = items;

	}

	public int getCount() {
		return this.mItems.size();
	}

	@Override
	public cMoreApp getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			view = mInflater.inflate(R.layout.dong_more_app, parent, false);
			// Only the ImageView is cached as a tag, since it is the only view this adapter binds.
			view.setTag(R.id.picture, view.findViewById(R.id.picture));
		}

		ImageView picture = (ImageView) view.getTag(R.id.picture);


		// Half the system display width is used for both sides, so a 1080 px wide screen gives 540
		// by 540.
		int metrics = Resources.getSystem().getDisplayMetrics().widthPixels / 2;

		picture.getLayoutParams().height = metrics;
		picture.getLayoutParams().width = metrics;
		picture.requestLayout();


		cMoreApp objectItem = getItem(position);

		Picasso.with(context).load(objectItem.UrlAnh).into(picture);


		return view;
	}


}
