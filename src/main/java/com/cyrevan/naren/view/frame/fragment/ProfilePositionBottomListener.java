/*
 * Endless-scroll listener for the collected positions list. When the list reaches its bottom, it
 * asks the fragment to load the next page.
 */
package com.cyrevan.naren.view.frame.fragment;

import com.cyrevan.naren.callback.EndlessScrollListener;

class ProfilePositionBottomListener extends EndlessScrollListener
{
    final ProfilePostionCollectFragment fragment;

    ProfilePositionBottomListener(ProfilePostionCollectFragment fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public void onBottom()
    {
        // The base onBottom runs first, so its own bottom handling is done before the next page is
        // requested.
        super.onBottom();
        fragment.loadNextPage();
    }

}
