/*
 * Passes the key and value chosen in a picker to the landscape view's callback as the current
 * salary; the index and extra arguments are ignored.
 */
package com.cyrevan.naren.view.profile.widget;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class SalarySelectListener implements PickerResultListener {
  final MyProfileInfoViewLandscapeView landscapeView;

  SalarySelectListener(MyProfileInfoViewLandscapeView target) {
    this.landscapeView = target;
  }

  @Override public void myOnSelect(String key, String value, int index, String extraKey, String extraValue, int extraIndex) {
    // With no callback registered, the choice is dropped.
    if (landscapeView.landscapeViewRequestCallBack != null) {
      landscapeView.landscapeViewRequestCallBack.onCurrentSalary(key, value);
    }
  }
}
