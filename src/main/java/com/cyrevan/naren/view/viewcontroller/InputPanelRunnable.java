/*
 * Shows or hides the soft keyboard for one EditText when run. BaseActivity.setInputPanelShow posts
 * it to a Handler with no delay, so it runs after the current main-thread message.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class InputPanelRunnable
        implements Runnable
{
    InputPanelRunnable(BaseActivity paramBaseActivity, boolean paramBoolean, EditText paramEditText)
    {
        this.activity = paramBaseActivity;
        this.visible = paramBoolean;
        this.editText = paramEditText;
    }

    @Override
    public void run()
    {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");
        if (this.visible)
        {
            // Flag 2 is InputMethodManager.SHOW_FORCED.
            imm.showSoftInput(this.editText, 2);
            return;
        }
        // Hiding uses the EditText's window token, which is null when the view is not attached to
        // a window.
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }
    final BaseActivity activity;
    final EditText editText;
    final boolean visible;
}
