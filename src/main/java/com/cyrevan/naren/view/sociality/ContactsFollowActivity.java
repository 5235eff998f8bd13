/*
 * Contacts screen that hosts three follow fragments behind a sliding tab bar and offers an
 * add-friend action in the toolbar menu. initContentView inflates follow_view, and initEvents then
 * fills the tab view, so mAbSlidingTabView must already be bound when initEvents runs. The
 * fragment list and the tab name list are handed over together, and a tab's label belongs to the
 * fragment at the same index. Selecting the add-friend menu item opens PeopleSimilarActivity.
 */
package com.cyrevan.naren.view.sociality;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.fixtab.AbSlidingSmoothFixTabView;
import com.cyrevan.naren.view.sociality.fragment.FollowAttentionFragment;
import com.cyrevan.naren.view.sociality.fragment.FollowFansFragment;
import com.cyrevan.naren.view.sociality.fragment.FollowFriendFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactsFollowActivity extends BaseActivity {
    @Bind(R.id.mAbSlidingTabView)AbSlidingSmoothFixTabView mAbSlidingTabView;
    @Bind(R.id.toolbar)Toolbar toolbar;

    @Override
    protected void initContentView() {
        setContentView(R.layout.follow_view);
    }

    @Override
    protected void initEvents() {
        // A limit of 3 is at least the page count, so swiping between the three tabs keeps each
        // fragment alive.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(3);
        FollowFansFragment mMyRecieveFragment= new FollowFansFragment();
        FollowAttentionFragment mMyNoReplayFragment=new FollowAttentionFragment();
        FollowFriendFragment myFriendFragment=new FollowFriendFragment();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(mMyRecieveFragment);
        fragments.add(mMyNoReplayFragment);
        fragments.add(myFriendFragment);

        // Order must match the fragment list: index 0 labels FollowFansFragment, index 1
        // FollowAttentionFragment, index 2 FollowFriendFragment.
        List<String> tabNames = new ArrayList<String>();
        tabNames.add("职友");
        tabNames.add( "我关注的");
        tabNames.add( "好友");
            mAbSlidingTabView.setTabTextSize(17);
            mAbSlidingTabView.setTabColor(activity.getResources().getColor(R.color.list_sub_text_color));
            mAbSlidingTabView.setTabSelectedColor(activity.getResources().getColor(R.color.light_blue));
            mAbSlidingTabView.setTabLayoutBackgroundResource(R.mipmap.slide_top);
            // The colors, size and background set above come before this call, so the created tabs
            // can pick them up.
            mAbSlidingTabView.addItemViews(tabNames,fragments);
            mAbSlidingTabView.setTabPadding(20,8,20,8);
        initToolbar(toolbar,getResources().getString(R.string.contacts));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addfriend, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the add-friend item; any other id falls to the base class, whose answer
        // is returned unchanged.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.btnAddFriend:
                startActivity(PeopleSimilarActivity.class,null);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
