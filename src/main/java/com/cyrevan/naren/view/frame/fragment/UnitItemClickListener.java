/*
 * Item-click listener that the view binder sets on the subscription list. It passes every tap
 * straight to the fragment's onItemClick, which maps the position to a unit.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;
import android.widget.AdapterView;

class UnitItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileUnitCollectFragment$$ViewBinder binder;

    final ProfileUnitCollectFragment fragment;

    UnitItemClickListener(ProfileUnitCollectFragment$$ViewBinder binder, ProfileUnitCollectFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.onItemClick(adapterView, view, i, l);
    }
}
