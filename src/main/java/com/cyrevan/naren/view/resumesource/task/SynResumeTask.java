/*
 * Fetches resume data from one of three job sites on an AsyncTask background thread and hands the
 * result to a SynResumeCallback on the main thread. The caller sets the site, the cookie source
 * and the 51job mode through setters before executing. doInBackground passes its string arguments
 * to fetchResume, which picks the login client by site, and onPostExecute forwards the result
 * through deliverResult.
 */
package com.cyrevan.naren.view.resumesource.task;

import android.os.AsyncTask;
import android.webkit.CookieManager;

import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.view.resume.login.JobLoginClient;
import com.cyrevan.naren.view.resume.login.LiepinLoginClient;
import com.cyrevan.naren.view.resume.login.ZhilianLoginClient;
import com.cyrevan.naren.view.resumesource.ResumeSite;

/**
 * 同步简历网络请求
 */
public class SynResumeTask extends AsyncTask {

    private SynResumeCallback callback;

    public void setSynResumeAsynTaskCallBack(SynResumeCallback callback) {
        this.callback = callback;
    }

    /**
     * Argument counts differ by site: Liepin reads two, Zhilian four and 51job three, and fewer
     * throw ArrayIndexOutOfBoundsException. An unmatched site returns the empty result created
     * first; site must be set beforehand, since a switch on a null enum throws
     * NullPointerException.
     */
    protected SynResumeResult fetchResume(String... params) {

        SynResumeResult result = new SynResumeResult();

        switch (site) {

        case LIEPIN_SOURCE:// 猎聘
            // Liepin and Zhilian read cookies through cookieManager, which stays null unless
            // setCookieManager was called.
            result =  new LiepinLoginClient().doRequest(cookieManager, params[0],
                    params[1]);
            break;
        case ZHILIAN_SOURCE://智联
        	result =  new ZhilianLoginClient().doRequest(cookieManager, params[0],
                    params[1], params[2], params[3]);
        	break;
        case WUYIJOB_SOURCE:// 51job
        	JobLoginClient client = new JobLoginClient();
        	
			// useIndexRequest defaults to true, so 51job uses requestIndex unless
			// setIs51jobIndext(false) was called; the other path sends the cookie string, which
			// starts empty.
			if (useIndexRequest) {
				result = client.requestIndex(params[0], params[1], params[2]);
			} else {
				result = client.doRequest(cookie, params[0], params[1], params[2]);
			}
        	break;
        default:
            break;
        }
        return result;
    }

    // 是否使用51job的index项
	private boolean useIndexRequest = true;
	public void setIs51jobIndext(boolean is){
		useIndexRequest = is;
	}
	
	private CookieManager cookieManager;
    public void setCookieManager(CookieManager cookieManager) {
		this.cookieManager = cookieManager;
	}
    
    private String cookie="";
    public void setCookie(String cookie) {
    	this.cookie = cookie;
	}
    
    private ResumeSite site;
    public void setSoure(ResumeSite site) {
		this.site = site;
	}
    
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchResume((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((SynResumeResult) result);
    }

    /**
     * Runs on the main thread through onPostExecute; when no callback is set, the result is
     * dropped.
     */
    protected void deliverResult(SynResumeResult result) {
        super.onPostExecute(result);
        if (callback != null)
            callback.onHtml(result);
    }
}
