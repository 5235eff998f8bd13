/*
 * Binds SubscriptionPostionActivity's toolbar for ButterKnife: bind looks up the required
 * R.id.toolbar view in the source and assigns it to the target's toolbar field, and unbind sets
 * that field back to null.
 */
package com.cyrevan.naren.view.position;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class SubscriptionPostionActivity$$ViewBinder<T extends SubscriptionPostionActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
    }
}
