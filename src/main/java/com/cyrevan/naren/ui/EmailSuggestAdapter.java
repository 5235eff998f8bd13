/*
 * Adapter for the email auto-complete dropdown. EmailTextWatcher rewrites its items list through
 * getListString, and AdapterFilter returns that same list as filter results. getView shows each
 * entry as a gray text row. The list is created in the constructor and shared by reference, so the
 * watcher's edits appear on the next notify.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态加载调用系统自动补全的Adapter
 *
 */
public class EmailSuggestAdapter extends BaseAdapter implements Filterable  {
    private Context context;
    /**
     * Package-private so AdapterFilter can read it and replace it when it is null.
     */
    List<String> items;
    private AdapterFilter filter;

    public EmailSuggestAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<String>();
    }
    @Override
    public int getCount() {
        return items==null? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused for every later call.
        if (null == filter){
            filter = new AdapterFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items == null? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<String> getListString() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv ;
        // Styling is applied only to new TextViews; a recycled convertView already has it, so only
        // its text changes.
        if (convertView == null) {
            tv = new TextView(context);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(20);
            tv.setPadding(5, 10, 5, 10);
        } else {
            tv = (TextView)convertView;
        }
        tv.setText(items.get(position));
        return tv;

    }
}
