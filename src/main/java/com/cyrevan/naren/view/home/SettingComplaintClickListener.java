/*
 * Calls SettingActivity.doEachComplat on each debounced click, opening the complaint screen once
 * despite rapid taps; the binder is stored but not read.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingComplaintClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingComplaintClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doEachComplat();
  }
}
