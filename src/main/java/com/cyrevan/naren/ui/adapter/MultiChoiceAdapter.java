/*
 * List adapter that renders strings as CheckedTextView rows. Each row's checked flag lives in
 * selectedMap, keyed by list index. A setDatas overload must run before the list asks for its
 * count, since datas starts null. Callers toggle rows by writing into the map from getIsSelected.
 * They read choices back as a 1/0 flag string or as comma-joined titles.
 */
package com.cyrevan.naren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.BasicListAdapter;
import com.cyrevan.naren.utils.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiChoiceAdapter extends BasicListAdapter {
    private Context context;
    // 用来控制CheckBox的选中状况
    private HashMap<Integer, Boolean> selectedMap;
    private LayoutInflater inflater = null;
    private ArrayList<String> datas;

    public MultiChoiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        selectedMap = new HashMap<Integer, Boolean>();
    }

    /**
     * Returns the live map, so writes from callers directly change what getView, getSelected and
     * getSelectedTitle report.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return selectedMap;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException until setDatas has supplied a list.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Emits one character per map entry, '1' for checked and '0' otherwise. For example, three
     * rows with only the middle one checked give "010" when the map yields keys in index order;
     * HashMap itself does not promise that order.
     */
    public String getSelected() {
        StringBuilder sb = new StringBuilder();

        Iterator<Map.Entry<Integer, Boolean>> iter = selectedMap.entrySet()
                .iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            Integer key = entry.getKey();

            // Unboxing means a null value stored in the map throws NullPointerException here.
            boolean val = entry.getValue();
            if (val == true)
                sb.append("1");
            else
                sb.append("0");
        }

        return sb.toString();

    }

    /**
     * Joins the texts of checked rows with commas: ["A","B","C"] with 0 and 2 checked yields
     * "A,C". With nothing checked it returns "".
     */
    public String getSelectedTitle() {
        String data = "";

        Iterator<Map.Entry<Integer, Boolean>> iter = selectedMap.entrySet()
                .iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            Integer key = entry.getKey();

            boolean val = entry.getValue();
            if (val == true) {
                // Each checked key must be a valid index into datas; a map set through
                // setIsSelected with extra keys throws IndexOutOfBoundsException.
                data += datas.get(key);
                data += ",";
            }
        }

        // Text was appended only with a trailing comma, so whenever a comma exists the last
        // character is that separator and gets cut.
        if (selectedMap.keySet().size() > 0 && data.contains(",")) {
            data = data.substring(0, data.length() - 1);
        }
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiChoiceViewHolder holder;
        // Recycled rows reuse the holder from their tag and skip inflation and view lookups.
        if (convertView == null) {
            holder = new MultiChoiceViewHolder();
            convertView = inflater.inflate(R.layout.multi_choice_list_item,
                    null);
            holder.checkedTextView = (CheckedTextView) convertView
                    .findViewById(R.id.checkedTextView);
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.llLinee);
            convertView.setTag(holder);
        } else {
            holder = (MultiChoiceViewHolder) convertView.getTag();
        }

        // 设置CheckedTextView中的文字
        holder.checkedTextView.setText(datas.get(position));
        // 设置CheckedTextView应该被选中还是不选中
        holder.checkedTextView
                .setChecked(getIsSelected().get(position));

        // Fresh params each call because a recycled row may switch between last and not-last.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Rows other than the last get a left margin of ByteUtils.getPixel(20); both branches set
        // params so recycled rows never keep a stale margin.
        if (position == (getCount() - 1)) {
            lp.leftMargin = 0;
            holder.container.setLayoutParams(lp);
        } else {
            lp.leftMargin = ByteUtils.getPixel(20);
            holder.container.setLayoutParams(lp);
        }

        // The superclass getView runs only for its side effects; its returned view is ignored.
        super.getView(position, convertView, parent);
        return convertView;

    }

    /**
     * Keeps the caller's list, not a copy, and marks every index unselected. Keys from a longer
     * earlier list are removed from the map.
     */
    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;

        getIsSelected().clear();
        for (int i = 0; i < this.datas.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    /**
     * Copies the array elements into a new list, unlike the list overload, and resets all
     * selections the same way; a null array throws.
     */
    public void setDatas(String[] datas) {
        this.datas = new ArrayList<String>();

        for (int i = 0; i < datas.length; i++) {
            this.datas.add(datas[i]);
        }

        getIsSelected().clear();
        for (int i = 0; i < this.datas.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    /**
     * This replaces this adapter's map. It must hold a Boolean for every shown position, because
     * getView unboxes it.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        selectedMap = isSelected;
    }

}
