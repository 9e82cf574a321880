/*
 * Shows noted words as rows, where each list entry is an index into TuVungs rather than a word
 * itself. getView turns the position into an index with getItem and the index into a word with
 * GetTuVung. It returns the recycled view early when either gives its failure value of -1 or null.
 * The row gets the meaning for CodeNgonNgu from myTool, the note icon, the word picture, the texts
 * with the US and UK forms wrapped in slashes, and click handlers for the word dialog, the help
 * dialog, the note toggle and the US and UK sounds.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_TuVung;
import com.tortator.software.englishanimalsvocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class aNotes extends ArrayAdapter<Integer> {

	private final Context myContext;
	private final myTool tantool;
	private final String CodeNgonNgu;
	private final String Code_chuDe;

	private final List<cTuVung> TuVungs;
	private final Activity Activity;
	/**
	 * The same list is given to the superclass; getCount and getItem read it directly.
	 */
	private final List<Integer> Notes;



	public aNotes(Activity c, Context context, int textViewResourceId,
			List<cTuVung> tuVungs, List<Integer> notes, String code_chuDe , String codeNgonNgu) {

		super(context, textViewResourceId, notes);

		myContext = context;

		tantool = new myTool(myContext);

		Code_chuDe = code_chuDe;
		TuVungs = tuVungs;
		Activity = c;
		CodeNgonNgu =codeNgonNgu;
		Notes=notes;

	}



	/**
	 * Resolves a raw resource id by field name, returning 0 when the name is missing or
	 * unreadable, so 0 is the no-sound value here.
	 */
	private int GetIdFile(String codeAm) {
		int r = 0;
		try {
			Field field = R.raw.class.getField(codeAm);
			try {
				r = field.getInt(null);
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			}

		} catch (Exception ignored) {

		}

		return r;
	}

	/**
	 * A null word also yields 0; Us chooses between the word's US and UK sound codes.
	 */
	private int GetIdMp3( cTuVung objectItem, boolean Us) {

		if (objectItem == null)
			return 0;

		String codeName = Us ? objectItem.GetCodeUs() : objectItem.GetCodeUk();

		return GetIdFile(codeName);

	}

	public cTuVung GetTuVung(int index) {
		cTuVung tuVung = null;
		try {
			tuVung = TuVungs.get(index);
		} catch (Exception ignored) {

		}
		return tuVung;
	}

	@Override
	public int getCount() {
		return Notes.size();
	}

	/**
	 * Out-of-range positions return -1 instead of throwing, and every caller in this class checks
	 * for that value.
	 */
	@Override
	public Integer getItem(int position) {
		try {
			return Notes.get(position);

		} catch (Exception ignored) {
		}
		return -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@NonNull
	public View getView(final int position, View convertView, @NonNull ViewGroup parent) {


		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_note, null);
		}
		final ImageView ibtnNote = (ImageView) convertView
				.findViewById(R.id.imageViewNote);

		int vitri = getItem(position);

		if (vitri == -1)
			return convertView;

		final cTuVung tempWord = GetTuVung(vitri);

		if (tempWord == null)
			return convertView;

		// The meaning is overwritten on the shared word object whenever myTool returns a non-null
		// text, so the change stays on that element of TuVungs.
		String nghia = tantool.GetNghiaTuVung(tempWord.CO, CodeNgonNgu);
		if (nghia != null)
			tempWord.Nghia = nghia;

		if (tempWord.GetNote()) {
			Picasso.with(myContext).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(ibtnNote);
		} else {
			Picasso.with(myContext).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(ibtnNote);
		}


		ImageView ibtnViewWord = (ImageView) convertView
				.findViewById(R.id.imageViewHinhAnh);
		ibtnViewWord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each listener resolves the word again from its position at tap time instead of
				// capturing tempWord, and does nothing if the index or the word is gone.
				int vitri = getItem(position);

				if (vitri == -1)
					return;

				final cTuVung tuVung = GetTuVung(vitri);

				if (tuVung == null)
					return;

				new Dia_TuVung().showDialog((Activity) myContext, tuVung);
			}
		});


		try {

			// Any failure of the reflective lookup, not only a missing name, shows loadhinhbiloi
			// instead.
			Field p = R.drawable.class.getField(tempWord.GetCodeImage());
			int placeid = p.getInt(null);

			Picasso.with(getContext()).load(placeid).into(ibtnViewWord);

		} catch (Exception e) {
			Picasso.with(getContext()).load(R.drawable.loadhinhbiloi).into(ibtnViewWord);

		}

		TextView txtTen = (TextView) convertView.findViewById(R.id.textViewTen);
		TextView txtNghia = (TextView) convertView
				.findViewById(R.id.textViewNghia);
		TextView pUS = (TextView) convertView
				.findViewById(R.id.textViewPhienAmUs);

		TextView pUk = (TextView) convertView
				.findViewById(R.id.textViewPhienAmUk);
		TextView CT = (TextView) convertView.findViewById(R.id.txtChiTiet);

		try {
			txtTen.setText(tempWord.TE);
			txtNghia.setText(tempWord.Nghia);
			// Slashes wrap each form, so a US value of abc shows /abc/; if setting the texts
			// fails, the other texts are cleared and each form shows a single slash.
			pUS.setText("/" + tempWord.US + "/");
			pUk.setText("/" + tempWord.UK + "/");
			CT.setText(tempWord.CT);
		} catch (Exception e) {

			txtTen.setText("");
			txtNghia.setText("");
			pUS.setText("/");
			pUk.setText("/");
			CT.setText("");
		}

		final ImageView ibtnHelpNote = (ImageView) convertView
				.findViewById(R.id.imageViewHelp);
		ibtnHelpNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int vitri = getItem(position);

				if (vitri == -1)
					return;

				final cTuVung tuVung = GetTuVung(vitri);

				if (tuVung == null)
					return;

				new aSendMail().showDialog(Activity, tuVung);

			}
		});

		ibtnNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int vitri = getItem(position);

				if (vitri == -1)
					return;

				final cTuVung tuVung = GetTuVung(vitri);

				if (tuVung == null)
					return;

				// The flag flips only when WriteNotes with Code_chuDe reports success, and the
				// icon is then redrawn from the resulting state.
				boolean note = tuVung.GetNote();
				if (tantool.WriteNotes(tuVung.GetIndex(), Code_chuDe))
					tuVung.SetNote(!note);


				if (tuVung.GetNote()) {
					Picasso.with(myContext).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(ibtnNote);
				} else {
					Picasso.with(myContext).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(ibtnNote);
				}


			}
		});

		final ImageView ibtnPlayUs = (ImageView) convertView
				.findViewById(R.id.imageViewPlayUs);
		ibtnPlayUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int vitri = getItem(position);

				if (vitri == -1)
					return;

				final cTuVung tuVung = GetTuVung(vitri);

				if (tuVung == null)
					return;

				// A result of 0 from GetIdMp3 means no sound file, so nothing plays.
				int a = GetIdMp3( tuVung, true);

				if (a != 0)
					tantool.PlaySound(a);

			}
		});

		final ImageView ibtnPlayUK = (ImageView) convertView
				.findViewById(R.id.imageViewPlayUk);
		ibtnPlayUK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int vitri = getItem(position);

				if (vitri == -1)
					return;

				final cTuVung tuVung = GetTuVung(vitri);

				if (tuVung == null)
					return;

				// Same as the US button, but with the word's UK sound code.
				int a = GetIdMp3( tuVung, false);
				if (a != 0)
					tantool.PlaySound(a);

			}
		});
		return convertView;
	}


}
