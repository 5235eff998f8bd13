/*
 * Shows a user's photo album in a pull-to-refresh grid and lets the viewer upload new photos from
 * the camera or the gallery. onCreate picks the user to show (the passed-in one, or else the
 * cached logged-in user) and calls loadPhotoList, whose PHOTO_LIST reply arrives in
 * onMsgSearchComplete and rebuilds the grid adapter. An upload goes through onActivityResult and
 * postImage, and its SUBMIT_PHOTO reply triggers another loadPhotoList. A "com.naren.photo"
 * broadcast can also force a reload; the receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.cyrevan.naren.profile;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import java.io.File;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.PicInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.PhotoListParam;
import com.cyrevan.naren.param.SubmitPhotoParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.PhotoListResponse;
import com.cyrevan.naren.sociality.PhotoAdapter;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.ui.commonUsePull.PullToRefreshLayout;
import com.cyrevan.naren.ui.commonUsePull.PullableGridView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;
import com.cyrevan.naren.utils.MyToast;

// 相册照片列表
public class CommonPhotoActivity extends BaseActivity{

	private PullToRefreshLayout refreshLayout;
	private View networkFailedView;
	private View loadingView;
	private Button retryButton;
	public TitleBar titleBar;
	private PullableGridView photoGrid;
	private BusinessStateHelper stateHelper;
	/**
	 * Set only from the launch extras or the restored bundle; stays null when neither carries it.
	 */
	private UserInfo userInfo; // 被查看对象
	/**
	 * The user whose album is requested; loadPhotoList reads its user_id, so it must be non-null
	 * before any reload.
	 */
	private UserInfo currentUser; // 当前
	String fromSource;
	private PhotoBroadcastReceiver photoReceiver;
	PhotoListResponse photoListResponse;
	/**
	 * While true, loadPhotoList skips the loading view, and the next list reply closes the refresh
	 * indicator and clears it.
	 */
	boolean refreshPending = false;
	/**
	 * Target of a camera capture, read back in onActivityResult for request code 101; it is kept
	 * in the saved state so it survives the activity being recreated while the camera is open.
	 */
	Uri cameraImageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first launch there is no saved state, so the intent extras are read through the same
		// bundle; after recreation the saved state is read instead.
		if (savedInstanceState == null) {
			// 获取intent 传值
			savedInstanceState = getIntent().getExtras();
		}
		if (savedInstanceState != null) {
			userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			fromSource = savedInstanceState.getString("FROM");
			cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
		}

		setContentView(R.layout.common_photo_list);

		// 找到控件
		networkFailedView = findViewById(R.id.llNetworkFailed);
		loadingView = findViewById(R.id.rlLoadingContainer);
		retryButton = (Button) findViewById(R.id.btnRetry);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.gl_refresh_view);
		photoGrid = (PullableGridView) findViewById(R.id.gridPhoto);
		photoGrid.setCanPullUp(false);
		// 处理下网络故障的UI
		stateHelper = new BusinessStateHelper(this, refreshLayout, loadingView, networkFailedView);

		// 设置控件监听
		titleBar.backButton.setOnClickListener(new TitleBarBackListener(this)); // 标题栏上的监听
		retryButton.setOnClickListener(new RetryClickListener(this)); // 加载失败后，重新加载的监听
		refreshLayout.setOnRefreshListener(new PhotoTabRefreshListener(this)); // 下拉刷新监听

		// 展示页面信息
		if (userInfo != null) { // 查看的人不为空
			currentUser = userInfo;
		} else {
			currentUser = BaseApplication.getContext().mUserInfo; // 从缓存取数据
		}
		if (currentUser != null) {
			loadPhotoList();
		}
		photoReceiver = new PhotoBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter("com.naren.photo");
		mActivity.registerReceiver(photoReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (photoReceiver != null) {
			unregisterReceiver(photoReceiver);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraImageUri", cameraImageUri);
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage responseMessage) {
		super.onMsgSearchComplete(responseMessage);
		switch (responseMessage.requestType) {
		case SUBMIT_PHOTO: {
			loadPhotoList();
			break;
		}
		case PHOTO_LIST: {
			// The tag is the 0 passed to startRequest in loadPhotoList; other tags are ignored.
			switch ((Integer) responseMessage.tag) {
			case 0: {
				if (refreshPending) {
					refreshLayout.refreshFinish(0);
					refreshPending = false;
				}
				photoListResponse = (PhotoListResponse) responseMessage.response;
				// A missing list or a non-zero err_code switches to the failure state instead of
				// leaving the old grid.
				if (photoListResponse.err_code == 0 && photoListResponse.pictures != null) {
					stateHelper.setViewShown(1);
					// Every source except "PeoplePhoto" gets a trailing empty entry added to the
					// list before it goes to the adapter.
					if (fromSource == null || !"PeoplePhoto".equals(fromSource)) {
						addPlaceholderPicture();
					}
					PhotoAdapter photoAdapter;
					if (fromSource != null && "PeoplePhoto".equals(fromSource)) {
						photoAdapter = new PhotoAdapter(this, true);
					} else {
						photoAdapter = new PhotoAdapter(this, false);
					}
					photoAdapter.setSuffix(photoListResponse.picthumsuffix);
					photoAdapter.setDatas(photoListResponse.pictures);
					photoGrid.setAdapter(photoAdapter);
					photoGrid.setOnItemClickListener(new PhotoItemClickListener(CommonPhotoActivity.this));
				} else {
					stateHelper.setViewShown(3);
				}
			}

			}
			break;
		}
		}
	}

	// 加载相册列表
	final void loadPhotoList() {
		if (!refreshPending) {
			stateHelper.setViewShown(5); // 显示正在加载...
		}
		PhotoListParam photosListParam = new PhotoListParam();
		photosListParam.user_id = currentUser.user_id;
		photosListParam.lockstate = "all";
		photosListParam.pictype = "self";
		// Always asks for the first page of 35 photos of every lock state, so each reload replaces
		// the whole grid.
		photosListParam.countofpage = String.valueOf(35);
		photosListParam.page_index = "0";
		RequestSender.startRequest(photosListParam, 0, RequestType.PHOTO_LIST, mHandler, "user/getuserpiclist");
	}
	
	/**
	 * Appends one empty PicInfo at the end of the loaded list. Both branches add at the end: with
	 * 0 photos the list becomes 1 entry, with 5 photos it becomes 6. Nothing is added when the
	 * list already holds more than 36 entries.
	 */
	final void addPlaceholderPicture() {
		PicInfo picInfo = new PicInfo();
		if (photoListResponse.pictures.size() == 0) { // 只有一张占位图片
			photoListResponse.pictures.add(picInfo);
		} else if (photoListResponse.pictures.size() > 0 && photoListResponse.pictures.size() <= 36) {
			photoListResponse.pictures.add(photoListResponse.pictures.size(), picInfo);
		}
	}

	// 照片数已满时提示，否则弹出拍照/相册选择框
	void showUploadDialog() {
		// The size counts any placeholder already appended, so for a normal album 36 entries means
		// 35 photos plus the placeholder.
		if (photoListResponse.pictures.size() == 36) {
			DialogUtils.showAlertDialogToast(mActivity, "您上传的照片数达到上线", "确定");
		} else {
			DialogUtils.showAlertDialogAddCancle(this, new UploadPhotoDialogListener(this), "上传照片",
					"上传一张图片到您的相册",
					getString(R.string.update_photo_dialog_take_photo),
					getString(R.string.update_photo_dialog_pick_photo), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			ContentResolver cr = getContentResolver();
			// Cancelled or failed picks fall through without any message.
			if (resultCode == RESULT_OK) {
				if (requestCode == 102) {
					if (data == null) {
						MyToast.show(this, "选择的图片错误，请重试");
						return;
					}
					// Request code 102 is the gallery pick; its image comes from the returned
					// intent's data URI.
					Uri imageUri = data.getData();
					if (imageUri == null) {
						MyToast.show(this, "选择的图片错误，请重试");
						return;
					}
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, imageUri);
					if (bitmap != null) {
						postImage(bitmap);
					} else {
						this.showAlertDialog(R.string.notice_title, getString(R.string.get_album_photo_fail));
					}
				} else if (requestCode == 101) {
					// Request code 101 is the camera capture; the returned intent is not used,
					// only the URI set before the capture.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, cameraImageUri);
					if (bitmap != null) {
						postImage(bitmap);
					} else {
						this.showAlertDialog(R.string.notice_title, getString(R.string.get_camera_photo_fail));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while decoding reports a camera failure for code 101 and an album
			// failure for every other code.
			this.showAlertDialog(R.string.notice_title, getString(requestCode == 101 ? R.string.get_camera_photo_fail : R.string.get_album_photo_fail));
		}
	}

	public void postImage(Bitmap bitmap) {
		SubmitPhotoParam param = new SubmitPhotoParam();
		// Uploads always go to the logged-in user's album, even when another user's album is on
		// screen.
		param.user_id = BaseApplication.getContext().getUserId_2();
		param.pictype = "self";
		param.lockstate = "unlock";

		File cacheDir = getCacheDir();
		// The reply comes back as SUBMIT_PHOTO in onMsgSearchComplete, which reloads the list
		// whatever the upload result.
		RequestSender.startUpload(param, RequestType.SUBMIT_PHOTO, mHandler, "正在加载中...", "user/uploadpicture", bitmap, cacheDir, RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}

	private class PhotoBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without this extra set to true are ignored.
			if (intent.getBooleanExtra("loadPhotoList", false)) {
				loadPhotoList();
			}
		}
	}
}
