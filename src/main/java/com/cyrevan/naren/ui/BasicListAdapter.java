/*
 * Minimal BaseAdapter over an untyped public list. It reports the list's size and entries and uses
 * the position as the id. Every row is drawn as a plain empty View, reusing convertView when one
 * is passed in.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView Adapter
 *
 */
 public class BasicListAdapter extends BaseAdapter {
    public ArrayList<?> items = null;
    private Context context;

    public BasicListAdapter() {
        super();
    }

    public BasicListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of an exception; a negative position
        // still reaches get().
        return position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
     public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if(convertView == null)  {
            // New row views are built from the context given to the one-argument constructor.
            v = new View(context);
        } else {
            v = convertView;
        }
        return v;
    }
}
