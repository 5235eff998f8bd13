/*
 * Relays item clicks from the new-opportunity AdapterView to the fragment's own onItemClick. It
 * passes the same parent, view, position and id unchanged, so all selection handling stays in the
 * fragment.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;
import android.widget.AdapterView;

class NewOpportunityItemClickListener implements AdapterView.OnItemClickListener
{
    final NewOpportunityFragment$$ViewBinder binder;
    final NewOpportunityFragment fragment;

    NewOpportunityItemClickListener(NewOpportunityFragment$$ViewBinder binder, NewOpportunityFragment fragment)
    {

        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.onItemClick(parent, view, position, id);
    }
}
