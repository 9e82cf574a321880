// Stand-in for FirebaseUI Auth, not served by the registry: its sign-in intent opens the plain
// SignInStandInActivity, and signOut clears the in-memory user.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public class AuthUI
{
    // No context reaches build(), so the package of the app this stand-in serves is named here.
    private static final String APP_PACKAGE = "com.tortator.software.englishanimalsvocabulary";
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance()
    {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder()
    {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context)
    {
        FirebaseAuth.getInstance().setCurrentUser(null);
        return Tasks.forResult(null);
    }

    public static class SignInIntentBuilder
    {
        /** No saved credentials exist here, so the flag changes nothing. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled)
        {
            return this;
        }

        public Intent build()
        {
            return new Intent().setClassName(APP_PACKAGE, SignInStandInActivity.class.getName());
        }
    }
}
