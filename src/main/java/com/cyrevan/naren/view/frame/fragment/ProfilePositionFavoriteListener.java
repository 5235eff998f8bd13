/*
 * Favorite callback for the collected positions list. Each accepted tap sends a "del" request for
 * that position, whatever its state, and marks a refresh as pending. Subscription events are
 * ignored.
 */
package com.cyrevan.naren.view.frame.fragment;

import com.cyrevan.naren.adapter.FavoriteCallback;

class ProfilePositionFavoriteListener implements FavoriteCallback
{

    final ProfilePostionCollectFragment fragment;

    ProfilePositionFavoriteListener(ProfilePostionCollectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFavorite(String positionID, String state)
    {
        // Taps made while the fragment is loading are dropped. No request is sent and the pending
        // flag is left unchanged.
        if (!fragment.loading)
        {
            // The third argument is the number of positions already loaded, for example 20 when 20
            // are shown, or 15 before any response exists.
            fragment.requestFavorites("del", positionID,fragment.favoriteResponse != null ? fragment.favoriteResponse.positions.size() : 15);
            fragment.pendingRefresh = true;
        }
    }

    @Override
    public void onSubscription(String id, String state)
    {

    }
}
