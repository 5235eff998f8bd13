/*
 * Swaps the visible fragment of MainTabFragmentActivity when a tab is selected, recording the
 * shown one in the activity's currentTab.
 */
package com.cyrevan.naren.view.frame;

import android.support.v4.app.FragmentTransaction;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.frame.widget.TabSelectListener;

class TabChangeListener implements TabSelectListener {
    final MainTabFragmentActivity activity;

    TabChangeListener(MainTabFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void currentItem(int position) {
        // Example: with currentTab 0, position 2 hides fragments[0], shows fragments[2] and sets
        // currentTab to 2, while selecting 2 again commits nothing; positions outside 0 to 2 throw
        // ArrayIndexOutOfBoundsException.
        if (activity.currentTab != position) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(activity.fragments[activity.currentTab]);
            if (!activity.fragments[position].isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, activity.fragments[position]);
            }
            fragmentTransaction.show(activity.fragments[position]).commit();
        }
        activity.currentTab = position;
    }
}
