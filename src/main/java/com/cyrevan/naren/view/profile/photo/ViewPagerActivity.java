/*
 * Pages through one photo list full screen and, for the user's own photos, lets them lock, unlock
 * or delete the picture being shown. The intent supplies up to three lists, a TYPE that picks
 * which one is used, the starting position and whether the photos belong to someone else. The
 * right title-bar button opens an options dialog whose callback calls editPhoto. A successful edit
 * reloads the list, and the reload broadcasts a refresh to the matching album screen, then
 * rebuilds the pager through initEvents or closes the screen when the list is empty.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.model.PicInfo;
import com.cyrevan.naren.param.EditPhotoParam;
import com.cyrevan.naren.param.PhotoListParam;
import com.cyrevan.naren.response.PhotoListResponse;
import com.cyrevan.naren.ui.HackyViewPager;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.jazzyViewpager.TransitionEffect;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class ViewPagerActivity extends BaseActivity {

    /**
     * Only the response chosen by pageType is read; its pictures list drives the title, the
     * adapter and currentPic.
     */
    PhotoListResponse commonResponse, shelfResponse, enterpriseResponse;

    HackyViewPager viewPager;

    /**
     * 0 selects the enterprise list, 1 the shelf list and 2 the common album; types 1 and 2 both
     * use the self picture type on the server.
     */
    int pageType = -1;//个人，企业，点击的类型
    /**
     * Index into the selected list; it is clamped after a delete in onMsgSearchComplete.
     */
    int position = -1;
    /**
     * Set only by the delete callback; it tells the next list result to clamp position.
     */
    boolean needsReload;

    /* top title bar begin */
    private LinearLayout leftButton;
    private LinearLayout rightButton;
    TextView titleText;
    /* top title bar end */

    LinearLayout lockButtonLayout;
    boolean isOtherPeople;

    /**
     * Picture the dialog callback acts on. Building a page in the adapter also moves it, so
     * showPicOptions resets it from position before it opens the dialog.
     */
    PicInfo currentPic;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_view_pager);
    }

    @Override
    protected void initViews() {
        commonResponse = (PhotoListResponse) intentExtras.getSerializable("picResponse");//相册响应
        shelfResponse = (PhotoListResponse) intentExtras.getSerializable("HRSHELF");
        enterpriseResponse = (PhotoListResponse) intentExtras.getSerializable("HRENTERPRISE");
        // Bundle.getInt returns 0 when TYPE is missing, which selects the enterprise list.
        pageType = intentExtras.getInt("TYPE");
        // The key is read exactly as spelled here.
        position = intentExtras.getInt("POSTION");
        isOtherPeople = intentExtras.getBoolean("isotherpeople");//是不是其他人
    }

    @Override
    protected void initListeners() {
        viewPager.setOnPageChangeListener(new ViewPagerPageListener(this));//左右滑动时的监听
        leftButton.setOnClickListener(new ViewPagerCloseListener(this));
        rightButton.setOnClickListener(new ViewPagerRetryListener(this));
    }

    /**
     * Runs at start and again after every successful reload, resetting the buttons, the title,
     * currentPic and a fresh adapter.
     */
    @Override
    protected void initEvents() {


        if (isOtherPeople) {//查看别人的照片时不显示编辑
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }

        // One-based index for the title: position 0 of 5 pictures shows as 1/5.
        int demo = position + 1;

        if (pageType == 0) {
            if (enterpriseResponse != null && enterpriseResponse.pictures.size() > position)
                currentPic = enterpriseResponse.pictures.get(position);
            titleText.setText("企业 " + demo + "/" + enterpriseResponse.pictures.size());
        } else if (pageType == 1) {
            if (shelfResponse != null && shelfResponse.pictures.size() > position)
                currentPic = shelfResponse.pictures.get(position);
            titleText.setText("个人 " + demo + "/" + shelfResponse.pictures.size());
        } else if (pageType == 2) {
            if (commonResponse != null && commonResponse.pictures.size() > position)
                currentPic = commonResponse.pictures.get(position);
            titleText.setText(demo + "/" + commonResponse.pictures.size());
        }

        if (isOtherPeople) {
            lockButtonLayout.setVisibility(View.GONE);
        } else {
            // Relies on currentPic having been set by the branch above; a lockstate of 1 shows the
            // lock bar.
            if (currentPic.lockstate.equalsIgnoreCase("1")) {
                lockButtonLayout.setVisibility(View.VISIBLE);
            } else
                lockButtonLayout.setVisibility(View.GONE);
        }
        viewPager.setTransitionEffect(TransitionEffect.CubeOut);
        viewPager.setPageMargin(200);
        viewPager.setAdapter(new ViewPagerAdapter(this));//显示图片
        viewPager.setCurrentItem(position);//显示哪一个图片
    }

    @Override
    protected void initData() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        leftButton = (LinearLayout) findViewById(R.id.llLeftBtn);
        rightButton = (LinearLayout) findViewById(R.id.llRightBtn);
        titleText = (TextView) findViewById(R.id.txtTitle);
        lockButtonLayout = (LinearLayout) findViewById(R.id.pic_lock_buttom);
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
        switch (param.key) {
            case PHOTO_LIST:/*图片列表*/
                switch ((Integer) param.attachment) {
                    case 0:
                        // After a delete, position 1 falls back to 0 and an index past the new end moves
                        // to the last picture; other indexes are kept.
                        if (needsReload) {//加载完成后
                            needsReload = false;
                            if (position == 1)
                                position = 0;
                            PhotoListResponse reloaded = (PhotoListResponse) param.response;
                            // Example: deleting the last of 5 pictures at position 4 leaves 4, so
                            // position becomes 3; an empty list gives 0, and the screen then
                            // closes.
                            if (reloaded != null && reloaded.pictures != null && position >= reloaded.pictures.size())
                                position = Math.max(0, reloaded.pictures.size() - 1);
                        }
                        // Each branch replaces its own response, closes the progress opened by
                        // editPhoto and broadcasts to its album screen; PhotoCommonActivity
                        // listens for the common action.
                        if (pageType == 0) {//企业
                            enterpriseResponse = (PhotoListResponse) param.response;
                            closeProgressEspecially();
                            if (enterpriseResponse.err_code == 0) {
                                sendBroadcast(new Intent("com.naren.photo.enterprise"));//刷新广播
                                if (enterpriseResponse.pictures.size() <= 0)
                                    finish();
                                else
                                    initEvents();
                            } else {
                                ToastUtils.showCustom(activity, "操作失败");
                            }
                        } else if (pageType == 1) {//个人展示/个人
                            shelfResponse = (PhotoListResponse) param.response;
                            closeProgressEspecially();
                            if (shelfResponse.err_code == 0) {
                                sendBroadcast(new Intent("com.naren.photo.shelf"));
                                if (shelfResponse.pictures.size() <= 0)
                                    finish();
                                else
                                    initEvents();
                            } else {
                                ToastUtils.showCustom(activity, "操作失败");
                            }
                        } else if (pageType == 2) {//相册
                            commonResponse = (PhotoListResponse) param.response;
                            closeProgressEspecially();
                            if (commonResponse.err_code == 0) {
                                sendBroadcast(new Intent("com.naren.photo.common"));
                                if (commonResponse.pictures.size() <= 0)
                                    finish();
                                else
                                    initEvents();
                            } else {
                                ToastUtils.showCustom(activity, "操作失败");
                            }
                        }
                        break;
                }
                break;
            case EDIT_PHOTO:
                // On success the progress stays up until the reload returns and closes it; on
                // failure it is closed here.
                if (param.response.err_code == 0) {
                    loadPhotoList();
                } else {
                    closeProgressEspecially();
                    ToastUtils.showCustom(activity, "操作失败");
                }
                break;
        }
    }

    // 根据页码更新当前图片
    void updateCurrentPic(int index) {
        if (pageType == 0) {
            if (enterpriseResponse != null && enterpriseResponse.pictures.size() > index)
                currentPic = enterpriseResponse.pictures.get(index);
        } else if (pageType == 1) {
            if (shelfResponse != null && shelfResponse.pictures.size() > index)
                currentPic = shelfResponse.pictures.get(index);
        } else if (pageType == 2 && commonResponse != null && commonResponse.pictures.size() > index) {
            currentPic = commonResponse.pictures.get(index);
        }
    }


    /**
     * Uses the logged-in user's id and asks for page 0 with 36 items in every lock state; a
     * pageType other than 0, 1 or 2 leaves pictype unset.
     */
    private void loadPhotoList() {//PHOTO_LIST
        PhotoListParam photoListParam = new PhotoListParam();
        photoListParam.lockstate = "all";
        photoListParam.user_id = CommonDataUtils.getUserId();
        photoListParam.countofpage = String.valueOf(36);
        photoListParam.page_index = "0";

        if (pageType == 0)
            photoListParam.pictype = "enterprise";
        else if (pageType == 1)
            photoListParam.pictype = "self";
        else if (pageType == 2)
            photoListParam.pictype = "self";

        RequestStarter.startRequest(photoListParam, Integer.valueOf(0), RequestType.PHOTO_LIST, handler, ApiUrl.URL_PHOTO_LIST);
    }

    final void showPicOptions() {
        if (pageType == 0) {//编辑企业相册
            if (enterpriseResponse != null && enterpriseResponse.pictures.size() > position)
                currentPic = enterpriseResponse.pictures.get(position);
        } else if (pageType == 1) {
            if (shelfResponse != null && shelfResponse.pictures.size() > position)
                currentPic = shelfResponse.pictures.get(position);
        } else if (pageType == 2) {
            if (commonResponse != null && commonResponse.pictures.size() > position)
                currentPic = commonResponse.pictures.get(position);
        }
        // A lockstate of 0 means unlocked, so the left button's label changes with it and the
        // callback toggles it.
        String text = currentPic.lockstate.equals("0")?"企业可见":"全部可见";
        AlertDialogs.showAlertDialogAddCancle(activity, new ViewPagerDialogCallback(this), "编辑图片",
                "可以设置图片权限以及删除图片", text, "删除图片", 0);

    }


    /**
     * type is lock, unlock or del, coming from ViewPagerDialogCallback. The progress shown here is
     * closed in onMsgSearchComplete.
     */
    void editPhoto(String type, PicInfo picInfo) {
        onShowProgress(null, "正在加载中...");
        EditPhotoParam param = new EditPhotoParam();
        param.dealtype = type;
        if (pageType == 0) {
            param.pictype = "enterprise";
        } else if (pageType == 1) {
            param.pictype = "self";
        } else if (pageType == 2) {
            param.pictype = "self";
        }
        param.user_id = CommonDataUtils.getUserId();
        param.picid = picInfo.pic_id;
        RequestStarter.startRequest(param, RequestType.EDIT_PHOTO, handler, "正在加载中...", ApiUrl.URL_EDIT_PHOTO);
    }

}
