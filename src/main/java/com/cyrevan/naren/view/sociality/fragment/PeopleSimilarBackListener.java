/*
 * Title-bar left-button handler that finishes the similar-people fragment's host activity on each
 * click.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

class PeopleSimilarBackListener implements View.OnClickListener {

    final PeopleSimilarFragment fragment;

    PeopleSimilarBackListener(PeopleSimilarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}
