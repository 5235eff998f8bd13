/*
 * Recycler adapter that lists PositionInfo items in the shared row layout, each row bound by
 * PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder. The holder reads isCompany and
 * favoriteCallback from this adapter during binding and clicks. setIsCompany sends no change
 * notification, so rows already on screen switch mode only when they are rebound.
 */
package com.cyrevan.naren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PositionInfo;

import java.util.List;

public class PositionCommonRecycleAdapter extends BaseRecycleAdapter<PositionInfo> {


    boolean isCompany = false;


    FavoriteCallback favoriteCallback;

    public PositionCommonRecycleAdapter(Context context, List<PositionInfo> list) {
        super(context, list);
    }


    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_common_lsit_item, parent, false);
        return new PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder(this, view);
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public void setOnProfileFavoriteListCallBack(FavoriteCallback callback) {
        favoriteCallback = callback;
    }
}
