/*
 * Sends text to WeChat through the Tencent SDK, either to a chat or to the timeline. The single
 * IWXAPI is kept in a static field that only the constructor assigns, and the constructor also
 * registers the app id. getInstance must therefore run before isWXInstalled or any send method.
 * Each request gets a transaction id made from a type prefix and the current time in milliseconds.
 */
package com.cyrevan.naren.utils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WeiXinUtils {
	public static IWXAPI mApi;
	private static WeiXinUtils singleInstance = null;
	public WeiXinUtils(){
		mApi = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WEIXIN_APP_ID");
		mApi.registerApp("YOUR_WEIXIN_APP_ID");
	}
	
	/**
	 * The lock is taken on every call, so at most one instance is created, even when the first
	 * calls come from several threads.
	 */
	public static WeiXinUtils getInstance(){    
        synchronized (WeiXinUtils.class) {   
            if (singleInstance == null) {    
                singleInstance = new WeiXinUtils();   
            }   
        }   
          
        return singleInstance;   
    }
	//检测手机中是否安装了微信
	public static boolean isWXInstalled() {
		// Requires both that WeChat is installed and that it supports the SDK API.
		boolean result =mApi.isWXAppInstalled() && mApi.isWXAppSupportAPI();
		return result;
	}
	
	public static void sendImageToWX(){
	}
	
	/**  
	 * 发送消息给微信friend or timeline
	 * 
	 * @param text 消息
	 * @param isTo true 发送给朋友， false朋友圈
	 */
	public static void sendTextToWX(String text,boolean isTo){
		// 初始化一个WXTextObject对象  
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		
		// 用WXTextObject对象初始化一个WXMediaMessage对象  
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.title = "那人社交应用";
		msg.description = text;
		
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		// isTo true targets a chat session; false targets the timeline.
		req.scene =isTo ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
		
		// 调用api接口发送数据到微信  
		mApi.sendReq(req);
	}
	
	/**
	 * Sends an app-extension object with fixed extInfo; the text only becomes the description.
	 */
	public static void sendAppDataTextToWX(String text,boolean isTo){
		// 初始化一个WXAppExtendObject对象  
		WXAppExtendObject ext = new WXAppExtendObject();
		ext.extInfo = "this is ext info";
		
		// 用WXAppExtendObject对象初始化一个WXMediaMessage对象  
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = "那人社交应用";
		msg.description = text;
		msg.mediaObject = ext;
		
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("appdata");
		req.message = msg;
		req.scene =isTo ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
		
		// 调用api接口发送数据到微信  
		mApi.sendReq(req);
	}
	
	public static void sendAppDataImageToWX(){
	}
	
	private static String buildTransaction(final String type) {
		// 请求的唯一标识，这里用时间戳来表示
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
