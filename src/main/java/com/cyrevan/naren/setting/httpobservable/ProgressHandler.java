/*
 * Receives HttpThread messages on the Handler's Looper thread, copies their results into the
 * owning HttpObservable and notifies its observers. Each message first dismisses a non-forced
 * progress dialog. It then either logs a network error or stores the "HttpResult" string or
 * "progress" value according to mHttpPostType.
 */
package com.cyrevan.naren.setting.httpobservable;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyrevan.naren.utils.DataUtils;

class ProgressHandler extends Handler {
	final HttpObservable observable;
	
	ProgressHandler(HttpObservable observable) {
		this.observable = observable;
	}

	@Override
	public void handleMessage(Message msg) {
        
		// A forced download keeps its dialog; the download case dismisses it once progress reaches
		// 100.
		if (observable.mIsShowProgressDialog && observable.mProgressDialog != null && !observable.mIsForceDownloadApk) {
			observable.mProgressDialog.dismiss();
		}
		
		// The thread's state is read when the message is handled; chunk messages handled
		// mid-download see STATE_RUNNING.
		if (observable.mProgressThread.getHttpState() == HttpThread.STATE_ERROR) {
			Log.e("tag", "network error");
			// Clearing aboutDownloading allows a later download to start again.
			if(observable.mHttpPostType == HttpObservable.HTTP_DOWNLOAD_APK) {
				//下载失败时修改DataUtils的值，使下载再次可用
				DataUtils.getInstance().aboutDownloading = false;
			}
		} else {
			// Download messages below 100 leave the thread running. For example, a chunk at 40
			// changes nothing, while the final 1000 marks the thread done.
			if (observable.mHttpPostType != HttpObservable.HTTP_DOWNLOAD_APK || msg.getData().getInt("progress") >= 100) {
				observable.mProgressThread.setHttpState(HttpThread.STATE_DONE);
			}
			// Types without a case here, such as the geocode and login kinds, store nothing and
			// notify no observer.
			switch (observable.mHttpPostType) {

			//检查版本
			case HttpObservable.HTTP_POST_CHECKVERSION:
				observable.mHttpResult = msg.getData().getString("HttpResult");
				observable.mHttpState = true;
				observable.dataChanged();
				break;

			//下载APK
			case HttpObservable.HTTP_DOWNLOAD_APK:
				// Observers see each percentage in turn and then 1000.
				observable.mProgress = msg.getData().getInt("progress");
				observable.mHttpState = true;
				if(observable.mProgress >= 100) {
					if(observable.mProgressDialog != null) {
						observable.mProgressDialog.dismiss();
					}
					// Clearing the flag lets later dialogs be dismissed normally.
					observable.mIsForceDownloadApk = false;
				}
				observable.dataChanged();
				break;
				
			//系统通知接口
			case HttpObservable.HTTP_GET_NOTIFICATION:
				observable.mHttpResult = msg.getData().getString("HttpResult");
				observable.mHttpState = true;
				observable.dataChanged();
				break;
			
			//提交用户建议
			case HttpObservable.HTTP_POST_SUGGESTION:
				observable.mHttpResult = msg.getData().getString("HttpResult");
				observable.mHttpState = true;
				observable.dataChanged();
				break;
				
			//提交桃方圈画
			case HttpObservable.HTTP_POST_SUBMIT_MASK: 
				observable.mHttpResult = msg.getData().getString("HttpResult");
				observable.mHttpState = true;
				observable.dataChanged();
				break;
				
			//提交工作经验
			case HttpObservable.HTTP_POST_WORK_EXPERIENCE:
				observable.mHttpResult = msg.getData().getString("HttpResult");
				observable.mHttpState = true;
				observable.dataChanged();
				break;
			}

		}
	}
}
