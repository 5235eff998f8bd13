/*
 * Starts feature requests (version check, notifications, suggestions, JSON submissions and APK
 * download) on a background HttpThread and republishes each outcome to java.util.Observer
 * instances. A public method records the request kind in mHttpPostType and calls startHttpThread.
 * That method may show a FollowView dialog, then starts the thread and clears mHttpState. The
 * thread reports through mHandler, a ProgressHandler that reads and writes this object's
 * package-private fields and then calls dataChanged. Observers call getHttpPostType,
 * getHttpResult, getHttpState and getProgress to learn which request finished. Starting another
 * request overwrites the shared type, thread and dialog fields.
 */
package com.cyrevan.naren.setting.httpobservable;

import android.content.Context;
import android.os.Handler;

import com.cyrevan.naren.ui.FollowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Http请求管理类，提供基本的各种http请求方法
 */
public class HttpObservable extends Observable{
	
    /**
     * Request kinds count up from -1 (none) to HTTP_POST_ADVICE = 5; ProgressHandler switches on
     * these values.
     */
    public final static int			HTTP_POST_NONE			= -1;
    // 获取坐标
    public final static int			HTTP_POST_GEOCODE		= HTTP_POST_NONE + 1; 
    public final static int			HTTP_GET_GEOCODE		= HTTP_POST_GEOCODE + 1; 
    public final static int			HTTP_GET_GEOCODE_BYADDRESS = HTTP_GET_GEOCODE + 1; 
    
    public final static int			HTTP_DOWNLOAD_FILES		= HTTP_GET_GEOCODE_BYADDRESS + 1; 
    // 用户登录
    public final static int			HTTP_POST_LOGIN			= HTTP_DOWNLOAD_FILES + 1; 
    // 用户提交建议
    public final static int			HTTP_POST_ADVICE		= HTTP_POST_LOGIN + 1; 
    /**
     * The numbering restarts at 10 and runs to HTTP_POST_WORK_EXPERIENCE = 15, so it never
     * collides with 0 to 5.
     */
    public final static int 		HTTP_POST_SUGGESTION 	= 10;
    public final static int 		HTTP_POST_CHECKVERSION	= HTTP_POST_SUGGESTION + 1;
    public final static int 		HTTP_DOWNLOAD_APK		= HTTP_POST_CHECKVERSION + 1;
    public final static int 		HTTP_GET_NOTIFICATION	= HTTP_DOWNLOAD_APK + 1;
    //用户提交mask
    public final static int 		HTTP_POST_SUBMIT_MASK	= HTTP_GET_NOTIFICATION + 1;
    //用户设置工作经验
    public final static int 		HTTP_POST_WORK_EXPERIENCE	= HTTP_POST_SUBMIT_MASK + 1;
	
    private final String 			NETWORKING 				= "正在加载中...";
    private final String 			FORCE_DOWNLOAD			= "正在下载新的安装包，请稍候...";
    
    public static String 			HTTP_URI				= "";

    /**
     * False from the moment a request starts until ProgressHandler stores a result for a handled
     * type.
     */
    boolean							mHttpState;
    /**
     * Set by each public request method before the thread starts, so ProgressHandler routes that
     * thread's messages to the matching case.
     */
    int 							mHttpPostType 			= HTTP_POST_NONE;

    /**
     * ProgressHandler queries this thread's state on every message, so startHttpThread assigns it
     * before calling start().
     */
    HttpThread						mProgressThread;
    /**
     * Created only when mIsShowProgressDialog is true; otherwise it keeps whatever an earlier
     * request left.
     */
    FollowView 						mProgressDialog;
    /**
     * Download percentage from 0 to 100 taken from chunk messages, followed by 1000 from the
     * thread's final message.
     */
    int 							mProgress;
    String 							mHttpResult;
    /**
     * While true, ProgressHandler does not dismiss the dialog on ordinary messages and waits for
     * progress of at least 100; it resets this flag at that point.
     */
    boolean							mIsForceDownloadApk		= false;
    boolean							mIsShowProgressDialog 	= false;
	
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates this
     * object, so handleMessage runs there and not on HttpThread.
     */
    final Handler 					mHandler 				= new ProgressHandler(this);
    
