// Stand-in for the Firebase Realtime Database reference, not served by the registry: a path of the
// in-memory tree that reads, writes and makes push keys.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query
{
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastTime, count;

    DatabaseReference(FirebaseDatabase db, List<String> path)
    {
        super(db, path, 0);
    }

    public DatabaseReference child(String p)
    {
        List<String> l = new ArrayList<>(path);
        for (String k : p.split("/")) if (!k.isEmpty()) l.add(k);
        return new DatabaseReference(db, l);
    }

    /** A new child whose key sorts after every key pushed before it (time, then a counter). */
    public DatabaseReference push()
    {
        long t;
        long n;
        synchronized (DatabaseReference.class)
        {
            lastTime = t = Math.max(System.currentTimeMillis(), lastTime);
            n = count++;
        }
        // Real push keys end in twelve random characters; here those twelve encode one counter
        // shared by all references.
        return child(encode(t, 8) + encode(n, 12));
    }

    private static String encode(long v, int len)
    {
        char[] c = new char[len];
        for (int i = len - 1; i >= 0; i--, v >>>= 6) c[i] = CHARS.charAt((int) (v & 63));
        return new String(c);
    }

    /** Stores a leaf, a List (children "0","1",...), a Map or an object's fields; null removes. */
    public void setValue(Object value)
    {
        // Returns nothing, while Firebase's setValue returns a Task.
        db.write(path, toNode(value));
    }

    public Query limitToLast(int limit)
    {
        return new Query(db, path, limit);
    }

    private static Object toNode(Object v)
    {
        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) return v;
        TreeMap<String, Object> m = new TreeMap<>(FirebaseDatabase.KEYS);
        if (v instanceof List)
        {
            List<?> l = (List<?>) v;
            for (int i = 0; i < l.size(); i++) putNode(m, String.valueOf(i), l.get(i));
        }
        else if (v instanceof Map)
        {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) putNode(m, String.valueOf(e.getKey()), e.getValue());
        }
        else
        {
            for (Field f : v.getClass().getDeclaredFields())
            {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                try
                {
                    f.setAccessible(true);
                    putNode(m, f.getName(), f.get(v));
                }
                catch (IllegalAccessException e) { throw new IllegalArgumentException(e); }
            }
        }
        return m.isEmpty() ? null : m;
    }

    private static void putNode(TreeMap<String, Object> m, String key, Object value)
    {
        Object n = toNode(value);
        if (n != null) m.put(key, n);
    }
}
