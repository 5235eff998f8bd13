/*
 * Shows a user's enterprise photo album in a grid and, for the user's own album, lets them add
 * photos from the gallery or camera. loadPhotos sends a PHOTO_LIST request. onMsgSearchComplete
 * handles the reply: it stops the progress indicator, broadcasts a shelf update and builds a new
 * PhotoGridAdapter; network failures go to onNetError instead. When from is "PeoplePhoto" the
 * album is someone else's, so no add placeholder is appended and taps only open the viewer.
 * Uploads go through postImage and end in a SUBMIT_PHOTO reply, which reloads the list and scrolls
 * to its end.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * 我的相册里的HR项上传相册
 * 
 * 
 */
public class PhotoGridFragment extends BaseFragment {

	private UserInfo user;
	private GridView gridView;

	/**
	 * Set by a finished upload and cleared by setupGrid once it has moved the grid to the last
	 * item.
	 */
	private boolean scrollToLast = false;
	private PhotoPickDialog photoDialog;
	/**
	 * Set by PhotoPickerListener before the camera starts; the result for code 101 reads the
	 * picture back from here.
	 */
	Uri cameraUri;
	/**
	 * "PeoplePhoto" selects the read-only view of another user's album; null or any other value
	 * means the user's own album.
	 */
	String from;
	ProgressWheel progressWheel;

	private View rootView2,failedView;

	private TextView retryButton;
	private ReloadReceiver reloadReceiver;
	private SwipeRefreshLayout refresher;


