/*
 * Receives the push service's callbacks and turns pass-through messages into notifications and
 * app-wide broadcasts. onBind saves the user and channel ids to AppPreferences after a successful
 * bind. onMessage hands the raw payload to parseMessage, which reads title, description, sender id
 * and type from its JSON. dispatchMessage then routes on the type: chat messages and pictures,
 * follows and job recommendations each trigger their own broadcasts, with showNotification posting
 * the visible notification. The tag, unbind and click callbacks only log, and the AppPreferences
 * flags isTest and isOffline change what a chat message triggers.
 */
package com.cyrevan.naren.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.LogUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.view.home.WelcomeActivity;
import com.cyrevan.naren.view.sociality.MessageActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();

	/**
	 * 调用PushManager.startWork后，sdk将对push服务器发起绑定请求，这个过程是异步的。
	 * 绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
	 * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用.
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		LogUtils.v(TAG, "responseString : "+responseString);
		// These are written only when errorCode is zero. Per the doc above, both ids are otherwise
		// null.
		if (errorCode == 0) {
			// A failed bind writes nothing, so ids saved by an earlier successful bind stay in
			// place.
			AppPreferences.getInstance().putPreferences("pushUserId", userId);
			AppPreferences.getInstance().putPreferences("pushChannelId", channelId);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "\u900f\u4f20\u6d88\u606f message=\"" + message
				+ "\" customContentString=" + customContentString;
		LogUtils.v(TAG, "messageString : "+messageString);
		// Only message drives the handling; customContentString is used for the log line alone.
		parseMessage(context,message);
	}

	private void parseMessage(Context context, String message) {
		String type = "";
		String title="";
		String description = "";
		String sendUserId = "";
		try {
			if (StringUtils.isNotNull(message)) {
				// Only this constructor can throw here, so on malformed JSON every field keeps its
				// initial "" and dispatchMessage does nothing.
				JSONObject jo = new JSONObject(message);
				title=jo.optString("title");
				description = jo.optString("description");
				sendUserId = jo.optString("send_user_id");
				jo.optString("send_user_name");
				// optString returns "" for a missing key, so a payload without "type" reaches
				// dispatchMessage with an empty type and matches none of its branches.
				type = jo.optString("type");
			}
		} catch (JSONException e) {
			type = "";
			e.printStackTrace();
		}
		dispatchMessage(context,title,description,type,sendUserId);
	}

	/*
	 * 用于显示消息
	 */
	private void showNotification(Context context,String title,String text,Intent intent) {
		Notification newMessageNotification = new Notification(R.mipmap.notification_logo, text,
				System.currentTimeMillis());
		newMessageNotification.flags=Notification.FLAG_ONGOING_EVENT;
		newMessageNotification.flags=Notification.FLAG_AUTO_CANCEL;
		newMessageNotification.defaults=Notification.DEFAULT_SOUND;
		
		PendingIntent pd = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		// recoverBuilder starts a builder from the notification built above, so its icon, ticker
		// and time remain, and then title, text and the click intent are added before building
		// again.
		newMessageNotification = Notification.Builder.recoverBuilder(context, newMessageNotification)
				.setContentTitle(title).setContentText(text).setContentIntent(pd).build();
		NotificationManager mNotify = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 means each new notification replaces the one still showing, so only the
		// latest message is visible.
		mNotify.notify(1, newMessageNotification);
	}
	
	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		// A click is only logged here; no screen is opened.
		String notifyString = "\u901a\u77e5\u70b9\u51fb title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		LogUtils.v(TAG, "notifyString : "+notifyString);

	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// This and the other tag, list and unbind callbacks only log their results; nothing is
		// stored or retried when errorCode is non-zero.
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		LogUtils.v(TAG, "responseString : "+responseString);

	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		LogUtils.v(TAG, "responseString : "+responseString);

	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		LogUtils.v(TAG, "responseString : "+responseString);

	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		LogUtils.v(TAG, "responseString : "+responseString);

	}

	@Override
	public void onNotificationArrived(Context context, String title, String description,
			String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;

	}

	
	
	
	/**
	 * 对于推送消息的定向处理-最终转发
	 * 
	 * @param context
	 * @param title
	 * @param description
	 * @param type
	 * @param sendUserId
	 */
	private void dispatchMessage(Context context,String title, String description, String type,
			String sendUserId) {
		Intent intent;
		// type is compared case-sensitively; any value other than "msg", "pic", "follow" or "job"
		// is dropped without a broadcast or notification.
		if(type.equals("msg")||type.equals("pic")){
			//发送消息和图片消息，点击时跳转到聊天页面 
			intent = new Intent(context, MessageActivity.class);
			// In test mode the chat intent is swapped for the "com.naren.chat" broadcast and no
			// notification is posted.
			if (AppPreferences.isTest) {
				//检测状态--不发送通知
				intent = new Intent("com.naren.chat");				
				context.sendBroadcast(intent);				
			} else {// 正常使用					
				showNotification(context,title,description,intent);// 发送通知				
				// isOffline adds one more broadcast; the message-count broadcast is sent whether
				// or not it is set.
				if (AppPreferences.isOffline)
					context.sendBroadcast(new Intent("com.naren.message"));
				// 发送消息数量变化消息
				context.sendBroadcast(new Intent("com.cyrevan.naren.messagenumber"));
			}
			// Runs after either branch above, so in test mode too; the intent variable is reused
			// here only for the broadcast.
			if(description.contains("\u5728\u7ebf\u8003\u8bc4\u5df2\u7ecf\u5b8c\u6210")){//在线考评已经完成发送
				//1.通知职位页面
				intent = new Intent("com.cyrevan.naren.ProfilePostionFragment");
				intent.putExtra("inent", "INENTEND");
				context.sendBroadcast(intent);
				//发送刷新消息
				context.sendBroadcast(new Intent("com.cyrevan.naren.NewOpportunityFragment"));
			}
			// The sender id is saved even when the payload had none, overwriting any earlier value
			// with "".
			AppPreferences.getInstance().putPreferences("msg_send_user_id",sendUserId);
		}else if(type.equals("follow")){
			//关注
			context.sendBroadcast(new Intent("com.cyrevan.naren.frollowfans"));
		}else if(type.equals("job")){
			//职位推荐
			context.sendBroadcast(new Intent("com.cyrevan.naren.NewOpportunityFragment"));
			// The opportunity list is refreshed by broadcast in every case, but a notification
			// appears only when SystemHelper.isRunningForeground returns false; tapping it opens
			// WelcomeActivity.
			if(!SystemHelper.isRunningForeground(context)){
				Intent intent2 = new Intent(context,WelcomeActivity.class);
				showNotification(context, title, description, intent2);
			}
		}

	}
}