	/**
	 * 执行线程
	 * @param context
	 * @param url
	 * @param param
	 * @param type
	 */
    private void startHttpThread(Context context, String url,String param,int type) {
	    // This overload, used for JSON posts, never applies the forced-download message or
	    // setCancelable(false), even when mIsForceDownloadApk is set.
	    if (mIsShowProgressDialog) {
		    mProgressDialog = new FollowView(context);
		    mProgressDialog.show();
		    mProgressDialog.setMessage(NETWORKING);
		    // Both branches create and start the thread the same way; only the dialog differs.
		    mProgressThread = new HttpThread(mHandler);
		    mProgressThread.setHttpParam(url,param,type);
		    mProgressThread.start();
		    mHttpState = false;
	    } else {
		    mProgressThread = new HttpThread(mHandler);
		    mProgressThread.setHttpParam(url,param,type);
		    mProgressThread.start();
		    mHttpState = false;
	    }
    }
    
	/**
	 * 执行线程
	 * @param context
	 * @param url
	 * @param param
	 * @param type
	 */
    private void startHttpThread(Context context, String url,List<NameValuePair> param,int type) {
	    if (mIsShowProgressDialog) {
		    mProgressDialog = new FollowView(context);
		    mProgressDialog.show();
		    // A forced APK download shows the download message, and its dialog cannot be
		    // cancelled.
		    if (mIsForceDownloadApk) {
			    mProgressDialog.setMessage(FORCE_DOWNLOAD);
			    mProgressDialog.setCancelable(false);
		    }else{
			    mProgressDialog.setMessage(NETWORKING);
		    }
		    mProgressThread = new HttpThread(mHandler);
		    mProgressThread.setHttpParam(url,param,type);
		    mProgressThread.start();
		    mHttpState = false;
	    } else {
		    mProgressThread = new HttpThread(mHandler);
		    mProgressThread.setHttpParam(url,param,type);
		    mProgressThread.start();
		    mHttpState = false;
	    }
    }

    /** 数据被改变 */
    public void dataChanged() {
	    // setChanged must come first; without it notifyObservers does nothing.
	    setChanged();
	    notifyObservers();
    }

	/**
	 * 下载APK
	 * @param context
	 * @param url
	 * @param filesName	apk本地保存路径
	 */
    public void downloadApk(Context context, String url, String filesName) {
	    // The type is set before the thread starts so that ProgressHandler treats the progress
	    // messages as a download.
	    mHttpPostType = HTTP_DOWNLOAD_APK;
	    List<NameValuePair> param = new ArrayList<NameValuePair>();
	    // HttpThread reads the save path as the value of the first list entry, so this entry must
	    // stay at index 0.
	    param.add(new BasicNameValuePair("localpath", filesName));
	    // HTTPTYPE_DOWNLOAD_LARGE streams the file to disk and reports progress for each chunk.
	    startHttpThread(context, url, param, HttpThread.HTTPTYPE_DOWNLOAD_LARGE);
    }
	
	/**
	 * 得到Http请求类型
	 * @return
	 */
	public int getHttpPostType() {
		return mHttpPostType;
	}
	
	/**
	 * 得到Http请求结果
	 * @return
	 */
	public String getHttpResult() {
		return mHttpResult;
	}

	/**
	 * 返回Http请求是否已得到结果
	 * @return
	 */
	public boolean getHttpState() {
		return mHttpState;
	}
	
	/**
	 * 请求系统的所有通知
	 * @param userId
	 */
	public void getNotification(Context context, String userId, String sys, String imei) {
		mHttpPostType = HTTP_GET_NOTIFICATION;
		// The parameters travel in the query string, so the list stays empty; HttpThread does not
		// read it for HTTPTYPE_GET.
		startHttpThread(context, "http://www.server.example/system/setting?user_id="+userId+"&sys="+sys+"&imei="+imei, new ArrayList<NameValuePair>(), HttpThread.HTTPTYPE_GET);
	}
	
