/*
 * Shows a user's photos in two swipeable tabs, the first listing enterprise pictures and the
 * second self pictures, and lets the user add a picture from an image source. loadPhotos sends a
 * list request for whichever tab is checked and points the grid and refresh fields at that tab's
 * view. onMsgSearchComplete later caches the reply per tab, appends an add-photo placeholder and
 * fills the grid. Uploads run from onActivityResult through uploadPhoto, which records the tab's
 * type, to postImage, and a finished upload triggers a fresh list load.
 */
package com.cyrevan.naren.profile;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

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
import com.cyrevan.naren.ui.InnerPageLayout;
import com.cyrevan.naren.ui.OnScreenChangeListener;
import com.cyrevan.naren.ui.SegmentedControl;
import com.cyrevan.naren.ui.SegmentedControlButton;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.commonUsePull.PullToRefreshLayout;
import com.cyrevan.naren.ui.commonUsePull.PullableGridView;
import com.cyrevan.naren.ui.dialog.DialogHelper;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;
import com.cyrevan.naren.utils.MyToast;

public class TabPhotoActivity extends BaseActivity implements OnScreenChangeListener {

	private View networkFailedView;
	private View loadingView;
	InnerPageLayout slideLayout;
	SegmentedControl tabControl = null;
	private Button retryButton;
	private View firstTabView;
	private View secondTabView;
	private PullableGridView photoGrid;
	public TitleBar titleBar;

	private UserInfo userInfo = null;
	private PhotoUploadReceiver photoReceiver;
	private String picType = "";
	/**
	 * True while a pull-to-refresh is in progress; loadPhotos then leaves the state helper alone,
	 * and the list reply calls refreshFinish and clears the flag.
	 */
	boolean refreshing = false;
	private PullToRefreshLayout refreshLayout;
	private BusinessStateHelper stateHelper;

	/**
	 * Latest list reply for each tab, including the placeholder entry when one was appended;
	 * showUploadDialog counts these pictures against the limit of 36.
	 */
	PhotoListResponse selfPhotos;
	PhotoListResponse enterprisePhotos;
	/**
	 * Image location read back when request code 101 returns.
	 */
	Uri photoUri;
	/**
	 * Taken from the "FROM" extra; the value "PeoplePhoto" suppresses the placeholder and builds
	 * the adapter with its flag set to true.
	 */
	String fromPage;

	/**
	 * Does nothing until userInfo is known. Asks for page "0" with 35 items per page and lockstate
	 * "all"; the tag 0 given to startRequest is the one onMsgSearchComplete matches when the reply
	 * comes back.
	 */
	final void loadPhotos() {
		if (userInfo != null) {
			if (!refreshing) {
				stateHelper.setViewShown(5);
			}
			PhotoListParam photoParam = new PhotoListParam();
			photoParam.user_id = userInfo.user_id;
			photoParam.lockstate = "all";
			photoParam.countofpage = String.valueOf(35);
			photoParam.page_index = "0";
			// The grid and refresh fields are repointed here, before the reply arrives, so
			// showPhotos later fills the grid of the tab that was checked when the request was
			// sent.
			switch (this.tabControl.getCheckedIndex()) {
			case 0:
				photoParam.pictype = "enterprise";
				setupGridView(0);
				break;
			case 1:
				photoParam.pictype = "self";
				setupGridView(1);
			}
			RequestSender.startRequest(photoParam, Integer.valueOf(0), RequestType.PHOTO_LIST, this.mHandler,
					"user/getuserpiclist");
		}
	}

