/*
 * Renders a list of Property entries as option rows and highlights one selected row. The owner
 * sets the list through setPropertyDatas and the highlighted index through setSelectItem. getView
 * reads both each time a row is drawn, so after changing either one the caller must call
 * notifyDataSetChanged to repaint. With no list set, the count is zero and no rows are drawn.
 */
package com.cyrevan.naren.view.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.Property;
import com.cyrevan.naren.utils.ByteUtils;

import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private Context context;
    private List<Property> properties;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSelectItem is called.
     */
    private int selectedIndex = -1;

    public PropertyAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return properties == null ? 0 : properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties == null ? null : properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View parentView = View.inflate(context, R.layout.search_select_type_option_item, null);
        TextView textView = (TextView) parentView.findViewById(R.id.select_type_option_item_name);
        ImageView imageView = (ImageView) parentView.findViewById(R.id.select_type_option_item_image);

        LinearLayout lineLayout = (LinearLayout) parentView.findViewById(R.id.select_type_option_item_line);
        LayoutParams LParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The last row's divider spans the full width with no left margin, while every other
        // divider is indented by 20 converted through ByteUtils.getPixel; for a list of 10, only
        // position 9 gets margin 0.
        if (position == (getCount() - 1)) {
            LParams.leftMargin = 0;
            lineLayout.setLayoutParams(LParams);
        } else {
            LParams.leftMargin = ByteUtils.getPixel(20);
            lineLayout.setLayoutParams(LParams);
        }

        textView.setText(properties.get(position).name);

        // The selected row gets light blue text and a visible image; every other row uses the
        // normal text color and hides the image with GONE, so it takes no space.
        if (selectedIndex == position) {
            textView.setTextColor(context.getResources().getColor(R.color.light_blue));
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
            imageView.setVisibility(View.GONE);
        }
        return parentView;
    }

    public void setPropertyDatas(List<Property> propertyList) {
        this.properties = propertyList;
    }

    public void setSelectItem(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
