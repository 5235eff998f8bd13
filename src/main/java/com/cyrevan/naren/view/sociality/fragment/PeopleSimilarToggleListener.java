/*
 * Title-bar click handler that calls the fragment's toggleLayoutMode on each click to switch
 * between list and grid.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

class PeopleSimilarToggleListener implements View.OnClickListener {

    final PeopleSimilarFragment fragment;

    PeopleSimilarToggleListener(PeopleSimilarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleLayoutMode();
    }

}
