package com.cyrevan.naren.view.home;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.home.fragment.TelePhoneFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * Customer-service phone screen opened from SettingActivity. It hosts one TelePhoneFragment in
 * custom_layout_container; the fragment sets up its own toolbar.
 */
public class TelePhoneActivity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.custom_layout_container);
    }

    @Override
    protected void initEvents() {
        TelePhoneFragment telePhoneFragment = new TelePhoneFragment();
        addFragmentOnce(telePhoneFragment);
    }
}
