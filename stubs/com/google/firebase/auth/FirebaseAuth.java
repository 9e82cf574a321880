// Stand-in for Firebase Authentication, not served by the registry: holds the signed-in user in
// memory; the stand-in sign-in screen (com.firebase.ui.auth) sets and clears it.
package com.google.firebase.auth;

public class FirebaseAuth
{
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance()
    {
        return instance;
    }

    /** null until someone signs in. */
    public FirebaseUser getCurrentUser()
    {
        return currentUser;
    }

    /** Used by the sign-in stand-in; null signs out. */
    public void setCurrentUser(FirebaseUser user)
    {
        currentUser = user;
    }
}
