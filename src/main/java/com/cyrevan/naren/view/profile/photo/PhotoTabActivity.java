/*
 * Shows the album as two sliding tabs under a toolbar titled with the album string, with a
 * PhotoGridFragment in the first tab and a PhotoTabFragment in the second. initData finds the
 * toolbar and the tab view, and initEvents uses them to set the title and build the tabs, so
 * initData has to run first.
 */
package com.cyrevan.naren.view.profile.photo;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.fixtab.AbSlidingSmoothFixTabView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoTabActivity extends BaseActivity {

    public Toolbar toolbar;
    private AbSlidingSmoothFixTabView tabView;
    private String from;

    @Override
    protected void initContentView() {
        setContentView(R.layout.tab_photo_list);
    }

    @Override
    protected void initViews() {
        from = intentExtras.getString("FROM");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initEvents() {
        initToolbar(toolbar, getString(R.string.album));
        initTabs();
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabView = (AbSlidingSmoothFixTabView) findViewById(R.id.mAbSlidingTabView);
    }

    private void initTabs() {
        // An offscreen limit of 2 keeps both tab fragments alive while the user switches between
        // them.
        tabView.getViewPager().setOffscreenPageLimit(2);
        Fragment enterprise = new PhotoGridFragment();
        Fragment peoples = new PhotoTabFragment();
        // Fragments and titles are paired by index, so the two lists must keep the same order and
        // length.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(enterprise);
        fragments.add(peoples);
        List<String> tabs = new ArrayList<>();
        tabs.add("企业");
        tabs.add("个人");
        tabView.setTabTextSize(17);
        tabView.setTabColor(this.activity.getResources().getColor(R.color.list_sub_text_color));
        tabView.setTabSelectedColor(this.activity.getResources().getColor(R.color.light_blue));
        tabView.setTabLayoutBackgroundResource(R.mipmap.slide_top);
        // Tab text size and colours are set before the items are added.
        tabView.addItemViews(tabs, fragments);
        tabView.setTabPadding(20, 10, 20, 10);
    }
}
