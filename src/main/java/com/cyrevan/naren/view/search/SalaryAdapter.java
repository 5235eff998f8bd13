/*
 * Supplies salary option rows to a ListView and marks one row as selected. The popup that owns
 * this adapter sets the list and the selected index. After changing the index it must call
 * notifyDataSetChanged so the rows redraw. Each row shows the option name and a separator; the
 * selected row gets blue text and a visible image.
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
import com.cyrevan.naren.model.Salary;
import com.cyrevan.naren.utils.ByteUtils;

import java.util.List;

public class SalaryAdapter extends BaseAdapter {

    /**
     * Null until setSalaryDatas is called; until then getCount reports zero rows.
     */
    private List<Salary> salaries;

    private Context context;

    /**
     * -1 marks no row, because positions start at 0.
     */
    private int selectedItem = -1;

    public SalaryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return salaries == null ? 0 : salaries.size();
    }

    @Override
    public Object getItem(int position) {
        return salaries == null ? null : salaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated for each position; convertView is not used.
        View itemView = View.inflate(context, R.layout.search_select_type_option_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.select_type_option_item_name);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.select_type_option_item_image);
        LinearLayout lineLayout = (LinearLayout) itemView.findViewById(R.id.select_type_option_item_line);

        // 处理显示线条
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The last row's separator has no left margin. Every other row's separator is inset by
        // ByteUtils.getPixel(20).
        if (position == getCount() - 1) {
            params.leftMargin = 0;
            lineLayout.setLayoutParams(params);
        } else {
            params.leftMargin = ByteUtils.getPixel(20);
            lineLayout.setLayoutParams(params);
        }

        // Reads salaries directly. ListView asks for rows only when getCount is above zero, so the
        // list is set by this point.
        textView.setText(salaries.get(position).name);
        // Exactly one row matches selectedItem, unless it is -1 or out of range.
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
     * Keeps the caller's list reference without copying it, so changes to that list show on the
     * next redraw.
     */
    public void setSalaryDatas(List<Salary> salaries) {
        this.salaries = salaries;

    }

    public void setSelectItem(int selectedItem) {

        this.selectedItem = selectedItem;
    }

}