	/**
	 * 得到进度
	 * @return
	 */
	public int getProgress() {
		return mProgress;
	}

	/**
	 * 检查版本
	 * @param sys		系统版本
	 * @param version	应用版本
	 * @param imei		唯一标示
	 */
	public void postCheckVersion(Context context, String sys, String version, String imei) {
		// Sends three form fields; the overload below posts the same fields plus device details to
		// the same endpoint under the same HTTP_POST_CHECKVERSION type.
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("sys", sys));
		param.add(new BasicNameValuePair("version", version));
		param.add(new BasicNameValuePair("imei", imei));
		mHttpPostType = HTTP_POST_CHECKVERSION;
		startHttpThread(context, "http://www.server.example/system/checkversion",  param, HttpThread.HTTPTYPE_POST);
	}
	
	/**
	 * 检查版本
	 * @param sys		系统版本
	 * @param version	应用版本
	 * @param imei		手机唯一标识
	 * @param userid	用户id
	 * @param device_model	手机型号
	 * @param andoid_version 安卓版本
	 * @param device_screen	手机分辨率
	 * @param origin	渠道号
	 */
	public void postCheckVersion(Context context, String sys, String version, String imei, String userid, String device_model, String andoid_version, String device_screen, String origin) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("sys", sys));
		param.add(new BasicNameValuePair("version", version));
		param.add(new BasicNameValuePair("imei", imei));
		param.add(new BasicNameValuePair("user_id", userid));
		param.add(new BasicNameValuePair("device_model", device_model));
		param.add(new BasicNameValuePair("android_version", andoid_version));
		param.add(new BasicNameValuePair("device_screen", device_screen));
		param.add(new BasicNameValuePair("origin", origin));
		mHttpPostType = HTTP_POST_CHECKVERSION;
		startHttpThread(context, "http://www.server.example/system/checkversion",  param, HttpThread.HTTPTYPE_POST);
	}

	/**
	 * 提交桃方圈画
	 * @param context
	 * @param json	桃方圈画Json数据
	 */
	public void postSubmitMaskJson(Context context, String json) {
		// JSON bodies go through the String overload of startHttpThread with HTTPTYPE_POST_JSON.
		mHttpPostType = HTTP_POST_SUBMIT_MASK;
		startHttpThread(context, "http://www.server.example/mask/submit_masks_onpicture", 
				json, HttpThread.HTTPTYPE_POST_JSON);
	}
	
	/**
	 * 提交系统建议
	 * @param context
	 * @param userId	用户id
	 * @param text		文本内容
	 * @param sys		安卓系统版本
	 * @param imei		手机唯一标识
	 */
	public void postSuggestion(Context context, String userId, String text, String sys, String imei) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("user_id", userId));
		param.add(new BasicNameValuePair("text", text));
		param.add(new BasicNameValuePair("sys", sys));
		param.add(new BasicNameValuePair("imei", imei));
		mHttpPostType = HTTP_POST_SUGGESTION;
		startHttpThread(context, "http://www.server.example/system/suggestion", 
				param, HttpThread.HTTPTYPE_POST);
	}

	/**
	 * 提交工作经验
	 * @param context
	 * @param json	工作经验Json数据
	 */
	public void postWorkExperienceJson(Context context, String json) {
		mHttpPostType = HTTP_POST_WORK_EXPERIENCE;
		startHttpThread(context, "http://www.server.example/user/addoreditworkexperience", 
				json, HttpThread.HTTPTYPE_POST_JSON);
	}
	
	/**
	 * 设置强制下载APK，如果是强制下载则无取消可能
	 * @param isdownload
	 */
	public void setForceDownloadApk(boolean isdownload) {
		// Must be set before downloadApk is called, because startHttpThread reads it when it
		// builds the dialog.
		this.mIsForceDownloadApk = isdownload;
	}
	
	/**
	 * 设置当执行Http请求时是否显示等待动画
	 * @param isShow
	 */
	public void setIsShowProgressDialog(boolean isShow) {
		// Read when a request starts, and again by ProgressHandler before it dismisses the dialog.
		this.mIsShowProgressDialog = isShow;
	}
    
}
