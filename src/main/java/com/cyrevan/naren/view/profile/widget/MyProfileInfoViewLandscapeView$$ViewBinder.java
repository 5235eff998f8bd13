/*
 * A ButterKnife binder for MyProfileInfoViewLandscapeView. bind finds four TextViews by id,
 * assigns them to the target's package-private fields, and puts a click listener, built with this
 * binder and the target, on each of four row containers. unbind clears only the four TextView
 * fields.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class MyProfileInfoViewLandscapeView$$ViewBinder<T extends MyProfileInfoViewLandscapeView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.currentTrade, "field 'currentTrade'");
    target.currentTrade = finder.castView(view, R.id.currentTrade, "field 'currentTrade'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.postionState, "field 'postionState'");
    target.postionState = finder.castView(view, R.id.postionState, "field 'postionState'");
    view = finder.findRequiredView(source, R.id.currentSalary, "field 'currentSalary'");
    target.currentSalary = finder.castView(view, R.id.currentSalary, "field 'currentSalary'");
    view = finder.findRequiredView(source, R.id.currentTrade_LL, "method 'currentTrade'");
    // Clicks on each row container are routed through a listener that holds the target.
    view.setOnClickListener(new LandscapeTradeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.phone_LL, "method 'phone'");
    view.setOnClickListener(new PhoneClickListener(this,target));
    view = finder.findRequiredView(source, R.id.postionState_LL, "method 'postionState'");
    view.setOnClickListener(new PositionClickListener(this,target));
    view = finder.findRequiredView(source, R.id.currentSalary_LL, "method 'currentSalary'");
    view.setOnClickListener(new SalaryClickListener(this,target));
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.currentTrade = null;
    target.phone = null;
    target.postionState = null;
    target.currentSalary = null;
  }
}
