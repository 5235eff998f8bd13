package com.cyrevan.naren.view.position;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.frame.fragment.ProfileUnitCollectFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 已订阅公司页面
 */
public class SubscriptionPostionActivity extends BaseActivity {

    /**
     * Filled by the generated view binder, so the field cannot be private. The layout must contain
     * R.id.toolbar.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initContentView() {
        setContentView(R.layout.subscription_postion_layout);
    }

    @Override
    protected void initEvents() {

        // The subscribed-company list goes into fragment_container. The toolbar title is set after
        // the commit.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fragment_container) == null) {
            ProfileUnitCollectFragment fragment = new ProfileUnitCollectFragment();
            manager.beginTransaction()
                    .add(R.id.fragment_container, fragment).show(fragment).commit();
        }
        initToolbar(toolbar, "已订阅公司");
    }


}