	/**
	 * Both tabs inflate the same layout, so the ids are looked up inside the chosen tab's view
	 * rather than the activity. Pull-up is turned off, and only page 0 is requested in this class.
	 */
	private void setupGridView(int index) {
		switch (index) {
		case 0:
			refreshLayout = (PullToRefreshLayout) firstTabView.findViewById(R.id.gl_refresh_view);
			photoGrid = (PullableGridView) firstTabView.findViewById(R.id.gridPhoto);
			photoGrid.setCanPullUp(false);
			break;
		case 1:
			refreshLayout = (PullToRefreshLayout) secondTabView.findViewById(R.id.gl_refresh_view);
			photoGrid = (PullableGridView) secondTabView.findViewById(R.id.gridPhoto);
			photoGrid.setCanPullUp(false);
			break;
		}
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * picType must be set before postImage runs, because postImage copies it into the upload
	 * parameters.
	 */
	private void uploadPhoto(Bitmap bitmap) {
		switch (this.tabControl.getCheckedIndex()) {
		case 0:
			this.picType = "enterprise";
			break;
		case 1:
			this.picType = "self";
			break;
		}
		postImage(bitmap);
	}

	// Appends an empty entry that the grid shows as the "add photo" cell
	static void addPlaceholder(PhotoListResponse response) {
		// Adding at index size() is the same as appending. Example: 3 photos become 4 entries with
		// the placeholder last; an empty list becomes just the placeholder; a list of more than 36
		// is left unchanged.
		PicInfo placeHolder = new PicInfo();
		if (response.pictures.size() == 0) {
			response.pictures.add(placeHolder);
		} else if (response.pictures.size() > 0) {
			if (response.pictures.size() <= 36) {
				response.pictures.add(response.pictures.size(), placeHolder);
			}
		}
	}

	final void showPhotos(PhotoListResponse result) {
		PhotoAdapter adapter;
		// When opened from "PeoplePhoto" the adapter is created with true, otherwise with false.
		if (fromPage != null && "PeoplePhoto".equals(fromPage)) {
			adapter = new PhotoAdapter(this, true);
		} else {
			adapter = new PhotoAdapter(this, false);
		}
		adapter.setSuffix(result.picthumsuffix);
		adapter.setDatas(result.pictures);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * Shows an alert and stops once the checked tab's cached list holds exactly 36 entries.
	 * Otherwise it offers the two source buttons, and the choice is handled by
	 * UploadDialogListener.
	 */
	void showUploadDialog() {
		String message = "";
		switch (this.tabControl.getCheckedIndex()) {
		case 0:
			if (enterprisePhotos.pictures.size() == 36) {
				DialogHelper.showAlertDialogToast(this.mActivity,
						"\u60a8\u4e0a\u4f20\u7684\u7167\u7247\u6570\u8fbe\u5230\u4e0a\u7ebf", "\u786e\u5b9a");
				return;
			}
			message = "\u4e0a\u4f20\u4e00\u5f20\u56fe\u7247\u5230\u60a8\u7684\u4f01\u4e1a\u7167";
			break;
		case 1:
			if (selfPhotos.pictures.size() == 36) {
				DialogHelper.showAlertDialogToast(this.mActivity,
						"\u60a8\u4e0a\u4f20\u7684\u7167\u7247\u6570\u8fbe\u5230\u4e0a\u7ebf", "\u786e\u5b9a");
				return;
			}
			message = "\u4e0a\u4f20\u4e00\u5f20\u56fe\u7247\u5230\u60a8\u7684\u4e2a\u4eba\u7167";
			break;
		}
		DialogHelper.showAlertDialogAddCancle(this, new UploadDialogListener(this), "\u4e0a\u4f20\u7167\u7247", message,
				getString(R.string.update_photo_dialog_take_photo),
				getString(R.string.update_photo_dialog_pick_photo), 0);
	}

	/**
	 * Only RESULT_OK results are handled. Code 102 takes the image from the returned intent's data
	 * and shows a toast if the intent or its data is missing; code 101 loads the image from
	 * photoUri. In both cases a null bitmap shows an alert, and a loaded bitmap is uploaded.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		try {
			ContentResolver cr = this.getContentResolver();
			if (resultCode == RESULT_OK) {
				if (requestCode == 102) {
					if (imageReturnedIntent == null) {
						MyToast.show(this, "\u9009\u62e9\u7684\u56fe\u7247\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
					} else {
						Uri uri = imageReturnedIntent.getData();
						if (uri == null) {
							MyToast.show(this, "\u9009\u62e9\u7684\u56fe\u7247\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
						} else {
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
							if (bitmap != null)
								uploadPhoto(bitmap);
							else {
								showAlertDialog(R.string.notice_title, getString(R.string.get_album_photo_fail));
							}
						}
					}
				} else if (requestCode == 101) {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, photoUri);
					if (bitmap != null)
						uploadPhoto(bitmap);
					else {
						showAlertDialog(R.string.notice_title, getString(R.string.get_camera_photo_fail));
					}
				}
			}
		} catch (Exception e) {
			// Any exception while reading the image shows the failure message that matches the
			// request code: the camera message for 101 and the album message for everything else.
			e.printStackTrace();
			showAlertDialog(R.string.notice_title, getString(requestCode == 101 ? R.string.get_camera_photo_fail
					: R.string.get_album_photo_fail));
		}
	}

	/**
	 * When there is no saved state, the launch intent's extras stand in for it. Only when both are
	 * absent does the user come from the application's stored user.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = null;

		if (savedInstanceState == null) {
			intent = getIntent();
			savedInstanceState = intent.getExtras();
		}

		if (savedInstanceState != null) {
			userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			fromPage = savedInstanceState.getString("FROM");
		} else {
			userInfo = BaseApplication.getContext().mUserInfo;
		}
		setContentView(R.layout.tab_photo_list);
		this.networkFailedView = findViewById(R.id.llNetworkFailed);
		this.loadingView = findViewById(R.id.rlLoadingContainer);
		this.slideLayout = (InnerPageLayout) findViewById(R.id.flSlide);
		this.retryButton = (Button) findViewById(R.id.btnRetry);
		this.tabControl = (SegmentedControl) findViewById(R.id.viewTab);
		this.titleBar = (TitleBar) findViewById(R.id.viewTitleBar);

		// The two pages are inflated from one layout and added in order, so page 0 is the first
		// tab and page 1 the second, matching the checked indexes used elsewhere.
		this.firstTabView = LayoutInflater.from(this).inflate(R.layout.tab_item_photo_view, null);
		this.slideLayout.addView(this.firstTabView);
		this.secondTabView = LayoutInflater.from(this).inflate(R.layout.tab_item_photo_view, null);
		this.slideLayout.addView(this.secondTabView);
		// Switches among the slide layout, the loading view and the failure view according to the
		// numbers passed to setViewShown.
		this.stateHelper = new BusinessStateHelper(this, this.slideLayout, this.loadingView, this.networkFailedView);
		this.slideLayout.setOnScreenChangeListener(this);
		this.titleBar.leftButton.setOnClickListener(new TitleBarClickListener(this));
		this.retryButton.setOnClickListener(new PhotoTabRetryClickListener(this));
		this.tabControl.setOnCheckedChangeListener(new TabCheckedListener(this));

		// Without a user no request is sent, so the grid fields stay unset until loadPhotos runs.
		if (this.userInfo != null) {
			loadPhotos();
		}
		// Listens for broadcasts with the action "com.naren.photo"; the receiver is unregistered
		// again in onDestroy.
		photoReceiver = new PhotoUploadReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter("com.naren.photo");
		(this.mActivity).registerReceiver(this.photoReceiver, filter);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.photoReceiver != null)
			unregisterReceiver(this.photoReceiver);
	}

	/**
	 * A finished upload reloads the list for whichever tab is checked at that moment.
	 */
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case SUBMIT_PHOTO:
			loadPhotos();
			break;

		case PHOTO_LIST:
			// Only replies tagged 0, as sent by loadPhotos, are handled.
			switch ((Integer) msg.tag) {
			case 0:
				if (refreshing) {
					refreshLayout.refreshFinish(0);
					refreshing = false;
				}
				PhotoListResponse result = (PhotoListResponse) msg.response;
				// A reply with a nonzero err_code or a null pictures list switches the state
				// helper to 3 instead of filling a grid.
				if (result.err_code == 0 && result.pictures != null) {
					this.stateHelper.setViewShown(1);
					// Snaps to the page of the checked tab, caches the reply under that tab's
					// type, and adds the placeholder unless the activity was opened from
					// "PeoplePhoto".
					switch (this.tabControl.getCheckedIndex()) {
					case 0:
						this.slideLayout.snapToScreen(0);
						enterprisePhotos = result;
						enterprisePhotos.pictype = "enterprise";
						if (fromPage == null || !"PeoplePhoto".equals(fromPage)) {
							addPlaceholder(enterprisePhotos);
						}
						showPhotos(enterprisePhotos);
						break;
					case 1:
						this.slideLayout.snapToScreen(1);
						selfPhotos = result;
						selfPhotos.pictype = "self";
						if (fromPage == null || !"PeoplePhoto".equals(fromPage)) {
							addPlaceholder(selfPhotos);
						}
						showPhotos(selfPhotos);
						break;
					}

				} else {
					this.stateHelper.setViewShown(3);
				}
				break;
			}
			break;
		}
	}

	/**
	 * Swiping to a page checks the tab button with the same index, which keeps the tab control in
	 * step with the visible page.
	 */
	public void onScreenChange(int currentScreen) {
		((SegmentedControlButton) this.tabControl.getButtons().get(currentScreen)).setChecked(true);
	}

	/**
	 * The user id is taken from the login user rather than from userInfo. The bitmap and cache
	 * directory are passed to startUpload together with the BLOCK and CANCELABLE flags.
	 */
	public void postImage(Bitmap bitmap) {
		SubmitPhotoParam photoParam = new SubmitPhotoParam();
		photoParam.user_id = BaseApplication.getContext().getLoginUserId();
		photoParam.pictype = picType;
		photoParam.lockstate = "unlock";

		RequestSender.startUpload(photoParam, RequestType.SUBMIT_PHOTO, mHandler, "\u6b63\u5728\u52a0\u8f7d\u4e2d...",
				"user/uploadpicture", bitmap, getCacheDir(), RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}
}
