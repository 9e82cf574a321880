/*
 * Shows a list of vocabulary rows in which each row is chosen by an index stored in the Notes
 * list, not by its own position in TuVungs. getView resolves the word and reuses or inflates
 * dong_list_tuvung. It fills the meaning, detail and word text, sizes the picture and loads it by
 * name from R.drawable, and draws the note button from the word's note state. Click handlers on
 * each row open a help dialog, toggle the note and save it through myTool with this adapter's
 * CodeChuDe, or play the word's US or UK sound and open the word dialog.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.software.englishanimalsvocabulary.Class.cSetting;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_TuVung;
import com.tortator.software.englishanimalsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class aListTuVung extends BaseAdapter {

    private final Context Context;
    private final Activity Activity;
    private final List<cTuVung> TuVungs;
    private final LayoutInflater mInflater;
    /**
     * Each entry is an index into TuVungs; the row count and the row order come from this list.
     */
    private final List<Integer> Notes;
    private final String CodeChuDe;
    private final myTool tantool;




    public aListTuVung(Activity activity, Context context, List<cTuVung> items, List<Integer> notes,String codeChuDe) {

        Context = context;
        Activity = activity;
        TuVungs = items;
        mInflater = LayoutInflater.from(context);
        Notes = notes;
        CodeChuDe=codeChuDe;
        tantool = new myTool(context);


    }

    /**
     * Resolves a drawable by field name through reflection, returning -1 when no such field exists
     * or it cannot be read.
     */
    private int GetIdAnh(String codeImage) {
        int r = -1;
        try {
            Field field = R.drawable.class.getField(codeImage);
            r = field.getInt(null);


        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return r;
    }

    /**
     * Builds a fresh cSetting on each call, so the choice between US and UK follows the isPlayUs
     * value at the moment of the tap.
     */
    private int GetId_mp3(cTuVung objectItem) {
        cSetting csetting=new cSetting(Context);
        String code =  csetting.isPlayUs ? objectItem.GetCodeUs() : objectItem.GetCodeUk();

        return Get_Id(code);
    }
    /**
     * Same lookup as GetIdAnh but in R.raw; -1 means no sound.
     */
    private int Get_Id(String codeMp3) {
        int r = -1;
        try {
            Field field = R.raw.class.getField(codeMp3);
            r = field.getInt(null);


        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return r;
    }

    public int getCount() {
        return Notes.size();
    }

    @Override
    public Integer getItem(int position) {

        return Notes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final cTuVung objectItem;
        try {
            // Any failure, such as a stored index past the end of TuVungs, returns the recycled
            // view unchanged.
            objectItem = TuVungs.get(getItem(position));
        } catch (Exception ex) {
            return convertView;
        }

        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.dong_list_tuvung, parent, false);
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
            view.setTag(R.id.txtTenNTV, view.findViewById(R.id.txtTenNTV));
            view.setTag(R.id.text, view.findViewById(R.id.text));

            view.setTag(R.id.textViewNghia, view.findViewById(R.id.textViewNghia));
            view.setTag(R.id.txtChiTietTuVung, view.findViewById(R.id.txtChiTietTuVung));
        }


        TextView textViewNghia = (TextView) view.getTag(R.id.textViewNghia);
        textViewNghia.setText(objectItem.Nghia);


        // Half the system display width minus 60 px, so a 1080 px wide screen gives a 480 by 480
        // picture.
        int metrics = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 60;
        ImageView picture = (ImageView) view.getTag(R.id.picture);
        picture.getLayoutParams().width = metrics;
        picture.getLayoutParams().height = metrics;
        picture.requestLayout();


        // The note button is looked up on every bind rather than cached as a tag; one drawable
        // marks a noted word and the other an unnoted one.
        final ImageButton ibtnNote = (ImageButton) view.findViewById(R.id.imageButtonNote);
        if (objectItem.GetNote()) {
            Picasso.with(Context).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(ibtnNote);
        } else {
            Picasso.with(Context).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(ibtnNote);
        }

        int placeAnh = GetIdAnh(objectItem.GetCodeImage());
        if (placeAnh != -1) {
            picture.setBackground(null);
            Picasso.with(Context).load(placeAnh).into(picture);
        } else {
            // A missing image clears the recycled view's picture and sets a fallback background,
            // which a later row with an image clears again.
            Picasso.with(Context).cancelRequest(picture);
            picture.setImageDrawable(null);
            picture.setBackgroundResource(R.drawable.loadhinhbiloi);
        }


        ((ImageButton) view.findViewById(R.id.imageButtonHelp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures the word from this bind, so a tap acts on the word the row
                // showed when it was last bound.
                new aSendMail().showDialog(Activity, objectItem);

            }
        });


        ibtnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word is looked up again from the position at tap time, and its note flag
                // flips only when WriteNotes reports success. The icon is then redrawn from the
                // resulting state, so a failed write leaves it as it was.
                int realPoss = getItem(position);
                cTuVung tempWord = TuVungs.get(realPoss);

                if (tempWord == null)
                    return;

                boolean note = tempWord.GetNote();

                if (tantool.WriteNotes(tempWord.GetIndex(), CodeChuDe))
                    tempWord.SetNote(!note);


                if (tempWord.GetNote()) {
                    Picasso.with(Context).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(ibtnNote);
                } else {
                    Picasso.with(Context).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(ibtnNote);
                }

            }
        });

        ImageView imageViewAnh = (ImageView) view.findViewById(R.id.picture);
        imageViewAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the picture plays the word's sound; binding a row plays none.
                int place_mp3 = GetId_mp3(objectItem);
                if (place_mp3 != -1)
                    tantool.PlaySound(place_mp3);
                try {
                    // The stored Context is cast to Activity; any exception here, including a
                    // failed cast, is ignored after the sound has already started.
                    new Dia_TuVung().showDialog((Activity) Context, objectItem);
                } catch (Exception ignored) {
                }
            }
        });


        TextView txtChiTiet = (TextView) view.getTag(R.id.txtChiTietTuVung);
        txtChiTiet.setText(objectItem.CT);

        TextView txtTenNTV = (TextView) view.getTag(R.id.txtTenNTV);
        txtTenNTV.setText(objectItem.TE);



        return view;
    }


}
