/*
 * Shows the installed version on an About screen, opens the feedback screen, and checks for and
 * downloads app updates. Each check or download creates a fresh HttpObservable with this activity
 * as its observer, so every result comes back through update. update branches on the post type: a
 * version-check reply goes to parseCheckVersion, and a progress report moves the progress bar.
 * Accepting the update dialog starts downloadAPK, which writes the file to mApkPath and sets the
 * shared aboutDownloading flag. Until the download reports completion, that flag blocks a second
 * check and turns the back action into sending the task to the background.
 */
package com.cyrevan.naren.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.AppDownloadController;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.data.VersionInfo;
import com.cyrevan.naren.setting.httpobservable.HttpObservable;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogCallback;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PhoneUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AboutActivity extends BaseActivity implements View.OnClickListener,
		Observer {
	private final String NOTUPDATE_TITLE = "不需要更新";
	private final String NOTUPDATE_MSG = "您已有最新的版本，不需要更新";
	private final String UPDATE_TITLE = "有新版本更新了！";
	private final String UPDATE_MSG = "是否立刻更新？";
	private final String COMFIRM = "确定";
	private final String CANCEL = "取消";
	private final String UPDATE = "更新";
	private final String STATUS_SUCCESS = "success";
	/**
	 * Together with STATUS_SUCCESS, a reply counts as successful only when its status is "success"
	 * and its error code is 0.
	 */
	private final int ERR_CODE_SUCCESS = 0;

	private TitleBar viewTitleBar;
	private TextView mTxtSuggestion, mTxtCheckversion, mTxtTextVersion;
	private ProgressBar mProgressBar;
	private HttpObservable mObservable;
	/**
	 * Starts as the external storage root in initData. setApkPath narrows it to the full file path
	 * once a check reply names a download URL.
	 */
	private String mApkPath;
	private String mVersion;
	private UserInfo mUser = null;

	/** 加载APP */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
		initData();
	}

	/** 获取控件 */
	private void initViews() {
		viewTitleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		viewTitleBar.backButton.setOnClickListener(this);
		mTxtSuggestion = (TextView) findViewById(R.id.txt_suggestion);
		mTxtSuggestion.setOnClickListener(this);
		mTxtCheckversion = (TextView) findViewById(R.id.txt_checkversion);
		mTxtCheckversion.setOnClickListener(this);
		mTxtTextVersion = (TextView) findViewById(R.id.txt_version);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	/** 加载全局的用户信息 */
	private void initData() {
		mUser = BaseApplication.getContext().getLoginUser();
		mApkPath = Environment.getExternalStorageDirectory().toString();
		String name = getResources().getString(R.string.about_name);
		String version = getVersion();
		// The shown text is the about_name string followed directly by the version name, with no
		// separator.
		mTxtTextVersion.setText(name + version);
	}

	/** 点击不同的控件的响应事件 */
	public void onClick(View v) {
		if (v.equals(viewTitleBar.backButton)) {
			backLastActivity();
		} else {
			switch (v.getId()) {
			case R.id.txt_suggestion:
				// Nothing happens when no user is logged in. Otherwise the user is passed to the
				// feedback screen as a serializable extra under UserInfo.TAG.
				if (mUser != null) {
					Bundle mBundle = new Bundle();
					mBundle.putSerializable(UserInfo.TAG, mUser);
					startActivity(FeedBackActivity.class, mBundle);
				}
				break;
			case R.id.txt_checkversion:
				// The flag is read from DataUtils rather than a field, so it reflects a download
				// started by downloadAPK. While it is set, no new check is sent.
				if (DataUtils.getInstance().aboutDownloading) {
					DialogUtils.showAlertDialogToast(this, "正在下载中，请稍后", "确定");
				} else {
					postCheckVersion();
				}
				break;
			}
		}
	}

	/** 点击设备返回按键和手机返回键响应事件 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so backLastActivity decides between finishing and moving
		// to the background.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backLastActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 后退到上一个Activity */
	private void backLastActivity() {
		if (!DataUtils.getInstance().aboutDownloading) {
			finish();
		} else { // 运行程序转入后台
			// While downloading, the activity is kept rather than finished, so it is still the
			// registered observer when later progress reports arrive.
			moveTaskToBack(true);
		}
	}

	/** 版本更新地址检测 */
	public void postCheckVersion() {
		mObservable = new HttpObservable();// 生成Http Observers
		mObservable.addObserver(this);
		mObservable.setIsShowProgressDialog(true);
		mObservable.postCheckVersion(this, "android", getVersion(),
				PhoneUtil.getDeviceID(this)); // 提交获取
	}

	/** 处理HTTP通信结果（11:检查版本 12:下载进度） */
	public void update(Observable observable, Object data) {
		HttpObservable object = ((HttpObservable) observable); // 对变化的通信内容进行封装
		// Type 10 is accepted and ignored.
		if (object.getHttpPostType() == 10) {
		} else if (object.getHttpPostType() == 11) {
			try {
				parseCheckVersion(object.getHttpResult()); // HTTP获得通信数据并进行解析
			} catch (Exception e) {
				Log.e("tag", e.getMessage().toString());
			}
		} else if (object.getHttpPostType() == 12) { // version信息的更新
			int progress = object.getProgress();
			mProgressBar.setProgress(progress);
			// Only a value of exactly 1000 ends the download. The bar is filled and the flag
			// cleared so checks and back work normally again. Installation starts only when
			// AppDownloadController.hasSameSigner accepts the file at mApkPath.
			if (progress == 1000) {
				mProgressBar.setProgress(mProgressBar.getMax());
				DataUtils.getInstance().aboutDownloading = false;
				mProgressBar.setVisibility(View.GONE);
				if (AppDownloadController.hasSameSigner(this, mApkPath)) {
					PhoneUtil.installApk(this, mApkPath);
				}
			}
		}
	}

	/** 判断HTTP的POST返回内容，并对响应进行提示处理 */

	private void parseCheckVersion(String result) {
		try {

			VersionInfo aboutInfo = JSON.parseObject(result, VersionInfo.class);
			String status = aboutInfo.getStatus();
			int err_code = aboutInfo.getErr_Code();

			// A reply without system info means there is no newer version. The up-to-date dialog
			// appears only when the reply is also successful; otherwise nothing is shown.
			if (aboutInfo.getSystem() == null) {
				if (status.equals(STATUS_SUCCESS)
						&& err_code == ERR_CODE_SUCCESS) {
					DialogUtils.showAlertDialogToast(this, NOTUPDATE_MSG,
							COMFIRM);
				}

			} else {
				mVersion = aboutInfo.getSystem().getVersion();
				final String download = aboutInfo.getSystem().getDownload();
				setApkPath(download);
				String news = aboutInfo.getSystem().getNews();
				// The news field must be a JSON array, and each element becomes one line of the
				// dialog message, followed by the update question. Any exception here, including a
				// bad array, falls to the catch below and shows the check-failed dialog.
				List<Object> object = JSON.parseArray(news);
				StringBuilder builder = new StringBuilder();
				for (Object o : object) {
					builder.append(o.toString());
					builder.append("\n");
				}
				builder.append(UPDATE_MSG);
				if (status.equals(STATUS_SUCCESS)
						&& err_code == ERR_CODE_SUCCESS
						&& aboutInfo.getSystem() != null) {
					DialogUtils.showAlertDialog(this, new DialogCallback() {
						@Override
						public void leftButtonCallBack() {
						}

						@Override
						public void rightButtonCallBack() {
							downloadAPK(download);
						}
					}, UPDATE_TITLE, builder.toString(), CANCEL, UPDATE,
							0);
				} else {
					DialogUtils.showAlertDialogToast(this, "检查更新失败", COMFIRM);
				}
			}
		} catch (Exception e) {
			DialogUtils.showAlertDialogToast(this, "检查更新失败", COMFIRM);
		}
	}

	/** 下载新版本APK */
	public void downloadAPK(String download) {
		mProgressBar.setVisibility(View.VISIBLE);
		mObservable = new HttpObservable();// 生成Http Observers
		// The observer must be registered on this new instance too, because the instance created
		// in postCheckVersion is replaced here.
		mObservable.addObserver(this);// 需要在两个地方都addObserver
		mObservable.setIsShowProgressDialog(false);
		mObservable.downloadApk(this, download, mApkPath);
		// Set only after the request is started. backLastActivity and the check button both read
		// it.
		DataUtils.getInstance().aboutDownloading = true;
	}

	private void setApkPath(String download) {
		StringBuilder path = new StringBuilder();
		// The substring keeps the leading slash, so a URL ending in /app.apk yields the storage
		// root plus /app.apk.
		path.append(download.substring(download.lastIndexOf("/")));
		path.insert(0, Environment.getExternalStorageDirectory().toString());
		mApkPath = path.toString();
	}

	/** 获得APP的版本号 */
	public String getVersion() {
		// Returned unchanged when the package lookup fails.
		String version = "1.00";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/** 关闭当前页面 */
	public void back() {
		finish();
	}
}
