/*
 * Calls RegisterActivity.doRegister on each debounced click, so a quick double tap submits only
 * once; the binder passed in is stored but unread.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  RegisterSubmitClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doRegister();
  }
}
