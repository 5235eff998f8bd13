/*
 * Supplies one PhotoView per picture in the list that ViewPagerActivity's pageType selects,
 * creating each page on demand and removing it when the pager drops it. instantiateItem points the
 * activity's currentPic at the page being built and loads its image through the application-wide
 * photoBitmapCache, or shows a lock image when the viewer may not see it.
 */
package com.cyrevan.naren.view.profile.photo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.R;
import uk.co.senab.photoview.PhotoView;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

class ViewPagerAdapter extends PagerAdapter  {//点击某一个图片后，之后左右滑动显示的图片.

    final ViewPagerActivity activity;

    ViewPagerAdapter(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (activity.pageType == 0) {
            if (activity.enterpriseResponse != null && activity.enterpriseResponse.pictures.size() > 0)
                return activity.enterpriseResponse.pictures.size();
            else
                return 0;
        } else if (activity.pageType == 1) {
            if (activity.shelfResponse != null && activity.shelfResponse.pictures.size() > 0)
                return activity.shelfResponse.pictures.size();
            else
                return 0;
        } else if (activity.pageType == 2) {
            if (activity.commonResponse != null && activity.commonResponse.pictures.size() > 0)
                return activity.commonResponse.pictures.size();
            else
                return 0;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        PhotoView img = new PhotoView(container.getContext());

        // The page's picture is read through currentPic, so this call must come first.
        activity.updateCurrentPic(position);
        if (activity.isOtherPeople) {
            String boletype = CommonDataUtils.getUser().boletype;
            String isaudited = CommonDataUtils.getUser().isaudited;
            // Someone else's photo is shown in full when the viewer's boletype is 2 or 3 and
            // isaudited is 1; any other viewer sees the large lock image for pictures whose
            // lockstate is 1.
            if ((boletype.equals("2") || boletype.equals("3")) && "1".equals(isaudited)) {
                //企业权限
                BaseApplication.getContext().photoBitmapCache.display(img, activity.currentPic.pic,false);
            } else {
                //登录者不是企业,普通用户或者游客
                if (activity.currentPic.lockstate.equalsIgnoreCase("1")) {
                    img.setImageResource(R.mipmap.lock_pic_large);
                } else {
                    BaseApplication.getContext().photoBitmapCache.display(img, activity.currentPic.pic,false);
                }
            }
        } else {
            BaseApplication.getContext().photoBitmapCache.display(img, activity.currentPic.pic,false);
        }

        container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        activity.viewPager.setObjectForPosition(img, position);
        return img;
    }
}
