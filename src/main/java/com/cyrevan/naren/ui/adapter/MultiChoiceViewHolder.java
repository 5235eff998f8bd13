/*
 * Caches a multi-choice row's checkable text view and its container, stored as the row's tag.
 */
package com.cyrevan.naren.ui.adapter;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class MultiChoiceViewHolder {
    public CheckedTextView checkedTextView;
    //项容器
    public LinearLayout container;
}
