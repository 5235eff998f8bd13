/*
 * Adapter callback for the collected units list. Only subscription taps act: each one sends a
 * "del" request for that unit. Interview and favorite events are ignored.
 */
package com.cyrevan.naren.view.frame.fragment;

import com.cyrevan.naren.adapter.PositionActionCallback;

class ProfileUnitFavoriteListener implements PositionActionCallback
{
    final ProfileUnitCollectFragment fragment;

    ProfileUnitFavoriteListener(ProfileUnitCollectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTryInterView()
    {

    }

    @Override
    public void onFavorite(String id, String state)
    {

    }

    @Override
    public void onSubscription(String id, String state)
    {
        // Taps made while more units are loading are dropped. Otherwise the third argument is the
        // number of units already loaded, for example 12, or 15 before any response exists, and
        // refreshPending is set after the request. The state argument is not read.
        if (!fragment.loadingMore)
        {
            fragment.loadUnits("del",id,fragment.unitResponse != null ? fragment.unitResponse.units.size() : 15);
            fragment.refreshPending = true;
        }
    }
}
