/*
 * Shows a user's photo album as a grid loaded from the photo-list service, and lets the user add
 * photos from the gallery or the camera. initData finds the views, initViews reads the user and
 * the FROM extra and registers a receiver for the album broadcast that ViewPagerActivity sends,
 * initListeners wires pull-to-refresh and retry to loadPhotoList, and initEvents starts the first
 * load. initListeners and loadPhotoList use views that initData finds, so initData has to run
 * before them. Results come back through onMsgSearchComplete and onNetError, which stop the
 * spinner or the refresher and then either fill the grid or show the failure layout. A finished
 * upload reloads the list and scrolls to its end.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PicInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.PhotoListParam;
import com.cyrevan.naren.param.SubmitPhotoParam;
import com.cyrevan.naren.response.PhotoListResponse;
import com.cyrevan.naren.ui.PhotoPickDialog;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ImageUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PhotoCommonActivity extends BaseActivity {

    public Toolbar toolbar;
    private View networkFailedLayout;
    private TextView retryButton;
    ProgressWheel progressWheel;
    private SwipeRefreshLayout refresher;
    private GridView photoGrid;

    /**
     * Last list response received. The grid, addPlaceholder and showUploadChooser all read its
     * pictures list, so those calls assume a successful load has already set it.
     */
    PhotoListResponse photoListResponse;
    /**
     * Kept in a field so onActivityResult and onSaveInstanceState can read the camera output URI
     * the dialog prepared.
     */
    private PhotoPickDialog uploadDialog;
    /**
     * Camera output URI kept across recreation, for when uploadDialog is gone on return.
     */
    private Uri cameraImageUri;
    /**
     * The value "PeoplePhoto" switches the grid adapter into its other mode and suppresses the add
     * placeholder.
     */
    String from;
    private UserInfo userInfo;
    private RefreshReceiver photoReceiver;
    /**
     * Set after an upload succeeds and cleared by the next showPhotos, so only the first grid
     * built after an upload scrolls.
     */
    private boolean scrollToLast = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.common_photo_list);
    }

    @Override
    protected void initViews() {
        // loadPhotoList reads user_id from this object, so the caller's intent must carry it under
        // UserInfo.TAG.
        userInfo = (UserInfo) intentExtras.getSerializable(UserInfo.TAG);
        from = intentExtras.getString("FROM");
        registerPhotoReceiver();
    }

    private void registerPhotoReceiver() {
        // Unregistered in onDestroy, whose null check covers an activity destroyed before this
        // ran.
        photoReceiver = new RefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.naren.photo.common");
        activity.registerReceiver(photoReceiver, intentFilter);
    }


    @Override
    protected void initListeners() {
        refresher.setOnRefreshListener(new PhotoCommonRefreshListener(this));
        retryButton.setOnClickListener(new PhotoCommonRetryListener(this));
    }

    @Override
    protected void initEvents() {
        initToolbar(toolbar, getString(R.string.album));//相册
        loadPhotoList();//加载相册列表
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        networkFailedLayout = findViewById(R.id.llNetworkFailed);
        retryButton = (TextView) findViewById(R.id.btnRetry);
        refresher = (SwipeRefreshLayout) findViewById(R.id.refresher);
        photoGrid = (GridView) findViewById(R.id.gridPhoto);
        refresher.setColorSchemeColors(activity.getColorPrimary());
    }

    /**
     * Hides the failure layout and starts the progress wheel only when neither the refresher nor
     * the wheel is already active, so a pull-to-refresh shows just one indicator. It asks for page
     * 0 with 35 items per page, photos in every lock state, of type self.
     */
    final void loadPhotoList() {
        //初始化网络动画和刷新动画
        networkFailedLayout.setVisibility(View.GONE);
        if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {
            progressWheel.spin();
        }
        PhotoListParam photoListParam = new PhotoListParam();
        photoListParam.user_id = userInfo.user_id;
        photoListParam.lockstate = "all";
        photoListParam.pictype = "self";
        photoListParam.countofpage = String.valueOf(35);
        photoListParam.page_index = "0";
        // The Integer 0 attachment tags the request, and both result handlers act on PHOTO_LIST
        // only when this tag is 0.
        RequestStarter.startRequest(photoListParam, Integer.valueOf(0), RequestType.PHOTO_LIST, handler, ApiUrl.URL_PHOTO_LIST);//从PHOTO_LIST服务中获取相册列表
    }


    /**
     * A new adapter is built on every load; the boolean argument is true only when the screen was
     * opened with FROM set to PeoplePhoto.
     */
    private void showPhotos() {//显示相册的时候
        PhotoGridAdapter adapter;
        if (from != null && "PeoplePhoto".equals(from)) {
            adapter = new PhotoGridAdapter(this, true);//如果是从找人的人才主页那里点击查看更多的话
        } else {
            adapter = new PhotoGridAdapter(this, false);//默认
        }
        adapter.setSuffix(photoListResponse.picthumsuffix);
        adapter.setDatas(photoListResponse.pictures);
        photoGrid.setAdapter(adapter);
        // show the latest photo which is uploaded
        if (scrollToLast) {
            // Jumps to the last item. Example: after uploading a fifth photo the list holds 5
            // photos plus the placeholder, so the selection is index 5, the add cell right after
            // the new photo.
            photoGrid.setSelection(photoListResponse.pictures.size() - 1);
            scrollToLast = false;
        }
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));//网格点击时的处理
    }

    /**
     * Appends an empty PicInfo that the grid uses as the add cell. At sizes 0 to 36 it is added at
     * the end, and above 36 nothing is added. Example: a full page of 35 photos becomes 36 items,
     * which is the count showUploadChooser refuses.
     */
    final void addPlaceholder() {//是否添加“+”
        PicInfo placeHolder = new PicInfo();
        if (photoListResponse.pictures.size() == 0)
            photoListResponse.pictures.add(placeHolder);//如果为0，添加一个占位符
        else if (photoListResponse.pictures.size() > 0 && photoListResponse.pictures.size() <= 36)
            photoListResponse.pictures.add(photoListResponse.pictures.size(), placeHolder);
    }

    final void showUploadChooser() {//选择上传图片
        // The count includes the placeholder, so 36 means 35 real photos.
        if (photoListResponse.pictures.size() == 36)
            ToastUtils.showCustom(activity, "您上传的照片数达到上线");//35是上限
        else {
            uploadDialog = new PhotoPickDialog(this, R.layout.photo_dialog);
            uploadDialog.showDialog(0, 0, Gravity.BOTTOM);
        }
    }


    /**
     * 102 is the gallery pick, 101 the camera. Any exception is printed and reported with a toast,
     * and the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {//处理选择完成返回后的事
        try {
            ContentResolver contentResolver = getContentResolver();
            // A cancelled or failed pick is ignored without any message.
            if (resultCode == RESULT_OK) {
                if (requestCode == 102) {//选相册
                    if (data == null) {
                        ToastUtils.showCustom(this, "选择的图片错误，请重试");
                    } else {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Bitmap bitmap = ImageUtils.getFixSizeBitmap(contentResolver, uri);//把相册里的照片转成bitmap
                            if (bitmap != null)
                                uploadPhoto(bitmap);//上传图片
                            else
                                ToastUtils.showCustom(activity, getString(R.string.get_album_photo_fail));//从相册获取照片失败
                        } else
                            ToastUtils.showCustom(this, "选择的图片错误，请重试");
                    }
                } else if (requestCode == 101) {//拍照
                    // The camera ignores the returned intent and reads the URI the dialog
                    // prepared, or the saved one if the activity was recreated.
                    Uri imageUri = uploadDialog != null ? uploadDialog.getImageUri() : cameraImageUri;
                    Bitmap bitmap = ImageUtils.getFixSizeBitmap(contentResolver, imageUri);
                    if (bitmap != null) {
                        uploadPhoto(bitmap);
                    } else {
                        ToastUtils.showCustom(activity, getString(R.string.get_camera_photo_fail));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error toast is chosen by request code, so only 101 gets the camera message and
            // every other code gets the album message.
            ToastUtils.showCustom(activity, getString(requestCode == 101
                    ? R.string.get_camera_photo_fail : R.string.get_album_photo_fail));
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to the restored URI so that it survives more than one recreation in a row.
        Uri imageUri = uploadDialog != null ? uploadDialog.getImageUri() : cameraImageUri;
        if (imageUri != null)
            outState.putParcelable("camera_image_uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getParcelable returns null when nothing was saved, which leaves the camera path with no
        // URI.
        cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoReceiver != null)
            unregisterReceiver(photoReceiver);
    }

    /**
     * Uses the logged-in user's id from CommonDataUtils, not userInfo, and always uploads the
     * photo as unlocked of type self.
     */
    private void uploadPhoto(Bitmap bitmap) {//上传图片
        SubmitPhotoParam param = new SubmitPhotoParam();
        param.user_id = CommonDataUtils.getUserId();
        param.pictype = "self";
        param.lockstate = "unlock";
        RequestStarter.startUpload(param, RequestType.SUBMIT_PHOTO, handler, "正在加载中...", ApiUrl.URL_SUBMIT_PHOTO, bitmap, getCacheDir(), RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }


    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
        // super runs first so the base class can do its shared handling before the list or upload
        // is processed here.
        switch (param.key) {
            case PHOTO_LIST:
                switch ((Integer) param.attachment) {
                    case 0:
                        if (refresher.isRefreshing()) {
                            refresher.setRefreshing(false);
                        } else {
                            // The wheel stops after 500 ms instead of at once; StopSpinnerRunnable
                            // checks that it is still spinning, so a later stop does no harm.
                            progressWheel.postDelayed(new StopSpinnerRunnable(this), 500);
                        }
                        handleListResponse(param);
                        break;
                }
                break;
            case SUBMIT_PHOTO:
                scrollToLast = true;
                // This reload's result reaches showPhotos, which reads scrollToLast.
                loadPhotoList();
                break;
        }
    }


    @Override
    public void onNetError(NetworkParam param, int error) {
        switch (param.key) {
            case PHOTO_LIST:
                switch ((Integer) param.attachment) {
                    case 0:
                        if (refresher.isRefreshing()) {
                            refresher.setRefreshing(false);
                        } else {
                            if (progressWheel.isSpinning())
                                progressWheel.stopSpinning();//动画停止
                            networkFailedLayout.setVisibility(View.VISIBLE);//网络加载框显示
                        }
                        break;
                }
                break;
        }
    }

    private void handleListResponse(NetworkParam param) {//传递的是PHOTO_LIST服务器返回的数据
        photoListResponse = (PhotoListResponse) param.response;
        // A response only counts as success when err_code is 0 and pictures is non-null; otherwise
        // it is handled like a network failure, except that the wheel was already scheduled to
        // stop.
        if (photoListResponse.err_code == 0 && photoListResponse.pictures != null) {
            if (from == null || !"PeoplePhoto".equals(from)) {//如果不是从找人的人才主页那里传递出去的话，或者from为空
                addPlaceholder();//是否添加“+”
            }
            showPhotos();
        } else {
            if (refresher.isRefreshing()) {
                refresher.setRefreshing(false);
            } else {
                networkFailedLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
