/*
 * Binds cTuVung words to square picture cells, one image per word and no text. A null list becomes
 * an empty one, so the adapter then reports zero items. Each call reuses the recycled view when
 * one is given and reads the picture from its tag. It sizes the picture to a quarter of the screen
 * width and sets the image found by the word's image code in R.drawable directly, without Picasso.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aImage extends BaseAdapter {



    private Context context;
    private List<cTuVung> mItems = new ArrayList<cTuVung>();
    private final LayoutInflater mInflater;

    public aImage(Context context, List<cTuVung> items) {
        if (context != null)
            this.context = context;

        this.mInflater = LayoutInflater.from(this.context);

        if (items != null) {
            this.mItems = items;
        }
    }

    public int getCount() {
        return this.mItems.size();
    }

    @Override
    public cTuVung getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Ids are the positions themselves, so they stay stable only while the list is unchanged.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.dong_chu_de_image, parent, false);
            // The ImageView is cached as a tag under its own id, so later binds of a recycled view
            // need no lookup.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }

        ImageView picture = (ImageView) view.getTag(R.id.picture);

        // A quarter of the system display width is used for both sides, so a 1080 px wide screen
        // yields a 270 by 270 picture.
        int metrics = Resources.getSystem().getDisplayMetrics().widthPixels / 4;

        picture.getLayoutParams().height = metrics;
        picture.getLayoutParams().width = metrics;
        picture.requestLayout();

        cTuVung  objectItem = getItem(position);

        // The recycled view's picture is cleared first, so a null entry, which returns without
        // setting an image, shows none.
        picture.setImageDrawable(null);
        if (objectItem == null)
            return view;

        try {
            int placeId;
            // The image is looked up by name in R.drawable. A missing name only prints the stack
            // trace and also leaves the picture empty.
            Field field = R.drawable.class.getField(objectItem.GetCodeImage());
           placeId= field.getInt(null);
            picture.setImageResource(placeId);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }




        return view;
    }


}
