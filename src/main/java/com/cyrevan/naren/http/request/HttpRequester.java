/*
 * Blocking wrapper around Apache DefaultHttpClient that offers a GET, a form-encoded POST and a
 * JSON POST. Each call returns true only for status 200 and then keeps the UTF-8 body for
 * getHttpResult; the GET and the form POST also log the URL and pretty-print the response line by
 * line. Each call shuts down the client's connection manager when it ends, which is why
 * RequestThread creates a new HttpRequester for each request.
 */
package com.cyrevan.naren.http.request;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class HttpRequester {
	private byte[] bytes;
	/**
	 * Starts empty and is only overwritten on a 200 response, so after a failed call getHttpResult
	 * returns the previous value or "".
	 */
	private String result = "";
	private HttpClient client;

	public HttpRequester() {
		createClient();
	}

	/**
	 * Builds the client used by all three request methods: 30-second connect and read timeouts, a
	 * 16 KB socket buffer, automatic redirects and a fixed browser user-agent. The constructor
	 * calls it, and it also stores the client in the field.
	 */
	protected HttpClient createClient() {
		// 创建 HttpParams 以用来设置 HTTP 参数
		BasicHttpParams httpParameters = new BasicHttpParams();

		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);

		// 设置 Socket 缓冲区大小
		HttpConnectionParams.setSocketBufferSize(httpParameters, 16 * 1024);

		// 重定向
		HttpClientParams.setRedirecting(httpParameters, true);

		HttpProtocolParams.setUserAgent(httpParameters,  "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv;" + "1.9.2)Gecko/20101229 Firefox/3.6"); 
				
		client = new DefaultHttpClient(httpParameters);

		return client;
	}

	/**
	 * http Get 访问
	 * 
	 * @param url
	 * @return
	 */
	public boolean doHttpGet(String url) {
		boolean succeeded = false;
		// 生成get连接
		HttpGet httpGet = new HttpGet(url);

		try {
			LogUtils.v("requestOrResponse", "URL=" + url);
			// 生成执行对象
			HttpResponse httpResponse = client.execute(httpGet);
			LogUtils.i("requestOrResponse", "http status code : %d", httpResponse.getStatusLine().getStatusCode());

			// 获得访问状态
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回的字符信息
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				// Success depends only on the status code; the JSON parsing below only feeds the
				// log, and its failures do not change the return value.
				succeeded = true;

				// 解析Json数据
				JSONObject object = null;
				try {
					// A body that is not JSON makes parseObject throw, and the raw text is logged
					// instead.
					object = JSON.parseObject(result);
				} catch (Exception e) {
					LogUtils.v("requestOrResponse", String.valueOf(result));
				}
				try {
					// Pretty-printing puts one field per line, and each line is logged as a
					// separate entry.
					String[] resultJsonStrings = JSONObject.toJSONString(object, true).split("\n");
					for(String str : resultJsonStrings){
						LogUtils.i("requestOrResponse", str);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so this instance's client is shut down after a single request.
			client.getConnectionManager().shutdown();
		}
		return succeeded;
	}

	/**
	 * http Post 访问
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public boolean doHttpPost(String url, List<NameValuePair> params) {
		boolean succeeded = false;
		// 生成post连接
		HttpPost httpPost = new HttpPost(url);

		try {
			LogUtils.v("requestOrResponse", "URL=" + url + "\n" + JSON.toJSONString(params, true));
			// The parameters go out as a UTF-8 form-urlencoded body.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			// 生成执行对象
			HttpResponse httpResponse = client.execute(httpPost);
			LogUtils.i("requestOrResponse", "http status code : %d", httpResponse.getStatusLine().getStatusCode());

			// 获得访问状态
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回的字符信息
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				succeeded = true;

				// 解析Json数据
				JSONObject object = null;
				try {
					object = JSON.parseObject(result);
				} catch (Exception e) {
					LogUtils.v("requestOrResponse", String.valueOf(result));
				}
				try {
					String[] resultJsonStrings = JSONObject.toJSONString(object, true).split("\n");
					for(String str : resultJsonStrings){
						LogUtils.i("requestOrResponse", str);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return succeeded;
	}

	/**
	 * http Post 访问
	 * 
	 * @param URL
	 * @param json
	 * @return
	 */
	public boolean doHttpPostJson(String URL, String json) {
		boolean succeeded = false;
		HttpPost httpPost = new HttpPost(URL);
		try {
			httpPost.addHeader("Content-Type", "application/json");
			StringEntity se = new StringEntity(json, "utf-8");
			// The request header and the entity both declare application/json; the next
			// setContentType call replaces the text/json value set here.
			se.setContentType("text/json");
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

			httpPost.setEntity(se);
			HttpResponse httpresponse = client.execute(httpPost);
			// No logging on this path; only a 200 status stores the body.
			if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				result = EntityUtils.toString(httpresponse.getEntity(), "utf-8");
				succeeded = true;
			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("tag", e.getMessage().toString());
		} catch (Exception e) {
		} finally {
			client.getConnectionManager().shutdown();
		}

		return succeeded;
	}

	public byte[] getByteArray() {
		return bytes;
	}

	public String getHttpResult() {
		return result;
	}
}
