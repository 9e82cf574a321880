/*
 * Binds a list of cNhomTu items to cells that each show a picture and a name. The constructor
 * keeps the given list, or an empty one when null is passed, so getCount then returns zero.
 * getView inflates dong_chu_de only when no view is recycled and caches its two child views as
 * tags. It then sizes the picture from the screen width, loads the drawable named by the item's
 * DrawableId through Picasso, and sets the name text.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.software.englishanimalsvocabulary.Class.cNhomTu;
import com.tortator.software.englishanimalsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aChuDe extends BaseAdapter {



    private Context context;
    private List<cNhomTu> mItems = new ArrayList<cNhomTu>();
    private final LayoutInflater mInflater;

    public aChuDe(Context context, List<cNhomTu> items) {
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
    public cNhomTu getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.dong_chu_de, parent, false);
            // The child views are stored as tags keyed by their own ids, so binding a recycled
            // view needs no findViewById lookups.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
            view.setTag(R.id.txtTenNTV, view.findViewById(R.id.txtTenNTV));
        }

        ImageView picture = (ImageView) view.getTag(R.id.picture);


        // Half the full display width in pixels, read from the system resources rather than this
        // adapter's context; on a 1080 px wide screen the picture becomes 540 wide and 600 high.
        int metrics = Resources.getSystem().getDisplayMetrics().widthPixels / 2;

        picture.getLayoutParams().height = metrics + 60;
        picture.getLayoutParams().width = metrics;
        picture.requestLayout();


        cNhomTu objectItem = getItem(position);

        try {
            int placeId;
            // DrawableId is a field name in R.drawable, resolved by reflection. An unknown name
            // prints the stack trace and shows the loadhinhbiloi image.
            Field field = R.drawable.class.getField(objectItem.DrawableId);
            placeId = field.getInt(null);
            Picasso.with(context).load(placeId).into(picture);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Picasso.with(context).load(R.drawable.loadhinhbiloi).into(picture);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        TextView txtTenNTV = (TextView) view.getTag(R.id.txtTenNTV);
        txtTenNTV.setText(objectItem.Name);


        return view;
    }


}
