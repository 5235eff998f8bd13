/*
 * Recycler adapter that lists PositionInfo items in profile rows, each bound by
 * ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder. Animation, the footer row and
 * item clicks come from BaseRecycleAdapter.
 */
package com.cyrevan.naren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PositionInfo;

import java.util.List;

public class ProfilePositionRecycleAdapter extends BaseRecycleAdapter<PositionInfo> {


    public ProfilePositionRecycleAdapter(Context context, List<PositionInfo> list) {
        super(context, list);
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_postion_lsit_item,parent,false);
        return new ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder(this, view);
    }
}
