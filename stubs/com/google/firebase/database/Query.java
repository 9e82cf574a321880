// Stand-in for the Firebase Realtime Database Query, not served by the registry: a path of the
// in-memory tree, optionally limited to its last children by key.
package com.google.firebase.database;

import java.util.List;

public class Query
{
    final FirebaseDatabase db;
    final List<String> path;
    final int limit;

    Query(FirebaseDatabase db, List<String> path, int limit)
    {
        this.db = db;
        this.path = path;
        this.limit = limit;
    }

    /** Fires at once (on the main thread) with the current value, then on every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener)
    {
        db.listen(this, listener);
        return listener;
    }
}
