/*
 * Runs one HTTP request off the caller's thread and reports back through a Handler. setHttpParam
 * must be called before start() to fix the URL, body and type. run() dispatches on the type: a new
 * HttpManager handles GET, form POST and JSON POST, and a URL stream handles large downloads.
 * mHttpState moves from STATE_RUNNING to STATE_DONE or STATE_ERROR before the final message is
 * sent, because ProgressHandler reads it when each message arrives.
 */
package com.cyrevan.naren.setting.httpobservable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 执行http请求的线程
 */
public class HttpThread extends Thread {


	/**
	 * ProgressHandler checks for STATE_ERROR and may itself write STATE_DONE through setHttpState.
	 */
	public static final int STATE_RUNNING	= 1;
	public static final int STATE_DONE		= 0;
	public static final int STATE_ERROR		= -1;
	
	/**
	 * Defaults to 1 (HTTPTYPE_POST) until setHttpParam runs.
	 */
	private int 			mHttpType		= 1;
	
	private String 			mHttpUrl;
	private String 			mJson;
	/**
	 * Stays null unless the list overload of setHttpParam is used; the form POST and download
	 * branches read it.
	 */
	private List<NameValuePair> mListHttpParams = null;
	private Handler 		mHandler;
	private int				mHttpState;

	/**
	 * HTTPTYPE_DOWNLOAD (2) has no branch in run(), so it falls to the final else.
	 */
	public static final int HTTPTYPE_GET			= 0;
	public static final int HTTPTYPE_POST			= 1;
	public static final int HTTPTYPE_DOWNLOAD		= 2;
	public static final int HTTPTYPE_DOWNLOAD_LARGE = 3;
	public static final int HTTPTYPE_POST_JSON		= 4;
	
	public HttpThread(Handler h) {
		mHandler = h;
	}

	public int getHttpState() {
		return mHttpState;
	}

	@Override
	public void run() {
		
		String it_result		= "";
		mHttpState = STATE_RUNNING;
		// Each request branch sends exactly one message. Its "HttpResult" holds the body on
		// success and an empty string on failure.
		if (mHttpType == HTTPTYPE_GET) {
			HttpManager it_httpManager = new HttpManager();
			if (it_httpManager.doHttpGet(mHttpUrl)) {
				it_result = it_httpManager.getHttpResult();
				// The state is updated before sendMessage so the handler sees the final state.
				mHttpState = STATE_DONE;
			} else {
				mHttpState = STATE_ERROR;
			}

			Message it_message = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("HttpResult", it_result);
			it_message.setData(b);
			mHandler.sendMessage(it_message);
		} else if (mHttpType == HTTPTYPE_POST) {
			HttpManager it_httpManager = new HttpManager();
			if (it_httpManager.doHttpPost(mHttpUrl,mListHttpParams)) {
				it_result = it_httpManager.getHttpResult();
				mHttpState = STATE_DONE;
			} else {
				mHttpState = STATE_ERROR;
			}

			Message it_message = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("HttpResult", it_result);
			it_message.setData(b);
			mHandler.sendMessage(it_message);
		} else if (mHttpType == HTTPTYPE_POST_JSON) {
			HttpManager it_httpManager = new HttpManager();
			if (it_httpManager.doHttpPostJson(mHttpUrl,mJson)) {
				it_result = it_httpManager.getHttpResult();
				mHttpState = STATE_DONE;
			} else {
				mHttpState = STATE_ERROR;
			}

			Message it_message = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("HttpResult", it_result);
			it_message.setData(b);
			mHandler.sendMessage(it_message);
		} else if(mHttpType == HTTPTYPE_DOWNLOAD_LARGE) {//下载大文件
            InputStream   input   =   null;
            OutputStream   output   =   null;          
            try   {                      
            	// The value of the first list entry is the local file path, which downloadApk
            	// supplies under the key localpath.
            	String localPath = mListHttpParams.get(0).getValue();
            	URL url = new URL(mHttpUrl);            
                // This connection only supplies the content length, which is -1 when unknown;
                // openStream below opens a second connection for the data.
                URLConnection   conn   =   url.openConnection(); 
                conn.connect();  
                // 获取文件大小  
                int total = conn.getContentLength();  
                input   =   new   BufferedInputStream(url.openStream());
                output   =   new   FileOutputStream(localPath);  
  
                byte   data[]   =   new   byte[1024];                    
                long   count   =  0;  
                int   len   =   0;                           
                while   ((len   =   input.read(data))   !=   -1)   {  
                	count   +=   len;    
                	
                	// 更新下载进度  
                	Message it_message = mHandler.obtainMessage();
        			Bundle b = new Bundle();
        			// count is a long, so count*100 cannot overflow for large files. For example,
        			// total 4096 and count 1024 give 25. An unknown length reports 0 for every
        			// chunk. The message goes out before the chunk is written.
        			b.putInt("progress", total > 0 ? (int)(count*100 / total) : 0);
        			it_message.setData(b);
        			mHandler.sendMessage(it_message);
                    // 写入文件  
                    output.write(data,   0,   len);       
                }    
                output.flush();   
                // The streams are closed here on success; the finally block covers the exception
                // path.
                output.close();  
                input.close();  
                mHttpState = STATE_DONE;
            }   catch   (IOException   e)   {  
            	e.printStackTrace();
	           	mHttpState = STATE_ERROR;
            }   finally   {
                try { if (input != null) input.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (output != null) output.close(); } catch (IOException e) { e.printStackTrace(); }
            } 

            // Sent after both success and failure. The value 1000 exceeds the 100 that
            // ProgressHandler treats as complete, and on failure the handler sees STATE_ERROR
            // instead.
            Message it_message = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("progress", 1000);
			it_message.setData(b);
			mHandler.sendMessage(it_message);
        }else {
			// No message is sent on this path, so neither the handler nor the observers hear of an
			// unknown type.
			mHttpState = STATE_ERROR;
		}
	}

	/**
	 * Used for JSON posts; it leaves mListHttpParams as it was.
	 */
	public void setHttpParam(String url, String json, int type) {
		mHttpUrl = url;
		mJson = json;
		mHttpType = type;
	}
	
	/**
	 * Leaves mJson as it was.
	 */
	public void setHttpParam(String url, List<NameValuePair> httpParam, int type) {
		mHttpUrl = url;
		mListHttpParams = httpParam;
		mHttpType = type;
	}

	public void setHttpState(int HttpState) {
		this.mHttpState = HttpState;
	}

}
