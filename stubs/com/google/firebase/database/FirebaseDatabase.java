// Stand-in for the Firebase Realtime Database client, not served by the registry: a real in-memory
// tree per database instance (one per url), with value listeners delivered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase
{
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    /** Integer keys first in numeric order, then the others lexicographically (push keys). */
    static final Comparator<String> KEYS = (a, b) ->
    {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    // Nodes are leaves (String, Number, Boolean) or TreeMaps (KEYS order); a write copies the maps
    // along its path, so a snapshot can keep the node it was given.
    private Object root;
    private final List<Query> queries = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    private static Integer asInt(String k)
    {
        if (!k.matches("0|-?[1-9][0-9]{0,9}")) return null;
        try { return Integer.valueOf(k); } catch (NumberFormatException e) { return null; }
    }

    public static FirebaseDatabase getInstance()
    {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url)
    {
        return instances.computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    /** Nothing is kept on disk here: the tree lives in memory only. */
    public void setPersistenceEnabled(boolean enabled)
    {
    }

    public DatabaseReference getReference()
    {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized void write(List<String> path, Object node)
    {
        root = put(root, path, 0, node);
        for (int i = 0; i < queries.size(); i++)
        {
            Query q = queries.get(i);
            if (isPrefix(q.path, path) || isPrefix(path, q.path)) post(listeners.get(i), read(q));
        }
    }

    synchronized void listen(Query q, ValueEventListener l)
    {
        queries.add(q);
        listeners.add(l);
        post(l, read(q));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object cur, List<String> path, int i, Object node)
    {
        if (i == path.size()) return node;
        TreeMap<String, Object> m = cur instanceof TreeMap ? new TreeMap<>((TreeMap<String, Object>) cur) : new TreeMap<>(KEYS);
        Object c = put(m.get(path.get(i)), path, i + 1, node);
        if (c == null) m.remove(path.get(i)); else m.put(path.get(i), c);
        return m.isEmpty() ? null : m;
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot read(Query q)
    {
        Object n = root;
        for (String k : q.path) n = n instanceof TreeMap ? ((TreeMap<String, Object>) n).get(k) : null;
        if (q.limit > 0 && n instanceof TreeMap)
        {
            TreeMap<String, Object> last = new TreeMap<>(KEYS);
            for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) n).descendingMap().entrySet())
            {
                if (last.size() == q.limit) break;
                last.put(e.getKey(), e.getValue());
            }
            n = last;
        }
        return new DataSnapshot(n);
    }

    private static boolean isPrefix(List<String> a, List<String> b)
    {
        return a.size() <= b.size() && b.subList(0, a.size()).equals(a);
    }

    private static void post(final ValueEventListener l, final DataSnapshot s)
    {
        new Handler(Looper.getMainLooper()).post(() -> l.onDataChange(s));
    }
}
