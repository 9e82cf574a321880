/*
 * A spelling quiz over the words of the current word group in Globals.NhomTu: each word is shown
 * as its US or UK phonetic plus meaning, with its picture and sound, and the player types the
 * English word. ShowTuVung(i) loads the word that cGame gives for index i. Next checks the typed
 * text against TE, and Skip counts a miss. Both advance the shared index dem until it reaches
 * Game.Size, when the result dialog opens. Sound and picture ids are found by reflecting on R.raw
 * and R.drawable field names taken from the word. New Game shows the current result, resets the
 * counters and builds a fresh cGame from the same list.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Class.cGame;
import com.tortator.software.englishanimalsvocabulary.Class.cSetting;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_KetQua;
import com.tortator.software.englishanimalsvocabulary.Dialog.Dia_TuVung;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class pGame3 extends AppCompatActivity {
    private cGame Game;
    private cSetting Setting;
    private TextView textViewSoCauConLai, textViewPhienAmUs, txtTrue, txtFalse;
    private EditText editTextTen;
    private ImageButton imageButtonHinhAnh;
    private Button imageButtonNext;
    private cTuVung TuVung;
    private myTool tantool;

    /**
     * dungs counts correct answers, sais counts skipped words, and dem is the 0-based index of the
     * word on screen; all three are shared by the button handlers and reset only by New Game.
     */
    private int dungs = 0, sais = 0, dem = 0;

    private Globals globals;


    /**
     * The meaning that myTool returns for the word's CO code in Globals.CodeNgonNgu is preferred;
     * the word's stored Nghia is used only when that lookup returns null.
     */
    private String GetNghia(cTuVung cTV) {
        String ketqua = tantool.GetNghiaTuVung(cTV.CO, Globals.CodeNgonNgu);

        if (ketqua != null) return ketqua;

        return cTV.Nghia;
    }

    /**
     * Turns a sound name into a resource id by reading the public static field of that name on
     * R.raw; a name with no field, or a field that can't be read, gives 0, which callers pass
     * straight to PlaySound.
     */
    private int Getidmp3(String codemp3) {
        Field myField = null;
        try {
            myField = R.raw.class.getField(codemp3);
        } catch (Exception ex) {
            return 0;
        }

        int idx = 0;
        try {
            idx = myField.getInt(null);
        } catch (IllegalAccessException e) {
            idx = 0;
            e.printStackTrace();
        }

        return idx;
    }

    /**
     * cTV only decides whether to show anything; the dialog itself is given the TuVung field, and
     * any exception it throws is swallowed.
     */
    private void ShowInfo(cTuVung cTV) {
        if (cTV != null) {
            try {
                new Dia_TuVung().showDialog(this, TuVung);
            } catch (Exception e) {
            }
        }
    }

    private void ShowTuVung(int i) {
        // The counter is 1-based and is written before the null check, so index 2 of 10 shows
        // "3/10" even if no word comes back for it.
        textViewSoCauConLai.setText((i + 1) + "/" + Game.Size);
        TuVung = Game.GetTuVungDung(i);
        if (TuVung == null) return;

        // The word's Nghia is overwritten with the resolved meaning, so the word dialog opened
        // from the picture shows the same text.
        TuVung.Nghia =   GetNghia(TuVung) ;

        // Setting.isPlayUs chooses both the phonetic line and the sound, so the two always match.
        if (Setting.isPlayUs) {
            textViewPhienAmUs.setText(TuVung.US + "\n" + TuVung.Nghia);
            tantool.PlaySound(Getidmp3(TuVung.GetCodeUs()));
        } else {
            textViewPhienAmUs.setText(TuVung.UK + "\n" + TuVung.Nghia);
            tantool.PlaySound(Getidmp3(TuVung.GetCodeUk()));
        }

        String nameHinh = TuVung.GetCodeImage();

        // Any failure here, such as a missing drawable name, loads the loadhinhbiloi picture
        // instead, so the image never keeps the previous word's picture.
        Field myField = null;
        try {
            myField = R.drawable.class.getField(nameHinh);

            int id = myField.getInt(null);

            Picasso.with(getApplicationContext()).load(id).into(imageButtonHinhAnh);

        } catch (Exception e) {
            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
        }

        editTextTen.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p_game3);

        tantool = new myTool(getApplicationContext());

        globals = (Globals) getApplicationContext();

        // Only an empty "Chu_De" extra closes the screen; a missing extra passes, because
        // "".equals(null) is false, and the extra is not otherwise used here.
        if ("".equals(getIntent().getStringExtra("Chu_De"))) {
            this.finish();
            return;
        }

        // The words come from the static Globals.NhomTu, not from the intent, so a group must
        // already be set; a null list closes the screen.
        final List<cTuVung> TuVungs = Globals.NhomTu.GetTuVungs();
        if (TuVungs == null) {
            this.finish();
            return;
        }

        Game = new cGame(TuVungs);

        Setting = new cSetting(getApplicationContext());

        dem = 0;

        textViewSoCauConLai = (TextView) findViewById(R.id.textViewSoCauConLai);
        editTextTen = (EditText) findViewById(R.id.editTextTen);
        txtTrue = (TextView) findViewById(R.id.txtTrue);
        txtFalse = (TextView) findViewById(R.id.txtFalse);

        textViewPhienAmUs = (TextView) findViewById(R.id.txtUs);
        imageButtonHinhAnh = (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        // Tapping the picture replays the current word's sound and opens its word dialog.
        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id;
                if (Setting.isPlayUs) {
                    id = Getidmp3(TuVung.GetCodeUs());
                } else {
                    id = Getidmp3(TuVung.GetCodeUk());
                }
                tantool.PlaySound(id);
                ShowInfo(TuVung);
            }
        });


        imageButtonNext = (Button) findViewById(R.id.imageButtonNext);
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both sides are lowercased and the input is trimmed, so " Cat " matches a TE of
                // "cat".
                String temp = editTextTen.getText().toString();
                temp = temp.trim().toLowerCase();

                if (temp.equals(TuVung.TE.toLowerCase())) {

                    dungs++;
                    txtTrue.setText("" + dungs);
                    txtFalse.setText("" + sais);
                    // Only a correct answer moves on. After the last word, dem equals Game.Size,
                    // Next and Skip are disabled and the result dialog shows dungs out of Game.Size.
                    dem++;

                    if (dem < Game.Size) {
                        ShowTuVung(dem);
                    } else {
                        imageButtonNext.setEnabled(false);
                        findViewById(R.id.bntBoQua).setEnabled(false);
                        try {
                            new Dia_KetQua().showDialog(pGame3.this, dungs, Game.Size);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // A wrong answer clears the box and replays the sound; dem stays put and no
                    // counter changes, so the player retries the same word.
                    editTextTen.setText("");
                    int id = 0;
                    if (Setting.isPlayUs) {
                        id = Getidmp3(TuVung.GetCodeUs());
                    } else {
                        id = Getidmp3(TuVung.GetCodeUk());
                    }
                    tantool.PlaySound(id);
                }
            }
        });


        Button bntBackHome = (Button) findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pGame3.this.finish();
            }
        });

        final Button bntBoQua = (Button) findViewById(R.id.bntBoQua);
        bntBoQua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip always moves on and always adds one to sais, also on the last word, where
                // it then disables Next and Skip and shows the result.
                dem++;

                if (dem < Game.Size) {
                    ShowTuVung(dem);
                    sais++;
                } else {
                    sais++;
                    imageButtonNext.setEnabled(false);
                    bntBoQua.setEnabled(false);
                    try {
                        new Dia_KetQua().showDialog(pGame3.this, dungs, Game.Size);
                    } catch (Exception e) {

                    }
                }

                txtFalse.setText("" + sais);
                txtTrue.setText("" + dungs);
            }
        });


        Button bntNewGame = (Button) findViewById(R.id.bntNewGame3);
        bntNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result dialog for the round being abandoned is shown first, even partway
                // through, before everything is reset.
                try {
                    new Dia_KetQua().showDialog(pGame3.this, dungs, Game.Size);
                } catch (Exception e) {

                }

                dem = 0;
                imageButtonNext.setEnabled(true);
                bntBoQua.setEnabled(true);

                dungs = 0;
                sais = 0;
                txtTrue.setText("" + dungs);
                txtFalse.setText("" + sais);

                // A new cGame is built from the same TuVungs list captured in onCreate, and play
                // restarts at index 0.
                Game = new cGame(TuVungs);
                ShowTuVung(0);
            }
        });

        // dem is 0 here, so the first word is shown as soon as the screen opens.
        ShowTuVung(dem);
    }
}
