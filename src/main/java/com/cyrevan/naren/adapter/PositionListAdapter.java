/*
 * ListView adapter that shows PositionInfo items in the same row layout as
 * PositionCommonRecycleAdapter, either as positions or, in company mode, as companies. getView
 * inflates a row only when no recycled view is offered, finds its views once into a
 * PositionItemViewHolder kept as the tag, and then lets bindItem fill the row and attach new click
 * listeners for the current item. Those listeners report to callback, which they read at click
 * time. setDatas and setIsCompany send no notification, so the list changes only once the adapter
 * is refreshed or the rows are rebuilt.
 */
package com.cyrevan.naren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.List;

public class PositionListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<PositionInfo> positions = null;
    private Context context;
    private boolean isCompany = false;

    /**
     * Package-private so that the click listener classes can reach it.
     */
    PositionActionCallback callback;

    public PositionListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void setDatas(List<PositionInfo> positions) {
        this.positions = positions;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public void setOnProfileFavoriteListCallBack(PositionActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return positions == null ? 0 : positions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list or a position at or past the end.
        return positions != null && positions.size() > position ? positions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionItemViewHolder holder = null;

        // There is only one row type, so any recycled view comes from this method and carries a
        // PositionItemViewHolder tag.
        if (convertView == null) {
            holder = new PositionItemViewHolder();
            convertView = inflater.inflate(R.layout.position_common_lsit_item, parent, false);

            holder.logo = (ImageView) convertView.findViewById(R.id.img_company_logo);
            holder.readStateIcon = (ImageView) convertView.findViewById(R.id.imgReadState);
            holder.positionName = (TextView) convertView.findViewById(R.id.txt_position_name);
            holder.companyName = (TextView) convertView.findViewById(R.id.txt_company_name);
            // Looked up for every row, but it gets a listener only in position mode.
            holder.tryInterViewIcon = (ImageView) convertView.findViewById(R.id.img_postion_try_interView);
            holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.img_postion_favorite);
            convertView.setTag(holder);
        } else {
            holder = (PositionItemViewHolder) convertView.getTag();
        }

        PositionInfo info = (PositionInfo) getItem(position);
        bindItem(holder, info);

        return convertView;
    }

    private void bindItem(PositionItemViewHolder holder, PositionInfo position) {
        // Company mode shows unit_name as the title, the scale text, and subscription icons wired
        // to SubscriptionClickListener. Position mode shows position_name over unit_name, favorite
        // icons wired to FavoriteClickListener, and the try-interview listener.
        if (isCompany) {
            if (StringUtils.isNotNull(position.picname)) {
                // Loads the thumbnail variant: picname "abc" is requested as "abc_thum".
                BaseApplication.getContext().displayBitmapCache.display(holder.logo, position.picname + "_thum", false);
            } else {
                holder.logo.setImageResource(R.mipmap.postion_company_logo);
            }

            // Only "1" shows the subscribed icon; collected must not be null.
            if (position.collected.equals("1")) {
                holder.favoriteIcon.setImageResource(R.drawable.subscription_already_selector);
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.subscription_no_selector);
            }

            holder.positionName.setText(position.unit_name);
            holder.companyName.setText("规模：" + DisplayTextUtils.getUnitScaleText(context, position.scale));
            holder.favoriteIcon.setOnClickListener(new SubscriptionClickListener(this, position));
        } else {
            if (StringUtils.isNotNull(position.picname)) {
                BaseApplication.getContext().displayBitmapCache.display(holder.logo, position.picname + "_thum", false);
            } else {
                holder.logo.setImageResource(R.mipmap.postion_company_logo);
            }

            // Only "1" shows the favorited icon; any other value shows the empty one.
            if (position.collected.equals("1")) {
                holder.favoriteIcon.setImageResource(R.drawable.favorite_already_selector);
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.favorite_no_selector);
            }

            holder.companyName.setText(position.unit_name);
            holder.positionName.setText(position.position_name);
            holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, position));
            holder.tryInterViewIcon.setOnClickListener(new TryInterViewClickListener(this));
        }

        // Runs in both modes. A readstate other than "1" or "0" leaves the recycled row's marker
        // and title color unchanged, and readstate must not be null.
        if (position.readstate.equals("1")) {
            holder.readStateIcon.setVisibility(View.GONE);
            holder.positionName.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
        } else if (position.readstate.equals("0")) {
            holder.readStateIcon.setVisibility(View.VISIBLE);
            holder.positionName.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
        }
    }
}
