/*
 * Forwards a debounced click to the landscape view's currentTrade method, keeping the binder and
 * target given at construction.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandscapeTradeClickListener extends DebouncingOnClickListener {
  final MyProfileInfoViewLandscapeView$$ViewBinder binder;
  final MyProfileInfoViewLandscapeView view;

  LandscapeTradeClickListener(MyProfileInfoViewLandscapeView$$ViewBinder binder, MyProfileInfoViewLandscapeView target) {
    this.binder = binder;
    this.view = target;
  }

  /**
   * Runs only for the clicks that the debouncing base class lets through.
   */
  @Override public void doClick(View v) {
    view.currentTrade();
  }
}
