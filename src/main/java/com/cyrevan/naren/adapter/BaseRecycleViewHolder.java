/*
 * Base holder that binds its annotated view fields with ButterKnife. It registers itself for
 * clicks and long clicks on the whole item view and turns them into OnItemClickListener calls
 * carrying the item at the holder's current adapter position.
 */
package com.cyrevan.naren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    final BaseRecycleAdapter adapter;

    public BaseRecycleViewHolder(BaseRecycleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    public void populate(T item){}

    private boolean dispatchItemClick(View view, boolean isLongClick) {
        int position = getAdapterPosition();
        // Ignores positions outside the list, such as -1 while a layout is pending, and the footer
        // row. A long click returns true only when it was dispatched; otherwise it is left
        // unconsumed.
        if (adapter.itemClickListener != null && adapter.list != null
                && position >= 0 && position < adapter.list.size()) {
            adapter.itemClickListener.onItemClick(view,  adapter.list.get(position), isLongClick);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        dispatchItemClick(view, false);
    }

    @Override
    public boolean onLongClick(View view) {
        return dispatchItemClick(view, true);
    }

}
