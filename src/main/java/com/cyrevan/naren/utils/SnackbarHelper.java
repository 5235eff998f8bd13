/*
 * Shows a short snackbar at the top of the given activity, tinted with the primary colour when it
 * is a BaseActivity and black otherwise.
 */
package com.cyrevan.naren.utils;

import android.app.Activity;
import android.graphics.Color;

import com.nispok.snackbar.Snackbar;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class SnackbarHelper {
    public static void show(Activity activity, String text) {
        int color;
        if (activity instanceof BaseActivity) {
            color = ((BaseActivity) activity).getColorPrimary();
        } else {
            color = Color.BLACK;
        }
        // Caps alpha at 0xdd while keeping RGB, so opaque black 0xff000000 becomes 0xdd000000,
        // about 87% opaque.
        color &= 0xddffffff;
        Snackbar snackbar = Snackbar.with(activity.getApplicationContext())
                .color(color)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT.getDuration())
                .text(text)
                .widePosition(Snackbar.SnackbarPosition.TOP);
        com.nispok.snackbar.SnackbarManager.show(snackbar, activity);
    }
}
