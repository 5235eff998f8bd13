/*
 * Hosts a ProfileFragment in this activity's container and forwards successful activity results to
 * it. On back navigation it finishes, and first opens the main tab screen when the fragment
 * reports it was reached from RegisterActivity.
 */
package com.cyrevan.naren.view.profile;

import android.content.Intent;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.profile.fragment.ProfileFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class MyProfileInfoActivity extends BaseActivity {

    private ProfileFragment profileFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.custom_layout_container);
    }

    @Override
    protected void initEvents() {
        // Looks up the fragment the manager may already hold, for example after the activity is
        // recreated, so a new ProfileFragment is added only when the container has none.
        profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, profileFragment).
                    show(profileFragment).commit();
        }
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (profileFragment != null) {
                profileFragment.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        if (profileFragment != null) {
            // getFrom is checked with isNotNull before comparing, and only the value
            // RegisterActivity opens the main tab screen before this activity finishes.
            if (StringUtils.isNotNull(profileFragment.getFrom()) && "RegisterActivity".equals(profileFragment.getFrom())) {
                startActivity(MainTabViewPagerActivity.class,null);
            }
            finish();
        }
    }
}
