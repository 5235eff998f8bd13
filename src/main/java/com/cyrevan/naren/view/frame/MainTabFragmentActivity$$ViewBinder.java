/*
 * Butter Knife binder for MainTabFragmentActivity: bind looks up the required mainTabBottonView by
 * id and assigns it to the target's field, and unbind clears that field again.
 */
package com.cyrevan.naren.view.frame;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevan.naren.R;

public class MainTabFragmentActivity$$ViewBinder<T extends com.cyrevan.naren.view.frame.MainTabFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.mainTabBottonView, "field 'mainTabBottonView'");
        target.mainTabBottonView = finder.castView(view, R.id.mainTabBottonView, "field 'mainTabBottonView'");
    }

    @Override
    public void unbind(T target) {
        target.mainTabBottonView = null;
    }
}
