// Stand-in for the Firebase Authentication user, not served by the registry: a display name and uid.
package com.google.firebase.auth;

public class FirebaseUser
{
    private final String displayName;
    private final String uid;

    public FirebaseUser(String displayName, String uid)
    {
        this.displayName = displayName;
        this.uid = uid;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getUid()
    {
        return uid;
    }
}
