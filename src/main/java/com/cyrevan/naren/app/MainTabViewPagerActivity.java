/*
 * Hosts the main three-page screen and drives its badges, its version check and the update
 * download. onCreate builds the MainTabViewPagerView, may start a version check, registers three
 * broadcast receivers and requests the new-action counts; onDestroy unregisters those receivers
 * and the pages' own. The count reply arrives in onMsgSearchComplete, which fills actionNumbers,
 * updates the information page and the bottom tab badges, and broadcasts the follow state to the
 * shelf. Version-check and APK-download results arrive through update, as Observer of an
 * HttpObservable; the check reply sets downloadPath, which the finished download then reads to
 * verify and install the APK.
 */
package com.cyrevan.naren.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.controller.AppDownloadController;
import com.cyrevan.naren.net.RequestSender;
import com.cyrevan.naren.net.RequestType;
import com.cyrevan.naren.net.ResponseMessage;
import com.cyrevan.naren.data.ActionCounts;
import com.cyrevan.naren.data.VersionInfo;
import com.cyrevan.naren.param.NewActionNumberParam;
import com.cyrevan.naren.response.NewActionNumberResponse;
import com.cyrevan.naren.setting.httpobservable.HttpObservable;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.LBSManager;
import com.cyrevan.naren.utils.LocateHelper;
import com.cyrevan.naren.utils.PhoneUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 主界面
 */
