/*
 * Click handler for one tab of VerticalFlipperLayout. It shows that tab's content view, records
 * its index as selectedIndex, and then calls toggle, which compares that index with the active
 * tab.
 */
package com.cyrevan.naren.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final VerticalFlipperLayout layout;

    final int index;

    TabClickListener(final VerticalFlipperLayout layout , final int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        this.layout.setContentView(this.layout.contentViews.get(this.index));
        this.layout.selectedIndex = this.index;
        this.layout.toggle();
    }
}
