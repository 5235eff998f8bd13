/*
 * Wraps an Apache HttpClient to run one blocking GET, form POST or JSON POST and keep the response
 * body as a string. The constructor builds the client. Each request method runs the request,
 * stores either the body or an error line in mHttpResult, and shuts the client's connection
 * manager down. HttpThread therefore builds a new instance for every request. Callers read the
 * outcome through the boolean return value and then getHttpResult.
 */
package com.cyrevan.naren.setting.httpobservable;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Http连接类，提供基本的http get请求，http post 请求，下载二进制数据等方法
 */
public class HttpManager {

	/**
	 * Built by the constructor; each request method shuts its connection manager down when it
	 * finishes, so the client is not used for a second request.
	 */
	private HttpClient 	mHttpClient;
	/**
	 * Starts empty. After a request it holds the body on status 200, or "Eroor Response:" plus the
	 * status line otherwise. When an exception is caught it keeps its previous value, which is
	 * empty for a fresh instance.
	 */
	private String 		mHttpResult = "";
	private byte[] 		mByteArray;

	public HttpManager() {
		createHttpClient();
	}

	/**
	 * Connect and read timeouts are both 60 * 1000 = 60000 ms, the socket buffer is 16 * 1024 =
	 * 16384 bytes, and redirects are followed. The client is also stored in mHttpClient, which the
	 * constructor relies on because it ignores the return value.
	 */
	protected HttpClient createHttpClient() {
		BasicHttpParams it_params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(it_params, 60 * 1000);
        HttpConnectionParams.setSoTimeout(it_params, 60 * 1000);
        HttpConnectionParams.setSocketBufferSize(it_params, 16 * 1024);
        HttpClientParams.setRedirecting(it_params, true);
        HttpProtocolParams.setUserAgent(it_params, "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv;1.9.2)Gecko/20101229 Firefox/3.6");
        mHttpClient = new DefaultHttpClient(it_params);
	return mHttpClient;
	}
	
	/**
	 * 发起Http get请求
	 * @param url	http get请求地址
	 * @return 	请求是否成功
	 */
	public boolean doHttpGet(String url) {

		boolean it_httpsuccess = false;//查看是否连接成功
		HttpGet it_request = new HttpGet(url);
        BasicResponseHandler it_responseHandler = new BasicResponseHandler();

		try {
            HttpResponse it_response = mHttpClient.execute(it_request);
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // returns false and keeps the status line in mHttpResult.
            if (it_response.getStatusLine().getStatusCode() == 200) {
            	// Decoded with the charset named in the response, or the library default when none
            	// is given; the POST methods fall back to UTF-8 instead.
            	mHttpResult = EntityUtils.toString(it_response.getEntity());	//得到回应
            	it_httpsuccess = true;
            } else {
            	mHttpResult = "Eroor Response:"	+ it_response.getStatusLine().toString();
            }
        } catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
	    }
		// Reached after success and after every caught exception, so the connections are released
		// on both paths.
		mHttpClient.getConnectionManager().shutdown();
		return it_httpsuccess;
	}

	/**
	 * 发起Http post表单请求
	 * @param url	http post表单请求地址
	 * @param params	能够被编码的NameValuePair列表，例如：color=blue,car=bmw等这类数据的键值对
	 * @return 	请求是否成功
	 */
	public boolean doHttpPost(String url, List<NameValuePair> params) {

		boolean it_httpsuccess = false;//查看是否连接成功
		HttpPost it_request = new HttpPost(url);
		HttpResponse	it_response;

        try {
        	// The list is form-encoded in UTF-8 into the body; for example [color=blue, car=bmw]
        	// becomes color=blue&car=bmw.
        	it_request.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));		//设置参数
			it_response = mHttpClient.execute(it_request);

            if (it_response.getStatusLine().getStatusCode() == 200) {
            	// UTF-8 is used only when the response names no charset.
            	mHttpResult = EntityUtils.toString(it_response.getEntity(), "utf-8");	//得到回应
            	it_httpsuccess = true;
            } else {
            	mHttpResult =  "Eroor Response:" + it_response.getStatusLine().toString();
            }
        }  catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("tag", e.getMessage().toString());
		} catch (Exception e) {
			e.printStackTrace();
	    } finally {
	    	// In finally, so connections are released even when encoding or execution throws.
	    	mHttpClient.getConnectionManager().shutdown();
		}
		return it_httpsuccess;
	}

	/**
	 * 发起Http post Json请求
	 * @param url	http post Json请求地址
	 * @param json	Json字符串
	 * @return 	请求是否成功
	 */
	public boolean doHttpPostJson(String url, String json) {

		boolean it_httpsuccess = false;//查看是否连接成功
		HttpPost it_request = new HttpPost(url);
		HttpResponse	it_response;

        try {
            // The JSON text is sent as a UTF-8 string entity, and the Content-Type header is set
            // on the request as well as on the entity.
            it_request.addHeader("Content-Type","application/json");
    		StringEntity stringEntity = new StringEntity(json, "utf-8");  
    		stringEntity.setContentType("text/json");
    		stringEntity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
        	it_request.setEntity(stringEntity); 	//设置参数
			it_response = mHttpClient.execute(it_request);

            if (it_response.getStatusLine().getStatusCode() == 200) {
            	mHttpResult = EntityUtils.toString(it_response.getEntity(), "utf-8");	//得到回应
            	it_httpsuccess = true;
            } else {
            	mHttpResult =  "Eroor Response:" + it_response.getStatusLine().toString();
            }
        }  catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("tag", e.getMessage().toString());
		} catch (Exception e) {
			e.printStackTrace();
	    } finally {
	    	mHttpClient.getConnectionManager().shutdown();
		}
		return it_httpsuccess;
	}
	
	/**
	 * 获取请求得到的二进制数据
	 * @return 	byte[]
	 */
	public byte[] getByteArray() {
		return mByteArray;
	}

	/**
	 * 获取请求得到的字符串数据
	 * @return String
	 */
	public String getHttpResult() {
		return mHttpResult;
	}
}
