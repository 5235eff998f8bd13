/*
 * Relays a mobile number and its intent string from the input dialog to the landscape view's
 * onPhone callback.
 */
package com.cyrevan.naren.view.profile.widget;

import com.cyrevan.naren.ui.dialog.MobileInputCallback;

class PhoneSelectListener implements MobileInputCallback {
  final MyProfileInfoViewLandscapeView landscapeView;

  PhoneSelectListener(MyProfileInfoViewLandscapeView target) {
    this.landscapeView = target;
  }

  @Override public void onMobile(String value, String intent) {
    // With no callback registered, the number is dropped.
    if (landscapeView.landscapeViewRequestCallBack != null) {
      landscapeView.landscapeViewRequestCallBack.onPhone(value, intent);
    }
  }
}
