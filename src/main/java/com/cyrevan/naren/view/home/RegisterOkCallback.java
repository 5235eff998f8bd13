/*
 * When another registration route reports success, hides name_delete and moves focus to edtPsw,
 * making it touch-focusable first so that requestFocus can move focus there.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import com.cyrevan.naren.utils.OtherRegisterCallback;

class RegisterOkCallback implements OtherRegisterCallback {
  final RegisterActivity activity;

  RegisterOkCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void otherRegisterok() {
    activity.name_delete.setVisibility(View.GONE);
    activity.edtPsw.setFocusableInTouchMode(true);
    activity.edtPsw.setFocusable(true);
    activity.edtPsw.requestFocus();
  }
}
