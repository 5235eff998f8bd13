/*
 * Observable front end for one background HTTP request. startHttpThread can show a LoadingDialog
 * first, then starts a RequestThread that reports back through a LoaderHandler bound to this
 * loader. The handler stores the result text or download progress in package-visible fields and
 * notifies observers, who read them through getHttpResult, getProgress and getHttpState.
 */
package com.cyrevan.naren.http.request;

import android.content.Context;
import android.os.Handler;

import com.cyrevan.naren.ui.LoadingDialog;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 网络请求类-支持Get、Post、Json Post请求及文件下载
 * isShowProgressDialog：是否需要显示进度条
 * 
 * */
@SuppressWarnings("deprecation")
public class HttpLoader extends CommonParams {
	
	String httpResult;
	int progress;
	boolean finished;
	private final String loadingMessage = "正在加载中...";
	private final String downloadMessage = "正在下载新的安装包，请稍候...";
	RequestThread task;
	/**
	 * -1 matches no case in LoaderHandler, so setHttpPostType must be given a handled code before
	 * the request starts, or results are dropped.
	 */
	int httpPostType = -1;
	boolean forceDownloadApk = false;
	boolean isShowProgressDialog = false;
	LoadingDialog progressDialog;
	
	public HttpLoader() {
		
	}
	
	/**
	 * Created during construction, so the handler is tied to the Looper of the thread that builds
	 * the loader; that thread must have a Looper.
	 */
	private final Handler handler = new LoaderHandler(this);

	// 使同包的 LoaderHandler 可以调用
	@Override
	protected synchronized void setChanged() {
		super.setChanged();
	}
	
	public int getHttpPostType() {
		return httpPostType;
	}
	
	public void setForceDownloadApk(boolean forceDownloadApk) {
		this.forceDownloadApk = forceDownloadApk;
	}

	public void setHttpPostType(int httpPostType) {
		this.httpPostType = httpPostType;
	}
	
	public void setIsShowProgressDialog(boolean showProgressDialog) {
		this.isShowProgressDialog = showProgressDialog;
	}
	
	public String getHttpResult() {
		return httpResult;
	}
	
	public int getProgress() {
		return progress;
	}
	
	public boolean getHttpState() {
		return finished;
	}
	/**
	 * 启动线程访问网络
	 * @param context 上下文
	 * @param url 地址
	 * @param parames http post请求参数
	 * @param requestType 请求类型(Post/Get)
	 * */
	public void startHttpThread(Context context, String url, List<NameValuePair> parames,int requestType) {
		if (isShowProgressDialog) {
			progressDialog = new LoadingDialog(context);
			progressDialog.show();
			// In download mode the dialog shows the download message and cannot be cancelled;
			// LoaderHandler also keeps it open until progress reaches 100.
			if (forceDownloadApk) {
				progressDialog.setMessage(downloadMessage);
				progressDialog.setCancelable(false);
			}else{
				progressDialog.setMessage(loadingMessage);
			}
			task = new RequestThread(handler);
			task.setHttpParam(url, parames, requestType);
			task.start();  
			// finished goes back to false for the new request; LoaderHandler sets it true when a
			// message arrives.
			this.finished = false;
		}else {
			task = new RequestThread(handler);
			task.setHttpParam(url, parames, requestType);
			task.start();  
			this.finished = false;
		}
	}
}
