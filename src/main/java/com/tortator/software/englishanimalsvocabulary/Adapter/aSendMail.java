package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.R;

/**
 * Reports a problem with a word: opens the mail app addressed to the support address, the
 * subject naming the word (TE) and its code (CO).
 */
public class aSendMail {

    public void showDialog(Activity activity, cTuVung tuVung) {
        String email = activity.getString(R.string.email_hotro);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.mail_tieude, tuVung.TE, tuVung.CO));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.mail_khongco, Toast.LENGTH_SHORT).show();
        }
    }
}
