/*
 * Receives the clicked view, the list item at that adapter position, and whether the click was a
 * long click.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, boolean isLongClick);
}
