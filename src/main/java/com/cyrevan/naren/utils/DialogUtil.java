package com.cyrevan.naren.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.cyrevan.naren.R;

/**
 * Short messages for the user in a dialog.
 */
public class DialogUtil {

    /**
     * Shows text in a message dialog with one button that closes it.
     */
    public static void showCustom(Context context, String text) {
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton(R.string.sure, null).show();
    }
}
