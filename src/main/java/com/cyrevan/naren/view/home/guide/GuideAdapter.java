/*
 * Pager adapter that serves the guide fragments straight from GuideView's fragments list, so page
 * count and order follow that list.
 */
package com.cyrevan.naren.view.home.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class GuideAdapter extends FragmentStatePagerAdapter{
    final GuideView guideView;
    public GuideAdapter(GuideView guideView,FragmentManager supportFragmentManager){
        super(supportFragmentManager);
        this.guideView = guideView;
    }
    @Override
    public int getCount() {
        return guideView.fragments.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed whenever notifyDataSetChanged is called, so
        // the pager drops and re-creates its fragments instead of keeping the old ones.
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {
        return  guideView.fragments.get(position);
    }

}
