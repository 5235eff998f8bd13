/*
 * Binds the evaluation view's tv_edit field to the matching layout view and attaches a click
 * listener built from this binder and the target; unbind sets the field back to null.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevan.naren.R;

public class MyProfileInfoViewEvaluateView$$ViewBinder<T extends MyProfileInfoViewEvaluateView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with this description if the source has no tv_edit
        // view.
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'doEdit'");
        target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
        view.setOnClickListener(new EvaluateEditListener(this,target));
    }
    @Override
    public void unbind(T target) {
        target.tv_edit = null;
    }
}
