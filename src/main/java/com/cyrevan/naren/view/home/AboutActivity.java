/*
 * An About screen that shows the app name and version and opens a version check, the feedback form
 * or the agreement page. BaseActivity's hooks drive setup: initContentView sets the layout,
 * initViews reads the "from" extra, and initEvents fills the text and toolbar. Update results come
 * back through the UpdateListener methods, and most of them show a toast.
 */
package com.cyrevan.naren.view.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.UpdateListener;
import com.cyrevan.naren.controller.VersionCheckRequest;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener,
		UpdateListener {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * This is "" until initViews replaces it, and after that it can be null if the extra is
	 * absent.
	 */
	private String fromPage = "";

	@Bind(R.id.txt_version)
	TextView mTxtTextVersion;

	public void back() {
		finish();
	};

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void initViews() {
		// getString returns null when there is no "from" key.
		fromPage = intentExtras.getString("from");
	}

	@OnClick(R.id.tv_check)
	void doCheck() {
		// While the flag is true, the toast ("downloading the new version in the background") is
		// shown and no new request is started.
		if (AppPreferences.getInstance().isInitialized) {
			ToastUtils.showCustom(activity, "后台正在为您下载新版本");
		} else {
			final VersionCheckRequest versionCheckRequest = new VersionCheckRequest(
					activity);
			versionCheckRequest.setIsIsShowProgressDialog(true);
			versionCheckRequest.startRequest();
			versionCheckRequest.setmUpdateAppRequestLinstener(this);
		}
	}

	@OnClick(R.id.tv_feedback)
	void doFeedback() {
		startActivity(FeedBackActivity.class, null);
	}

	@OnClick(R.id.tv_service)
	void doService() {
		// The shared intentExtras bundle is reused with its "from" key overwritten, and the whole
		// bundle goes to AgreementActivity.
		intentExtras.putString("from", fromPage);
		startActivity(AgreementActivity.class, intentExtras);
	}

	@Override
	protected void initEvents() {
		String appName = getResources().getString(R.string.about_name)+" ";
		// For example, a version string of 1.2 shows as "<about_name> V1.2".
		String about_versionf = "V" + SystemHelper.getVersion(this);
		mTxtTextVersion.setText(appName + about_versionf);
		initToolbar(toolbar, getResources().getString(R.string.about_naren));
	}

	@Override
	public void onAlreadyUpdated() {
		ToastUtils.showCustom(activity, "已是最新的版本，不需要更新");
	}

	@Override
	public void onBackGroundUpdate() {
		if (AppPreferences.getInstance().isInitialized) {
			ToastUtils.showCustom(activity, "后台正在为您下载新版本");
		}
	}

	@Override
	public void onCancleUpdateApp() {
	}

	@Override
	public void onFailDownload() {
		ToastUtils.showCustom(activity, "下载失败");
	}

	@Override
	public void onFailUpdateApp() {
		ToastUtils.showCustom(activity, "更新失败");
	}
}
