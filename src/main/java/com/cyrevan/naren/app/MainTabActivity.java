/*
 * Hosts the main screen: a MainTabView whose container embeds MyInformationActivity through the
 * local activity manager, above a bottom tab bar. On creation it may ask the server for a newer
 * version, using flags in the DataUtils singleton so no check runs while a download is in progress
 * and only one runs until this activity is destroyed. Both the check and the APK download use an
 * HttpObservable with this activity as Observer, so their results come back through update, which
 * shows an update dialog or installs the finished file.
 */
package com.cyrevan.naren.app;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.controller.AppDownloadController;
import com.cyrevan.naren.data.VersionInfo;
import com.cyrevan.naren.setting.httpobservable.HttpObservable;
import com.cyrevan.naren.sociality.frame.MyInformationActivity;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.LBSManager;
import com.cyrevan.naren.utils.LocateHelper;
import com.cyrevan.naren.utils.PhoneUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainTabActivity extends ActivityGroup implements Observer{
    BaseApplication app;
    MainTabActivity activity;
    private MainTabView mainTabView ;
    MainTabBottomView bottomView;
    private LBSManager lbsManager;
    private FinishReceiver finishReceiver;
    private NotificationReceiver notificationReceiver;

    private final String successStatus = "success";
    private final int okCode = 0;
    private String apkPath;
    
    private HttpObservable httpObservable;
    
    /**
     * Each call replaces httpObservable with a new one, and the force flag both marks the download
     * as forced and decides whether a progress dialog appears. The observer is added before the
     * download starts, so every report reaches update, where progress 1000 clears aboutDownloading
     * again.
     */
    public void downloadAPK(String downloadUrl, boolean force) {
        httpObservable = new HttpObservable();
        httpObservable.addObserver(this);
        httpObservable.setForceDownloadApk(force);
        httpObservable.setIsShowProgressDialog(force);
        httpObservable.downloadApk(this, downloadUrl, apkPath);
        DataUtils.getInstance().aboutDownloading = true;
    }
    
	/**
	 * Returns the installed versionName, falling back to "1.00" only when the package manager
	 * cannot find this package.
	 */
	public String getVersion() {
		String version = "1.00";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// 从Application中获取数据
    	app = (BaseApplication) getApplication();
    	activity = this;
    	mainTabView = new MainTabView(activity);
        setContentView(mainTabView);
        // 获取Intent
        Intent intent = null;
        if (savedInstanceState == null) {
            intent = getIntent();
            Bundle bundle = intent.getExtras();
        }
        bottomView = mainTabView.getMainTabBottonView();
        lbsManager = app.lbsManager;
        LinearLayout mainContainer = mainTabView.getMainContainer();
        mainContainer.removeAllViews();        
        intent = new Intent(activity, MyInformationActivity.class);
        // The id "information" names the embedded activity in the local activity manager; its
        // decor view becomes the only child of the container, which was cleared just before.
        mainContainer.addView(getLocalActivityManager().startActivity("information", intent).getDecorView());
        // This is the same container fetched again, so the FollowView is built on the container
        // that now holds the embedded activity, and the bottom bar keeps it as its current item.
        LinearLayout tabContainer = mainTabView.getMainContainer();
        SkillEditView createRecruitView = new FollowView(this, tabContainer);
        bottomView.setCurrentItem(createRecruitView);

        // Both flags live in the DataUtils singleton and outlast this instance: checkVersionDone
        // blocks repeat checks until onDestroy clears it, and aboutDownloading blocks checks while
        // an APK download runs.
        if (!DataUtils.getInstance().aboutDownloading && !DataUtils.getInstance().checkVersionDone) {
        	postCheckVersion();
        	DataUtils.getInstance().checkVersionDone = true;
		}
        LocateHelper.checkGPSOn(activity, true);
        DataUtils.getInstance().putPreferences("version", getVersion());
        
        // An empty stored value marks the first run; storing "Done" before posting means the task
        // delayed by 10000 ms is posted only while the preference is still unset.
        String shortCutInstalledString = DataUtils.getInstance().getPreferences("shortCutInstalled", "");
		if (TextUtils.isEmpty(shortCutInstalledString)) {
			DataUtils.getInstance().putPreferences("shortCutInstalled", "Done");
			new Handler().postDelayed(new IntentionRefreshListener(MainTabActivity.this), 10000);
		}
		
		// Both receivers are registered here, and onDestroy unregisters each one only if it was
		// created; clearing checkVersionDone there lets the next MainTabActivity check again.
		finishReceiver = new FinishReceiver(MainTabActivity.this);
		IntentFilter finishFilter = new IntentFilter("com.naren.finish");
		registerReceiver(finishReceiver, finishFilter);
		
		notificationReceiver = new NotificationReceiver(MainTabActivity.this);
		IntentFilter notificationFilter = new IntentFilter("com.naren.notification");
		registerReceiver(notificationReceiver, notificationFilter);

    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		DataUtils.getInstance().checkVersionDone = false;
		if(finishReceiver != null){
			unregisterReceiver(finishReceiver);
		}
		
		if(notificationReceiver != null){
			unregisterReceiver(notificationReceiver);
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：确认退出
        if (keyCode == 4) {
            DialogUtils.showAlertDialog(this, new ExitClickListener(this), "", "\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u5417?",
                    "\u53d6\u6d88", "\u786e\u5b9a", 8);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lbsManager != null) {
            lbsManager.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void postCheckVersion() {
        httpObservable = new HttpObservable();
        httpObservable.addObserver(this);
        httpObservable.setIsShowProgressDialog(false);
        // The request carries platform, current version, device id, user id, device model, Android
        // version and screen size, which is width, "*" and height, so 1080 and 1920 give
        // "1080*1920"; no progress dialog is shown for this check.
        String userId = BaseApplication.getContext().getCurrentUserId();
        String deviceModel = PhoneUtil.getDeviceModel();
        String androidVersion = PhoneUtil.getAndroidVersion();
        int screenWidth = BaseApplication.getContext().getScreenWidth();
        int screenHeight = BaseApplication.getContext().getScreenHeight();
        String screenSize = String.valueOf(screenWidth) + "*" + String.valueOf(screenHeight);
        httpObservable.postCheckVersion(this, "android", getVersion(), PhoneUtil.getDeviceID(this), userId, deviceModel,
                androidVersion, screenSize, "baidu");
    }

    @Override
    public void update(Observable observable, Object data) {
        HttpObservable resultObservable = (HttpObservable) observable;
        // A failure while reading the reply returns silently without changing any flag.
        if (resultObservable.getHttpPostType() == 11) {
            // 版本检查结果
            String httpResult;
            try {
                httpResult = resultObservable.getHttpResult();
            } catch (Exception e) {
                return;
            }
            try {
                VersionInfo versionInfo = JSON.parseObject(httpResult, VersionInfo.class);
                String status = versionInfo.getStatus();
                int errCode = versionInfo.getErr_Code();
                if (versionInfo.getSystem() != null) {
                    String download = versionInfo.getSystem().getDownload();
                    apkPath = Environment.getExternalStorageDirectory().toString();
                    // The file name keeps its leading slash and is added to the external storage
                    // path, so a download ending in "/app.apk" gives the storage directory plus
                    // "/app.apk"; with no slash, substring(-1) throws and the outer catch only
                    // prints it.
                    apkPath = apkPath + download.substring(download.lastIndexOf("/"));
                    boolean forceUpdate = versionInfo.getSystem().getForceUpdate();
                    List<Object> newsList = JSON.parseArray(versionInfo.getSystem().getNews());
                    // Each news entry's text is followed by a newline, so entries "a" and "b" give
                    // "a\nb\n" before the closing prompt is appended.
                    StringBuilder message = new StringBuilder();
                    for (Object news : newsList) {
                        message.append(news.toString());
                        message.append("\n");
                    }
                    // A dialog appears only for status "success" with error code 0; any other
                    // reply falls through with nothing shown.
                    if (status.equals(successStatus) && errCode == okCode && versionInfo.getSystem() != null) {
                        // A forced update shows a one-button dialog whose ForceUpdateClickListener
                        // receives the download URL, then returns; otherwise a two-button dialog
                        // offers the update through UpdateClickListener.
                        if (forceUpdate) {
                            message.append("\u7acb\u523b\u66f4\u65b0\uff01");
                            DialogUtils.showAlertDialogToastAddSuserAddTitle(this, new ForceUpdateClickListener(this, download),
                                    "\u6709\u65b0\u7248\u672c\u66f4\u65b0\u4e86\uff01", message.toString(),
                                    "\u66f4\u65b0");
                            return;
                        }
                        message.append("\u662f\u5426\u7acb\u523b\u540e\u53f0\u66f4\u65b0\uff1f");
                        DialogUtils.showAlertDialog(this, new UpdateClickListener(this, download),
                                "\u6709\u65b0\u7248\u672c\u66f4\u65b0\u4e86\uff01", message.toString(),
                                "\u66f4\u65b0", "\u53d6\u6d88", 0);
                    }
                } else if (status.equals(successStatus)) {
                    // 没有新版本
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultObservable.getHttpPostType() == 12 && resultObservable.getProgress() == 1000) {
            // 下载完成后安装
            DataUtils.getInstance().aboutDownloading = false;
            // The file at apkPath is installed only when AppDownloadController.hasSameSigner
            // accepts it for this activity.
            if (AppDownloadController.hasSameSigner(this, apkPath)) {
                PhoneUtil.installApk(this, apkPath);
            }
        }
    }

} // end class
