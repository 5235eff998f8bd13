/*
 * Caches a history row's child views so SearchHistoryAdapter can skip lookups when rows are
 * recycled.
 */
package com.cyrevan.naren.view.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {

    TextView nameView;

    ImageView deleteIcon;

    LinearLayout clearHistoryLayout;
}
