/*
 * Forwards a debounced tap on the register screen to doDeletePwd, so rapid repeat taps trigger it
 * once; the binder field is only stored.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterDeletePwdClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  RegisterDeletePwdClickListener(RegisterActivity$$ViewBinder binder,
      RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doDeletePwd();
  }
}
