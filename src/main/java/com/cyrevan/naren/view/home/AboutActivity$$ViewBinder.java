/*
 * A ButterKnife binder for AboutActivity. bind looks up each view in source, assigns the toolbar
 * and version text fields, and attaches click listeners for the check, service and feedback views.
 * ButterKnife's findRequiredView throws when an id is missing from the layout. unbind clears only
 * the two fields and leaves the click listeners in place.
 */
package com.cyrevan.naren.view.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevan.naren.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mTxtTextVersion = finder.castView((View) finder.findRequiredView(source, R.id.txt_version, "field 'mTxtTextVersion'"), R.id.txt_version, "field 'mTxtTextVersion'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_check, "method 'doCheck'");
    // Each listener holds both this binder and the target activity.
    view.setOnClickListener(
      new AboutCheckClickListener(this,
        target));
    view = (View) finder.findRequiredView(source, R.id.tv_service, "method 'doService'");
    view.setOnClickListener(
      new AboutServiceClickListener(this,
        target));
    view = (View) finder.findRequiredView(source, R.id.tv_feedback, "method 'doFeedback'");
    view.setOnClickListener(
      new AboutFeedbackClickListener(this,
        target));
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTxtTextVersion = null;
  }
}
