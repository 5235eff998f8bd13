/*
 * Callback for two kinds of head clicks, each receiving the clicked view.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

public interface HeadClickListener {
    public abstract void onHeadListener(View view);

    public abstract void onHeadMyListener(View view);
}
