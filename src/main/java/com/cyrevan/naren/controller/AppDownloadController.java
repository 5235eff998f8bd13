/*
 * Downloads an app package to external storage while showing a bottom progress dialog, then
 * installs it when the file is signed like the running app. Callers set the URL, force flag and
 * listener before startRequest. The HTTP loader then reports progress through update, which ends
 * in failure, or in install plus finishing the host activity. The user can also tap the dialog's
 * cancel button to move the download to the background. The dialog field is shared by update and
 * the cancel listener and is nulled once dismissed, so each path checks it first.
 */
package com.cyrevan.naren.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.http.BaseRequest;
import com.cyrevan.naren.http.request.HttpLoader;
import com.cyrevan.naren.ui.dialog.UpdateAppDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.SystemHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 更新application
 *
 */
public class AppDownloadController extends BaseRequest{
	
	private boolean forceUpdate = false;
	private String downloadUrl = "";
	DownloadListener downloadListener;
	UpdateAppDialog progressDialog;
	
	
	public AppDownloadController(Context ctx){
		super(ctx);
	}
	
	/**
	 * Puts the URL's last path segment, slash included, under the storage root: a URL ending in
	 * /app.apk gives the root plus /app.apk. A URL without any slash makes substring(-1) throw.
	 */
	private String buildLocalPath(String url) {
		String sdPath = Environment.getExternalStorageDirectory().toString();
        StringBuilder sb = new StringBuilder();
        String filename = url.substring(url.lastIndexOf("/"));
        sb.append(filename);
		sb.insert(0, sdPath);
        return sb.toString();
    }
	
	/** Whether the apk at apkPath is this app's package, signed like the installed app. */
	public static boolean hasSameSigner(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		// Reads the downloaded archive's package name and signatures; a missing or unsigned file,
		// or one for another package, returns false before the installed app is looked up.
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals requires both signature arrays to match element by element in the same
			// order.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public void setUrl(String url){
		downloadUrl = url;
	}
	
	public void setbForce(boolean bForce){
		forceUpdate = bForce;
	}
	
	
	public void setmDownloadAppRequestLinstener(DownloadListener downloadListener){
		this.downloadListener = downloadListener;
	}
	
	
	
    @Override
	public void startRequest() {
    	progressDialog = new UpdateAppDialog(context);
    	progressDialog.setCancelable(false);//禁止取消对话框
    	progressDialog.setGravity(Gravity.BOTTOM);  
    	progressDialog.setAnimationStyle(R.style.mystyle);  
    	progressDialog.show(); 
    	progressDialog.setStart();
    	progressDialog.setCancle(new CancelDownloadClickListener());//后台更新点击事件

		// The save path goes out as the localpath parameter and matches the path update later
		// rebuilds from the same URL.
		request.setForceDownloadApk(forceUpdate);
		request.setIsShowProgressDialog(false);
		request.setHttpPostType(12);
		List<NameValuePair> params = getExtraParams();
		params.add(new BasicNameValuePair("localpath", buildLocalPath(downloadUrl)));
		request.startHttpThread(context, downloadUrl, params, 3);
		// Set to true for the download; update resets it to false once the loader reports failure
		// or completion.
		AppPreferences.getInstance().isInitialized = true;
	}
	
	
    
	@Override
	public void update(Observable observable, Object data) {
		int pos = ((HttpLoader)observable).getProgress();
		// A progress value of -1 means failure: the dialog is closed and the listener notified,
		// even if the user already moved the download to the background.
		if(pos == -1){//下载失败，就提示更新失败
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
	    	}
			AppPreferences.getInstance().isInitialized = false;
	    	if (downloadListener != null) {
	    		downloadListener.onFailDownloadApp();
			}
			return;
		}else if (progressDialog != null) {
			progressDialog.setProgress(pos);
		}
		// At 1000 the download counts as finished: the bar is filled to its own maximum before
		// dismissing, and install happens only if the signer check passes.
		if(pos == 1000){
			if (progressDialog != null) {
				progressDialog.setProgress(progressDialog.getRoundProgressBart().getMax());
				progressDialog.dismiss();
				progressDialog = null;
	    	}
			AppPreferences.getInstance().isInitialized = false;
			String apkPath = buildLocalPath(downloadUrl);
			if (!hasSameSigner(context, apkPath)) {
				if (downloadListener != null) {
					downloadListener.onFailDownloadApp();
				}
				return;
			}
			SystemHelper.installApk(context, apkPath);//弹出安装对话框
			// The constructor context must be an Activity here, since it is cast and finished
			// after the installer is launched.
			Activity activity = (Activity) context;
			activity.finish();
		}
	}
    
	
	private class CancelDownloadClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			// Only the first tap acts; the dialog is dropped, but the download keeps running and
			// still reaches update.
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
				if(downloadListener != null){//转为后台更新
					downloadListener.onBackGroundUpdate();
				}
			}
		}
	
	}

}
