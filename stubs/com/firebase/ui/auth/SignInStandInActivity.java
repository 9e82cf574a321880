// Stand-in for the FirebaseUI Auth sign-in screen, not served by the registry: a typed display name
// signs in a new user (unique uid) and returns RESULT_OK; back returns RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.UUID;

public class SignInStandInActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("Display name");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v ->
        {
            String n = name.getText().toString().trim();
            if (n.isEmpty()) return;
            FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(n, UUID.randomUUID().toString()));
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }
}
