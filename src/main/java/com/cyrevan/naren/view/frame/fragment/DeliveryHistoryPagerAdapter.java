/*
 * Supplies a ViewPager with pages from two parallel lists that addFragment fills in step, so
 * fragment i is shown under title i. FragmentStatePagerAdapter calls getCount and getItem to build
 * pages, and it may destroy and rebuild page fragments as the user swipes.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliveryHistoryPagerAdapter extends FragmentStatePagerAdapter
{
    private final List<Fragment> fragments = new ArrayList();
    private final List<String> titles = new ArrayList();
    final DeliveryHistoryFragment owner;

    public DeliveryHistoryPagerAdapter(DeliveryHistoryFragment owner, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.owner = owner;
    }

    /**
     * Both lists always grow together, which keeps each title at its fragment's index.
     */
    public void addFragment(Fragment fragment, String title)
    {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount()
    {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        // A position past the end gets the first fragment instead. For example, with 3 pages,
        // position 5 returns page 0.
        return position < this.fragments.size() ? this.fragments.get(position) : this.fragments.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return this.titles.get(position);
    }
}
