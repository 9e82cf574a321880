// Stand-in for FirebaseUI's FirebaseListAdapter, not served by the registry: a BaseAdapter over the
// children of a Query of the in-memory database, rebuilt as model objects by field name.
package com.firebase.ui.database;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FirebaseListAdapter<T> extends BaseAdapter
{
    private final Activity activity;
    private final Class<T> modelClass;
    private final int modelLayout;
    private List<DataSnapshot> items = new ArrayList<>();

    public FirebaseListAdapter(Activity activity, Class<T> modelClass, int modelLayout, Query query)
    {
        this.activity = activity;
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        query.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot)
            {
                List<DataSnapshot> l = new ArrayList<>();
                for (DataSnapshot c : snapshot.getChildren()) l.add(c);
                items = l;
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error)
            {
            }
        });
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    /** The child at position rebuilt as T: a leaf of that type, or T's fields set by name. */
    @Override
    public T getItem(int position)
    {
        // FirebaseUI builds the item with Firebase's class mapper, which fills public fields and
        // setters only; this stub instead sets every declared non-static field by name, private
        // ones included.
        Object v = items.get(position).getValue();
        if (modelClass.isInstance(v)) return modelClass.cast(v);
        try
        {
            T model = modelClass.getDeclaredConstructor().newInstance();
            if (v instanceof Map)
            {
                Map<?, ?> m = (Map<?, ?>) v;
                for (Field f : modelClass.getDeclaredFields())
                {
                    if (Modifier.isStatic(f.getModifiers()) || !m.containsKey(f.getName())) continue;
                    f.setAccessible(true);
                    f.set(model, convert(m.get(f.getName()), f.getType()));
                }
            }
            return model;
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
    }

    private static Object convert(Object v, Class<?> type)
    {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return v;
    }

    /**
     * The position is used as the id, while FirebaseUI's adapter gives the hash code of the item's
     * key.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView != null ? convertView : activity.getLayoutInflater().inflate(modelLayout, parent, false);
        populateView(v, getItem(position), position);
        return v;
    }

    protected abstract void populateView(View v, T model, int position);
}
