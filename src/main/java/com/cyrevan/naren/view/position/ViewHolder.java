/*
 * Holds the views of one list row together so they can be reached without repeated lookups.
 */
package com.cyrevan.naren.view.position;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.ui.CircularImage;

class ViewHolder {

    public TextView title;
    public CircularImage avatar;
    public LinearLayout container;
    public boolean enabled;
    public TextView status;
    public ImageView icon;
    public TextView subtitle;

    /**
     * Rows start enabled; callers change the flag.
     */
    ViewHolder() {
        enabled = true;
    }
}
