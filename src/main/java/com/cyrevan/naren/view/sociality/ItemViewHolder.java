package com.cyrevan.naren.view.sociality;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the views of one row. All fields are package-visible and start null.
 */
class ItemViewHolder {
    ImageView avatarView;
    ImageView badgeView;
    TextView timeText;
    TextView nameText;
    TextView contentText;
    TextView actionText;
    TextView countText;
}
