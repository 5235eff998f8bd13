/*
 * Shows a user's photos in a grid and uploads new ones. initData takes the user from the fragment
 * arguments or the stored current user, and registers a receiver whose broadcasts call loadPhotos,
 * which requests the first page of the list. The reply reaches onMsgSearchComplete, which stops
 * the loading indicator and rebuilds the grid, or onNetError, which shows the error view. Images
 * picked through PhotoActionHandler come back in onActivityResult, are decoded and sent by
 * postImage, and a finished upload reloads the list and scrolls to its end.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PhotoTabFragment extends BaseFragment {

	private View tabView;
	private SwipeRefreshLayout refreshLayout;
	ProgressWheel progressWheel;
	private View networkErrorView;
	private TextView retryButton;
	private GridView photoGrid;
	private UserInfo user;
	private PhotoPickDialog photoDialog;
	private ShelfBroadcastReceiver shelfReceiver;
	/**
	 * Read from the "FROM" argument; "PeoplePhoto" skips the trailing placeholder item and builds
	 * the adapter with true.
	 */
	String fromPage;
	/**
	 * Set by an upload reply and cleared by showPhotos once it selects the last cell, so only the
	 * next reload scrolls.
	 */
	private boolean scrollToEnd = false;

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		tabView = inflater.inflate(R.layout.tab_item_photo_view, container,
				false);

		return tabView;
	}

	@Override
	protected void initViews(View view) {
		progressWheel = (ProgressWheel) tabView
				.findViewById(R.id.progress_wheel);
		networkErrorView = tabView.findViewById(R.id.llNetworkFailed);
		retryButton = (TextView) tabView.findViewById(R.id.btnRetry);
		refreshLayout = (SwipeRefreshLayout) tabView
				.findViewById(R.id.refresher);
		photoGrid = (GridView) tabView.findViewById(R.id.gridPhoto);
		refreshLayout.setColorSchemeColors(activity
				.getColorPrimary());
	}

	@Override
	protected void initData() {
		if (arguments != null) {
			user = (UserInfo) arguments.getSerializable(UserInfo.TAG);
			fromPage = arguments.getString("FROM");
		} else {
			user = CommonDataUtils.getUser();
		}
		// Unregistered in onDestroy, so the receiver stays active for the fragment's whole life.
		registerShelfReceiver();
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListeners() {
		retryButton.setOnClickListener(new PhotoTabRetryClickListener(this));
		refreshLayout.setOnRefreshListener(new PhotoTabRefreshListener(this));
	}

	/**
	 * 注册广播接收者
	 */
	private void registerShelfReceiver() {
		// 注册自定义的广播接收者
		shelfReceiver = new ShelfBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.naren.photo.shelf");
		activity.registerReceiver(shelfReceiver, intentFilter);
	}

	/**
	 * 加载相片
	 */
	final void loadPhotos() {
		networkErrorView.setVisibility(View.GONE);
		// Pull-to-refresh shows its own indicator, so the wheel starts only for other loads and
		// only once.
		if (!refreshLayout.isRefreshing() && !progressWheel.isSpinning()) {
			progressWheel.spin();
		}
		PhotoListParam param = new PhotoListParam();
		param.user_id = user.user_id;
		param.lockstate = "all";
		// Always the first page of 35; this method never asks for a later page.
		param.countofpage = String.valueOf(35);
		param.page_index = String.valueOf(0);
		param.pictype = "self";
		// Both reply handlers act on PHOTO_LIST only when the attachment is this 0.
		RequestStarter.startRequest(param, 0,
				RequestType.PHOTO_LIST, handler, ApiUrl.URL_PHOTO_LIST);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			ContentResolver resolver = activity.getContentResolver();
			// Cancelled results are dropped silently. 102 is the gallery pick, whose URI is in the
			// result intent; 101 is the camera shot, read from cameraImageUri where the camera
			// wrote it.
			if (resultCode == activity.RESULT_OK) {
				if (requestCode == 102) {
					if (data == null) {
						ToastUtils.showCustom(activity, "\u9009\u62e9\u7684\u56fe\u7247\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
					} else {
						Uri originalUri = data.getData();
						if (originalUri == null) {
							ToastUtils.showCustom(activity, "\u9009\u62e9\u7684\u56fe\u7247\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
						} else {
							Bitmap bitmap = ImageUtils.getFixSizeBitmap(
									resolver, originalUri);
							if (bitmap != null) {
								postImage(bitmap);
							} else {
								ToastUtils.showCustom(
										activity,
										getString(R.string.get_album_photo_fail));
							}
						}
					}
				} else if (requestCode == 101) {
					Bitmap bitmap = ImageUtils.getFixSizeBitmap(resolver, cameraImageUri);
					if (bitmap != null) {
						postImage(bitmap);
					} else {
						ToastUtils.showCustom(
								activity,
								getString(R.string.get_camera_photo_fail));
					}
				}
			}
		} catch (Exception e) {
			// Any failure while reading the image is logged and reported with a toast.
			e.printStackTrace();
			ToastUtils.showCustom(activity, getString(requestCode == 101
					? R.string.get_camera_photo_fail : R.string.get_album_photo_fail));
		}
	}

	/**
	 * Set by PhotoActionHandler before launching the camera; if the MediaStore insert returns
	 * null, the camera is never started.
	 */
	Uri cameraImageUri;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shelfReceiver != null) {
			activity.unregisterReceiver(shelfReceiver);
		}
	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case PHOTO_LIST:
			switch ((Integer) param.attachment) {
			case 0:
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				} else {
					// The wheel stops 500 ms later via SpinnerStopTask, which rechecks that it
					// still exists and spins.
					progressWheel
							.postDelayed(new SpinnerStopTask(this), 500);
				}
				handlePhotoListResponse(param);
				break;
			}
			break;
		case SUBMIT_PHOTO:
			// Any upload reply sets scrollToEnd and reloads, so the rebuilt grid selects its last
			// cell.
			scrollToEnd = true;
			loadPhotos();
			break;
		}
	}

	@Override
	public void onNetError(NetworkParam param, int statusCode) {
		switch (param.key) {
		case PHOTO_LIST:
			switch ((Integer) param.attachment) {
			case 0:
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				} else {
					// During pull-to-refresh only its indicator is cleared and the error view
					// stays hidden; otherwise the wheel stops and the error view appears.
					if (progressWheel.isSpinning()) {
						progressWheel.stopSpinning();
					}
					networkErrorView.setVisibility(View.VISIBLE);
				}
				break;
			}
			break;
		}
	}

	private void handlePhotoListResponse(NetworkParam param) {
		PhotoListResponse response = (PhotoListResponse) param.response;
		// Success is err_code 0 with a non-null list; pictype is then set to "self", as requested.
		if (response.err_code == 0 && response.pictures != null) {
			response.pictype = "self";
			if (fromPage == null || !"PeoplePhoto".equals(fromPage)) {
				addPlaceholder(response);
			}
			showPhotos(response);
		} else {
			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			} else {
				networkErrorView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Appends one empty PicInfo when the list holds 0 to 36 pictures, so 35 become 36; with 37 or
	 * more nothing is added.
	 */
	void addPlaceholder(PhotoListResponse result) {
		PicInfo info = new PicInfo();
		if (result.pictures.size() == 0) {
			result.pictures.add(info);
		} else if (result.pictures.size() > 0
				&& result.pictures.size() <= 36) {
			result.pictures.add(result.pictures.size(), info);
		}
	}

	private void showPhotos(final PhotoListResponse response) {
		PhotoGridAdapter adapter;
		// A new adapter and item click listener are built on each load, so clicks see this
		// response's list.
		if (fromPage != null && "PeoplePhoto".equals(fromPage)) {
			adapter = new PhotoGridAdapter(activity, true);
		} else {
			adapter = new PhotoGridAdapter(activity, false);
		}
		adapter.setSuffix(response.picthumsuffix);
		adapter.setDatas(response.pictures);
		photoGrid.setAdapter(adapter);
		if (scrollToEnd) {
			photoGrid.setSelection(response.pictures.size() - 1);
			scrollToEnd = false;
		}
		photoGrid.setOnItemClickListener(new PhotoTabItemClickListener(this, response));
	}

	void showUploadDialog(PhotoListResponse result) {
		// Only exactly 36 entries show the limit toast; for a loaded list with the placeholder
		// that means 35 photos, the page size requested.
		if (result.pictures.size() == 36) {
			ToastUtils.showCustom(activity, "\u60a8\u4e0a\u4f20\u7684\u7167\u7247\u6570\u8fbe\u5230\u4e0a\u7ebf");
		} else {
			photoDialog = new PhotoPickDialog(activity, R.layout.photo_dialog);
			photoDialog.setType("1");
			photoDialog.showDialog(0, 0, Gravity.BOTTOM);
			photoDialog.setType("1");
			photoDialog.setMakeListener(new PhotoActionHandler(this));
		}
	}

	public void postImage(Bitmap bitmap) {
		SubmitPhotoParam param = new SubmitPhotoParam();
		// Uploads under CommonDataUtils.getUserId(), marked self and unlocked; the reply arrives
		// in onMsgSearchComplete as SUBMIT_PHOTO.
		param.user_id = CommonDataUtils.getUserId();
		param.pictype = "self";
		param.lockstate = "unlock";
		RequestStarter.startUpload(param, RequestType.SUBMIT_PHOTO, handler,
				"\u6b63\u5728\u52a0\u8f7d\u4e2d...", ApiUrl.URL_SUBMIT_PHOTO, bitmap,
				activity.getCacheDir(), RequestOptions.BLOCK,
				RequestOptions.CANCELABLE);
	}
}