public class MainTabViewPagerActivity extends BaseActivity implements
		Observer {

	private NotificationReceiver notificationReceiver;
	private FinishReceiver finishReceiver;
	private LBSManager lbsManager;
	BaseApplication baseApplication;
	private ActionCounts actionNumbers;
	/** apk保存路径 */
	private String downloadPath;
	/**
	 * Replaced on each postCheckVersion or downloadAPK call, and the activity registers itself as
	 * observer of every new instance, so each reply reaches update.
	 */
	private HttpObservable httpObservable;
	/**
	 * Compared with the status of the version-check reply in update.
	 */
	private final String successStatus = "success";
	/**
	 * Compared with the error code of the version-check reply; only 0 leads to an update dialog.
	 */
	private final int okCode = 0;//查询成功
	private MainTabViewPagerView mainView;
	MainTabBottomView bottomTabView;


	/**
	 * 下载新版本
	 * @param url
	 * @param dialog
	 */
	public void downloadAPK(String url, boolean dialog) {
		// The single dialog flag sets both forced download and the progress dialog. The target
		// file is downloadPath, which is only set when a version-check reply with a system section
		// reaches update.
		httpObservable = new HttpObservable();
		httpObservable.addObserver(this);
		httpObservable.setForceDownloadApk(dialog);
		httpObservable.setIsShowProgressDialog(dialog);
		httpObservable.downloadApk(this, url, downloadPath);
		// While this shared flag is true, onCreate skips the version check; update clears it once
		// the download reports progress 1000.
		DataUtils.getInstance().aboutDownloading = true;
	}

	/**
	 * 获取版本
	 */
	public String getVersion() {
		// 获取packagemanager的实例
		String version = "1.00";
		// If the package lookup fails, the method returns the default "1.00".
		try {
			PackageManager packageManager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataUtils.mainTabViewPagerActivity=this;
		baseApplication = (BaseApplication) getApplication();
		mainView=new MainTabViewPagerView(mActivity);
		bottomTabView=mainView.getMainTabBottonView();
		setContentView(mainView);
		if (savedInstanceState == null) {
			getIntent().getExtras();
		}
		actionNumbers = new ActionCounts();
		lbsManager = baseApplication.lbsManager;

		// The shared flags let the check run once per activity instance: checkVersionDone stays
		// true until onDestroy resets it, and no check starts while a download is running.
		if (!DataUtils.getInstance().aboutDownloading
				&& !DataUtils.getInstance().checkVersionDone) {
			postCheckVersion();
			DataUtils.getInstance().checkVersionDone = true;
		}
		LocateHelper.checkGPSOn(mActivity, true);
		DataUtils.getInstance().putPreferences("version", getVersion());
		// The preference is empty only until it is set here, so the shortcut runnable is scheduled
		// once; it is marked "Done" before posting and runs after 10000 ms.
		if (TextUtils.isEmpty(DataUtils.getInstance().getPreferences(
				"shortCutInstalled", ""))) {
			DataUtils.getInstance().putPreferences("shortCutInstalled", "Done");
			Handler	handler=new Handler();
			Runnable	runnable=new ShortcutInstallRunnable(this);
			handler.postDelayed(runnable,10000);
		}

		// All three receivers registered below are unregistered in onDestroy; leaving one
		// registered would leak this activity.
		finishReceiver=new FinishReceiver(this, (byte) 0);
		IntentFilter finishfilter = new IntentFilter("com.naren.finish");
		registerReceiver(finishReceiver, finishfilter);
		notificationReceiver = new NotificationReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter("com.naren.notification");
		registerReceiver(notificationReceiver, filter);
		numberRefreshReceiver = new NumberRefresh();
		IntentFilter ftr = new IntentFilter("com.naren.messagenumber");
		mActivity.registerReceiver(numberRefreshReceiver, ftr);

		// Uses tag 0, which is the only tag onMsgSearchComplete handles.
		requestNewActionNumber();
	}
	
	/**
	 * Registered in onCreate; every "com.naren.messagenumber" broadcast re-requests the counts.
	 */
	private NumberRefresh numberRefreshReceiver ;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reset so the next instance of this activity checks the version again.
		DataUtils.getInstance().checkVersionDone = false;
		if(finishReceiver!=null){
			unregisterReceiver(finishReceiver);
		}
		if (notificationReceiver != null)
			unregisterReceiver(notificationReceiver);
		if(numberRefreshReceiver!=null){
			unregisterReceiver(numberRefreshReceiver);
		}
		
		// Each page registers its own receivers, so they are released here together with the
		// activity's.
		mainView.getMyInformation().unregisterReceiver();
		mainView.getByPostionTypeOptionView().keywordView.unregisterReceiver();
		mainView.getMyShelf().unregisterReceiver();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Key code 4 is the Android back key; it opens an exit confirmation dialog and consumes
		// the event instead of closing the activity.
		if (keyCode == 4) {
			DialogUtils.showAlertDialog(this,
					new ExitDialogListener(this), "", "您确定要退出吗?",
					"取消", "确定", 8);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage paramMsgType) {
		super.onMsgSearchComplete(paramMsgType);
		switch (paramMsgType.requestType) {
			case NEW_ACTION_NUMBER:
				// Tag 0 matches the tag passed to startRequest in requestNewActionNumber; other
				// tags are ignored.
				switch ((Integer)paramMsgType.tag){
				case 0:
					NewActionNumberResponse reponse=(NewActionNumberResponse)paramMsgType.data;
					actionNumbers.messageCount = reponse.message_count;
					actionNumbers.followCount = reponse.follow_count;
					actionNumbers.visitCount = reponse.visit_count;
					actionNumbers.matchCount = reponse.match_count;
					actionNumbers.loveCount = reponse.love_count;
					mainView.getMyInformation().showNewMessageNum(reponse.message_count);
					// The shelf broadcast carries "follow" plus the count when it is above 0,
					// otherwise only "followzero".
					Intent intent=new Intent("com.naren.shelf");
					if(reponse.follow_count>0){
						intent.putExtra("follow", "follow");
						intent.putExtra("followcount", reponse.follow_count);
					}else{
						intent.putExtra("follow", "followzero");
					}
					sendBroadcast(intent);
					//消息
					if (reponse.message_count > 0)
						bottomTabView.showOrHideState(View.VISIBLE, 0);
					else
						bottomTabView.showOrHideState(View.GONE, 0);
					//我的关注
					if(reponse.follow_count>0){
						// Tab index 2 is the follow badge, matching the shelf at page position 2;
						// index 0 above is the message badge.
						bottomTabView.showOrHideState(View.VISIBLE, 2);
					}else{
						bottomTabView.showOrHideState(View.GONE, 2);
					}
					break;
				}
				break;
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		// The manager comes from the application and may be null, hence the check.
		if(lbsManager!=null){
			lbsManager.stop();
		}
	}

	/**
	 * 版本升级
	 * */
	public void postCheckVersion() {
		// No progress dialog is shown for the check; the reply is handled in update under post
		// type 11.
		httpObservable = new HttpObservable();
		httpObservable.addObserver(this);
		httpObservable.setIsShowProgressDialog(false);
		String userGuid = BaseApplication.getContext().getCurrentUserId();
		String phoneModel = PhoneUtil.getDeviceModel();
		String achievementVersion = PhoneUtil.getAndroidVersion();
		String screenWidth = String.valueOf(BaseApplication.getContext()
				.getScreenWidth());
		String screenHeight = String.valueOf(BaseApplication.getContext()
				.getScreenHeight());
		// Screen size is sent as width*height, for example 1080 and 1920 give "1080*1920".
		String pixel = screenWidth + "*" + screenHeight;
		httpObservable.postCheckVersion(this, "android", this.getVersion(),
				PhoneUtil.getDeviceID(this), userGuid, phoneModel,
				achievementVersion, pixel, "baidu");
	}
	

	
	/**
	 * 获取最新的动态数量
	 */
	public void requestNewActionNumber() {
		NewActionNumberParam param = new NewActionNumberParam();
		param.user_id = BaseApplication.getContext().getCurrentUserId();
		RequestSender.startRequest(param, 0,
				RequestType.NEW_ACTION_NUMBER, mHandler,"user/getnewactionnumber");
	}
	
	
	/**
	 * 版本检查和apk下载的回调
	 */
	@Override
	public void update(Observable observable, Object data) {
		
		HttpObservable jsonObserv = (HttpObservable) observable;
		// Post type 11 carries the version-check JSON; type 12 is acted on only once progress
		// reaches 1000, meaning the file at downloadPath is complete.
		if (jsonObserv.getHttpPostType() == 11) {

			try {
				String result = jsonObserv.getHttpResult();
				try {
					VersionInfo VersionInfo = JSON.parseObject(result,
							VersionInfo.class);
					String status = VersionInfo.getStatus();
					int errCode = VersionInfo.getErr_Code();
					if(VersionInfo.getSystem()!=null){
					String path = VersionInfo.getSystem().getDownload();
					// The local file is the external storage root plus the last segment of the
					// download URL with its slash: a path ending in "/a.apk" gives root +
					// "/a.apk". A path with no "/" makes substring throw, which the inner catch
					// prints.
					downloadPath = Environment.getExternalStorageDirectory()
							.toString();
					String subString = path
							.substring(path.lastIndexOf("/"));
					String buInsStringBuilder = new StringBuilder()
							.append(subString).insert(0, downloadPath)
							.toString();
					downloadPath = buInsStringBuilder;
					boolean forceUpdate = VersionInfo.getSystem()
							.getForceUpdate();
					// News is a JSON array string; each item goes on its own line before the
					// prompt text is appended.
					List<Object> list = JSON.parseArray(
							VersionInfo.getSystem().getNews());
					StringBuilder sb = new StringBuilder();
					for (Object s : list) {
						sb.append(s.toString());
						sb.append("\n");
					}
					// A dialog appears only for status "success" with error code 0.
					if (status.equals(successStatus) && errCode == okCode
							&&VersionInfo.getSystem() != null) {

						// 00：没有错误；(正确)
						if (forceUpdate) {
							// A forced update shows a dialog with only an update button; otherwise
							// the user can cancel.
							sb.append("立刻更新！");
								DialogUtils.showAlertDialogToastAddSuserAddTitle(this,
									new ForceUpdateListener(this, path), "有新版本更新了！",
										sb.toString(),"更新");
						} else {
							sb.append("是否立刻后台更新？");
							DialogUtils.showAlertDialog(this,
									new OptionalUpdateListener(this, path),
									"有新版本更新了！", sb.toString(),
									"更新", "取消", 0);
						}
					}
				}else{
					if (status.equals(successStatus) && errCode == okCode) {}
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
			}
		} else if (jsonObserv.getHttpPostType() == 12
				&& jsonObserv.getProgress() == 1000) {
			DataUtils.getInstance().aboutDownloading = false;
			// The APK is installed only when hasSameSigner accepts the downloaded file.
			if (AppDownloadController.hasSameSigner(this, downloadPath)) {
				PhoneUtil.installApk(this, downloadPath);
			}
		}

	}

	/**
	 * 收到消息数量变化广播时重新获取动态数量
	 */
	public class NumberRefresh extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			requestNewActionNumber();
		}

	}
}
