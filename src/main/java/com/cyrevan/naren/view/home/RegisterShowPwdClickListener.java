/*
 * Forwards a debounced click to RegisterActivity.doShowPwd, with the DebouncingOnClickListener
 * base filtering rapid repeat taps; the binder it holds is not used.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterShowPwdClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  RegisterShowPwdClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doShowPwd();
  }
}
