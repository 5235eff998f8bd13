/*
 * Worker thread that performs one request chosen by requestType and posts the outcome to a
 * Handler. Types 0 (GET), 1 (form POST) and 4 (JSON POST) send the body under the HttpResult key,
 * and 3 downloads a file while sending progress values. setHttpParam must be called before start,
 * because run reads url, params and jsonBody directly. httpState is 1 while running, 0 on success
 * and -1 on failure or an unknown type.
 */
package com.cyrevan.naren.http.request;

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

public class RequestThread extends Thread{
	private String url;
	/**
	 * Defaults to 1, the form POST, when setHttpParam never changes it.
	 */
	private int requestType = 1;
	private int httpState;
	private String jsonBody;
	private List<NameValuePair> params = null;
	private Handler handler;
	
	public RequestThread(Handler handler){
		this.handler = handler;
	}
	
	public int getHttpState() {
		return httpState;
	}


	public void run(){
		// Failed text requests still send a message, carrying this empty string, so the handler
		// hears back either way.
		String httpResult = "";
		httpState = 1;
		if (requestType == 0) {
			HttpRequester client = new HttpRequester();
			if(client.doHttpGet(url)){
				httpResult = client.getHttpResult();
				httpState = 0 ;
			}else {
				httpState = - 1;
			}
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("HttpResult", httpResult);
			message.setData(bundle);
			handler.sendMessage(message);
		}else if (requestType == 1 ) {
			HttpRequester client = new HttpRequester();
			if(client.doHttpPost(url, params)){
				httpResult = client.getHttpResult();
				httpState = 0 ;
			}else {
				httpState = - 1;
			}
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("HttpResult", httpResult);
			message.setData(bundle);
			handler.sendMessage(message);
		}else if (requestType == 4) {//http post json
			HttpRequester client = new HttpRequester();
			if(client.doHttpPostJson(url, jsonBody)){
				httpResult = client.getHttpResult();
				httpState = 0 ;
			}else {
				httpState = -1;
			}
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("HttpResult", httpResult);
			message.setData(bundle);
			handler.sendMessage(message);
		}else if (requestType == 3 ){
			InputStream is = null;
			OutputStream os = null;
			try {
				int progress ;
				// For downloads, the first parameter's value is the path of the destination file.
				String temp = params.get(0).getValue();
				URL httpUrl = new URL(url); // 初始化URL
				URLConnection conn = httpUrl.openConnection(); // 连接URL
				conn.connect(); // 建立URL与APK安装包的连接
				int filesize = conn.getContentLength(); // 获得安装包的大小
				// 以数据流的方式读取连接中的数据，也就是安装包
				is = new BufferedInputStream(httpUrl.openStream());
				os = new FileOutputStream(temp);
				byte data[] = new byte[1024]; // 以每次1024byte的流量，读取安装包
				long downloadedSize = 0L;// 初始化已读总数
				int readsize = 0;// 每次读取量
				/* 开始读取，并输出到OutputStream，同时利用Message传送参数给UI界面去更新 */
				while ((readsize = is.read(data)) != -1) {// readsize == -1 表示读取完毕
					downloadedSize += readsize;// 已读总数=已读总数+此次读取数
					// Integer percentage of the bytes read so far, e.g. 512000 of a 2048000-byte
					// file gives 25; a message is sent for every read of up to 1024 bytes.
					progress = (int) (100L * downloadedSize / filesize);
					Message message = handler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putInt("progress", progress);
					message.setData(bundle);
					handler.sendMessage(message);
					os.write(data, 0, readsize);// 将读取出来的量写入指定的文件
				}
				os.flush();
				os.close();
				is.close();
				httpState = 0;
			} catch (IOException e) {
				e.printStackTrace();
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("progress", -1);
				message.setData(bundle);
				handler.sendMessage(message);
				return;
			} finally {
				// The streams are also closed here so they are released when the copy stops early;
				// after the normal path the second close has its IOException ignored.
				if (os != null) {
					try {
						os.close();
					} catch (IOException ignored) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
			}
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			// 1000 marks completion and is above the 100 threshold LoaderHandler uses to close the
			// dialog.
			bundle.putInt("progress", 1000);
			message.setData(bundle);
			handler.sendMessage(message);
		}else{
			httpState = - 1;
		}
	}
	
	/**
	 * Used for GET, form POST and downloads; the JSON overload sets jsonBody instead and leaves
	 * params unchanged.
	 */
	public void setHttpParam(String url, List<NameValuePair> params,int requestType){
		this.url = url;
		this.params = params;
		this.requestType = requestType;
	}
	
	public void setHttpParam(String url,String jsonBody,int requestType){
		this.url = url;
		this.jsonBody = jsonBody;
		this.requestType = requestType;
	}

	public void setHttpState(int httpState) {
		this.httpState = httpState;
	}
	
}
