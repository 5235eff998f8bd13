/*
 * Caches the views of one PositionListAdapter row, which is stored as the row's tag so recycled
 * rows skip the lookups.
 */
package com.cyrevan.naren.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PositionItemViewHolder {
        ImageView logo;
        ImageView readStateIcon;
        TextView positionName;
        TextView companyName;
        ImageView tryInterViewIcon;
        ImageView favoriteIcon;
    }
