/*
 * Page listener that only records the selected page index into GuideView.currentPage, the value
 * GuideHandler reads when highlighting dots; the scroll callbacks do nothing.
 */
package com.cyrevan.naren.view.home.guide;

import com.cyrevan.naren.ui.pageTransformer.PageChangeListener;

class GuidePageListener implements PageChangeListener {
    final GuideView guideView;
    GuidePageListener(GuideView guideView) {
        this.guideView = guideView;
    }
    @Override
    public void onPageSelected(int position) {
        guideView.currentPage= position;
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
