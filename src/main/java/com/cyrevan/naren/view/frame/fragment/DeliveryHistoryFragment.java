package com.cyrevan.naren.view.frame.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;

/**
 * First page of the main screen: a tab strip over a pager with the positions the user applied
 * for (ProfilePostionFragment) and the favourite positions (ProfilePostionCollectFragment). Both
 * pages live in this fragment's child fragment manager.
 */
public class DeliveryHistoryFragment extends BaseFragment {

    @Bind(R.id.deliveryTabs)
    TabLayout deliveryTabs;
    @Bind(R.id.deliveryViewPager)
    ViewPager deliveryViewPager;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.main_tab_one_view, container, false);
    }

    @Override
    protected void initViews(View v) {
        DeliveryHistoryPagerAdapter adapter = new DeliveryHistoryPagerAdapter(this, getChildFragmentManager());
        adapter.addFragment(new ProfilePostionFragment(), "我申请的职位");
        adapter.addFragment(new ProfilePostionCollectFragment(), "我收藏的职位");
        deliveryViewPager.setAdapter(adapter);
        // The tab titles come from the adapter's getPageTitle.
        deliveryTabs.setupWithViewPager(deliveryViewPager);
    }
}
