package com.cyrevan.naren.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user, e.g. a server err_msg.
 */
public class ToastUtils {

    /**
     * Shows text as a short toast. Nothing is shown for a null context or empty text.
     */
    public static void showCustom(Context context, String text) {
        if (context == null || !StringUtils.isNotNull(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
