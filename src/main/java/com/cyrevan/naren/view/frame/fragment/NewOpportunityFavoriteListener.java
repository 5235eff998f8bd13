/*
 * Adapter callback for the new-opportunity list that turns a favorite tap into an add or delete
 * request on the fragment. Interview and subscription events do nothing.
 */
package com.cyrevan.naren.view.frame.fragment;

import com.cyrevan.naren.adapter.PositionActionCallback;

class NewOpportunityFavoriteListener implements PositionActionCallback
{
    final NewOpportunityFragment fragment;

    NewOpportunityFavoriteListener(NewOpportunityFragment fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public void onTryInterView()
    {

    }

    @Override
    public void onFavorite(String positionID, String state)
    {
        // A state of "1" sends "del" and any other value, such as "0", sends "add", so each tap
        // asks for the opposite of the item's current state.
        if (state.equals("1"))
        {
            fragment.requestFavorite("del", positionID);
        }
        else
        {
            fragment.requestFavorite("add", positionID);
        }
    }

    @Override
    public void onSubscription(String id, String state)
    {

    }
}
