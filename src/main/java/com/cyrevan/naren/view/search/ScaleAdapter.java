/*
 * Supplies company scale option rows to a ListView and highlights one chosen row. ScalePopup sets
 * the list and the selected index, then calls notifyDataSetChanged so the change shows. Each row
 * shows the scale name and a separator line; the chosen row gets blue text and a visible image.
 */
package com.cyrevan.naren.view.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.Scale;
import com.cyrevan.naren.utils.ByteUtils;

import java.util.List;

public class ScaleAdapter extends BaseAdapter {

    /**
     * Null until setScaleDatas is called, so the count is zero before then.
     */
    private List<Scale> scales;

    private Context context;

    /**
     * Starts at -1, so no row is highlighted until setSelectItem gives a real position.
     */
    private int selectedItem = -1;

    public ScaleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return scales == null ? 0 : scales.size();
    }

    @Override
    public Object getItem(int position) {
        return scales == null ? null : scales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row for each call instead of reusing convertView.
        View itemView = View.inflate(context, R.layout.search_select_type_option_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.select_type_option_item_name);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.select_type_option_item_image);
        LinearLayout lineLayout = (LinearLayout) itemView.findViewById(R.id.select_type_option_item_line);
        // 处理显示线条
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the bottom row's separator spans the full width. Other rows indent theirs by
        // ByteUtils.getPixel(20).
        if (position == getCount() - 1) {
            params.leftMargin = 0;
            lineLayout.setLayoutParams(params);
        } else {
            params.leftMargin = ByteUtils.getPixel(20);
            lineLayout.setLayoutParams(params);
        }
        // Needs scales to be set; ListView requests rows only while getCount is positive.
        textView.setText(scales.get(position).name);
        if (selectedItem == position) {
            textView.setTextColor(context.getResources().getColor(R.color.light_blue));
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
            imageView.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Stores the reference as given, so later edits to the caller's list appear after the next
     * redraw.
     */
    public void setScaleDatas(List<Scale> scales) {
        this.scales = scales;
    }

    /**
     * Takes effect only once the owner calls notifyDataSetChanged.
     */
    public void setSelectItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

}
