/*
 * Sets the subscription layout, then in initEvents adds one ProfileUnitCollectFragment through
 * addFragmentOnce and titles the toolbar. The toolbar field itself is filled through the
 * ButterKnife @Bind annotation and its ViewBinder.
 */
package com.cyrevan.naren.view.position;

import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.frame.fragment.ProfileUnitCollectFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 已订阅公司页面
 */
public class SubscriptionPostionActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initContentView() {
        setContentView(R.layout.subscription_postion_layout);
    }

    @Override
    protected void initEvents() {

        ProfileUnitCollectFragment fragment = new ProfileUnitCollectFragment();
        addFragmentOnce(fragment);
        initToolbar(toolbar, "已订阅公司");
    }


}
