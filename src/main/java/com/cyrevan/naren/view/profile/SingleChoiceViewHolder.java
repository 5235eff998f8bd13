/*
 * Holds the check text and divider views of one SingleChoiceAdapter row, stored as the row's tag.
 */
package com.cyrevan.naren.view.profile;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class SingleChoiceViewHolder
{
    CheckedTextView checkedText;

    LinearLayout lineView;
}