	private class RetryClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			loadPhotos();
		}
	}

	private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
		@Override
		public void onRefresh() {
			loadPhotos();
		}
	}

	private class ReloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadPhotos();
		}
	}

	public PhotoGridFragment() {
		
	}

	/**
	 * Needs the views from initViews and the user from initData. The wheel spins only when neither
	 * it nor the pull-to-refresh indicator is already showing, so only one indicator is shown at a
	 * time.
	 */
	final void loadPhotos(){
		failedView.setVisibility(View.GONE);

		if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {
			progressWheel.spin();
		}
		PhotoListParam param = new PhotoListParam();
		param.user_id = user.user_id;
		param.lockstate = "all";
		param.countofpage = String.valueOf(35);
		param.page_index = "0";
		param.pictype = "enterprise";
		// The reply and error handlers act only on attachment state 0, which matches the 0 passed
		// here.
		RequestStarter.startRequest(param, 0, RequestType.PHOTO_LIST,handler, ApiUrl.URL_PHOTO_LIST);

	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		rootView2 = inflater.inflate(R.layout.tab_item_photo_view, container,false);
		return rootView2;
	}

	@Override
	protected void initViews(View rootView) {
		progressWheel = (ProgressWheel) rootView2.findViewById(R.id.progress_wheel);
		failedView = rootView2.findViewById(R.id.llNetworkFailed);
		retryButton = (TextView) rootView2.findViewById(R.id.btnRetry);
		refresher = (SwipeRefreshLayout) rootView2.findViewById(R.id.refresher);
		gridView = (GridView) rootView2.findViewById(R.id.gridPhoto);
		refresher.setColorSchemeColors(activity.getColorPrimary());
	}

	@Override
	protected void initData() {
		if (arguments != null) {
			// With arguments, the album owner comes from the bundle; without them, it is the
			// logged-in user.
			user = (UserInfo) arguments.getSerializable(UserInfo.TAG);
			from = arguments.getString("FROM");
		} else {
			user = CommonDataUtils.getUser();
		}
		// The receiver registered here is unregistered in onDestroy.
		registerReloadReceiver();
		
	}

	@Override
	protected void loadData() {
		loadPhotos();
	}

	@Override
	protected void initListeners() {
		retryButton.setOnClickListener(new RetryClickListener());
		refresher.setOnRefreshListener(new RefreshListener());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			ContentResolver contentResolver = activity.getContentResolver();
			// Cancelled picks are ignored without a message.
			if (resultCode == activity.RESULT_OK) {
				// 102 is the gallery request from PhotoPickerListener.btnPickPhoto, and the chosen
				// image's URI arrives in the result intent.
				if (requestCode == 102) {
					if (data == null) {
						ToastUtils.showCustom(activity, "选择的图片错误，请重试");
					} else {
						Uri clipUri = data.getData();
						if (clipUri == null) {
							ToastUtils.showCustom(activity, "选择的图片错误，请重试");
						} else {
							Bitmap bmp = ImageUtils.getFixSizeBitmap(contentResolver, clipUri);
							if (bmp != null) {
								postImage(bmp);

							} else {
								ToastUtils.showCustom(activity, getString(R.string.get_album_photo_fail));
							}
						}
					}
				} else if (requestCode == 101) {
					// For the camera (101), the picture is read from cameraUri, which btnTakePhoto
					// passed to the capture as its output location.
					Bitmap bmp = ImageUtils.getFixSizeBitmap(contentResolver,cameraUri);
					if (bmp != null) {
						postImage(bmp);
					} else {
						ToastUtils.showCustom(activity,getString(R.string.get_camera_photo_fail));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while decoding or uploading shows the camera or the gallery message,
			// chosen by request code.
			ToastUtils.showCustom(activity, getString(requestCode == 101
					? R.string.get_camera_photo_fail : R.string.get_album_photo_fail));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(reloadReceiver != null){
			activity.unregisterReceiver(reloadReceiver);
		}
	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case SUBMIT_PHOTO:
			// Reloads so the new photo appears, and lets setupGrid scroll to the last cell.
			scrollToLast = true;
			loadPhotos();
			break;
		case PHOTO_LIST:
			int state = (Integer) param.attachment;
			switch (state) {
			case 0:
				//hr相册
				Intent intent = new Intent("com.naren.photo.shelf");
				// Tells receivers listening for this action that the album list has been reloaded.
				activity.sendBroadcast(intent);
				if(refresher.isRefreshing()){
					refresher.setRefreshing(false);
				}else{
					// After a load driven by the wheel, the wheel stops half a second later
					// through StopSpinnerTask; a pull-to-refresh load just clears the refresh
					// indicator.
					progressWheel.postDelayed(new StopSpinnerTask(), 500);
				}
				onPhotoListLoaded(param);
				break;
			}
			break;
		default:
			break;
		}
	}
	
	private class StopSpinnerTask implements Runnable{
		@Override
		public void run() {
			// Checks again because the task runs after the delay, when the wheel may be null or
			// already stopped.
			if(progressWheel != null && progressWheel.isSpinning()){
				progressWheel.stopSpinning();
			}
		}
	}

	@Override
	public void onNetError(NetworkParam netParam, int tipType) {
		switch (netParam.key) {
			case PHOTO_LIST:
				int state = (Integer)netParam.attachment;
				switch (state) {
					case 0:
						// A failed pull-to-refresh only clears the indicator and keeps the current
						// grid; a failed wheel load stops the wheel and shows the retry view.
						if(refresher.isRefreshing()){
							refresher.setRefreshing(false);
						}else{
							if(progressWheel.isSpinning()){
								progressWheel.stopSpinning();
							}
							failedView.setVisibility(View.VISIBLE);
						}
						break;
				}
				break;
		}
	}

	private void onPhotoListLoaded(NetworkParam param) {
		final PhotoListResponse response = (PhotoListResponse) param.response;
		// An error code or a missing list shows the retry view, unless a refresh is running, in
		// which case only the indicator is cleared.
		if (response.err_code == 0 && response.pictures != null) {
			// The type is stored on the response, which is later handed to the photo viewer in the
			// bundle.
			response.pictype = "enterprise";
			if (null == from || !(("PeoplePhoto").equals(from))) {
				addAddButton(response);
			}
			setupGrid(response);
		} else {
			if(refresher.isRefreshing()){
				refresher.setRefreshing(false);
			}else{
				failedView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 动态设置gridview空格，让添加按钮存在于显示按钮位置之后
	 * @param photoListResponse
	 */
	private void addAddButton(PhotoListResponse photoListResponse) {
		// Both branches append an empty PicInfo at the end, so a list of at most 36 entries gains
		// one placeholder and a larger list gains none; e.g. 5 photos become 6 items, with the add
		// cell at index 5.
		PicInfo ageItem = new PicInfo();
		if (photoListResponse.pictures.size() == 0) {
			photoListResponse.pictures.add(ageItem);
		}else if(photoListResponse.pictures.size() > 0 && photoListResponse.pictures.size() <= 36){
			photoListResponse.pictures.add(photoListResponse.pictures.size(),ageItem);
		} 
	}

	private void setupGrid(final PhotoListResponse response) {
		PhotoGridAdapter adapter;
		// In other-people mode the adapter hides lock strips and draws no cell as an add button.
		if (null != from && ("PeoplePhoto").equals(from)) {
			adapter = new PhotoGridAdapter(activity,true);
		} else {
			adapter = new PhotoGridAdapter(activity,false);
		}
		// The adapter appends this thumbnail suffix from the reply to every picture path.
		adapter.setSuffix(response.picthumsuffix);
		adapter.setDatas(response.pictures);
		// Each load replaces the old adapter with a new one.
		gridView.setAdapter(adapter);
		if (scrollToLast) {
			// Selecting the last index moves the grid to the end, where the add cell sits in the
			// user's own album.
			gridView.setSelection(response.pictures.size() - 1);
			scrollToLast = false;
		}
		gridView.setOnItemClickListener(new EnterpriseItemClickListener(this,response));
	}

	private class EnterpriseItemClickListener implements AdapterView.OnItemClickListener {

		final PhotoGridFragment fragment;
		final PhotoListResponse response;

		EnterpriseItemClickListener(PhotoGridFragment fragment,PhotoListResponse response){
			this.fragment = fragment;
			this.response = response;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Taps are ignored when the list is empty or holds more than 36 items.
			Bundle bundle = new Bundle();
			if (response.pictures.size() >0
					&& response.pictures.size() <= 36 ) {
				if (fragment.from != null && ("PeoplePhoto").equals(fragment.from)) {
					bundle.putSerializable("HRENTERPRISE", response);
					bundle.putInt("TYPE", 0);
					bundle.putInt("POSTION", position);
					bundle.putBoolean("isotherpeople",true);
					fragment.activity.startActivity(ViewPagerActivity.class, bundle);
				}else {
					// In the user's own album the last cell is the placeholder, so tapping it
					// opens the picker.
					if (position == response.pictures.size() - 1) {
						fragment.showPhotoPicker(response);
					}else {
						// The placeholder is taken out before the response goes into the bundle,
						// so the viewer gets only real photos with matching positions;
						// addAddButton then puts it back for the grid.
						response.pictures.remove(response.pictures.size() - 1);
						bundle.putSerializable("HRENTERPRISE", response);
						bundle.putInt("TYPE", 0);
						bundle.putInt("POSTION", position);
						bundle.putBoolean("isotherpeople",false);
						fragment.activity.startActivity(ViewPagerActivity.class, bundle);
						fragment.addAddButton(response);
					}
				}
			}
		}
	}
	
	private void showPhotoPicker(final PhotoListResponse response) {
		// The count includes the placeholder, so 36 here means 35 photos plus the add cell.
		if (response.pictures.size() == 36) {
			ToastUtils.showCustom(activity, "您上传的照片数达到上线");
		} else {
			// A new dialog is made for each tap, and PhotoPickerListener routes its buttons to the
			// gallery or the camera.
			photoDialog = new PhotoPickDialog(activity,R.layout.photo_dialog);
			photoDialog.showDialog(0, 0, Gravity.BOTTOM);
			photoDialog.setType("1");
			photoDialog.setMakeListener(new PhotoPickerListener(this));
		}
	}

	private void registerReloadReceiver() {
		reloadReceiver = new ReloadReceiver();
		IntentFilter lockFilter = new IntentFilter(
				"com.naren.photo.enterprise");
		// Any "com.naren.photo.enterprise" broadcast triggers loadPhotos.
		activity.registerReceiver(reloadReceiver, lockFilter);
	}
	
	public void postImage(Bitmap bmp) {
		SubmitPhotoParam param = new SubmitPhotoParam();
		// Uses the logged-in user's id rather than the user field and marks the picture as an
		// unlocked enterprise photo; the upload blocks the screen with a cancelable progress
		// message.
		param.user_id = CommonDataUtils.getUserId();
		param.pictype = "enterprise";
		param.lockstate = "unlock";
		RequestStarter.startUpload(param,RequestType.SUBMIT_PHOTO,handler,
				"正在加载中...",ApiUrl.URL_SUBMIT_PHOTO,bmp,activity.getCacheDir(),RequestOptions.BLOCK,RequestOptions.CANCELABLE
		);

	}

}
