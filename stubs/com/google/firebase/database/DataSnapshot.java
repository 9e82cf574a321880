// Stand-in for the Firebase Realtime Database DataSnapshot, not served by the registry: the value
// of a node of the in-memory tree at the time of an event.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot
{
    private final Object node;

    DataSnapshot(Object node)
    {
        this.node = node;
    }

    /** null if missing, a leaf as stored, a List when the keys are "0","1",..., else a Map. */
    public Object getValue()
    {
        return toValue(node);
    }

    public Iterable<DataSnapshot> getChildren()
    {
        List<DataSnapshot> l = new ArrayList<>();
        if (node instanceof Map) for (Object c : ((Map<?, ?>) node).values()) l.add(new DataSnapshot(c));
        return l;
    }

    private static Object toValue(Object n)
    {
        if (!(n instanceof Map)) return n;
        Map<?, ?> m = (Map<?, ?>) n;
        int i = 0;
        boolean array = true;
        for (Object k : m.keySet()) if (!k.equals(String.valueOf(i++))) { array = false; break; }
        if (array)
        {
            List<Object> l = new ArrayList<>();
            for (Object c : m.values()) l.add(toValue(c));
            return l;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) r.put((String) e.getKey(), toValue(e.getValue()));
        return r;
    }
}
