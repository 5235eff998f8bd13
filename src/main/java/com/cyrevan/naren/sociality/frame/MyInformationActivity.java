/*
 * Shows the user's information screen, builds the shelf view ahead of time on the application
 * object, and asks the server for new-action counts. It asks once on creation and again each time
 * a "com.naren.messagenumber" broadcast arrives. A reply with tag 0 is copied into actionCounts
 * and shown as the message badge. The reply is then re-sent as "com.naren.shelf" and
 * "com.naren.notification" broadcasts that carry follow and message flags.
 */
package com.cyrevan.naren.sociality.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.cyrevan.naren.data.ActionCounts;
import com.cyrevan.naren.param.NewActionNumberParam;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.NewActionNumberResponse;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;

public class MyInformationActivity extends BaseActivity{

	private MyInformation informationView;
	private ActionCounts actionCounts;//各项操作的数量
	private NumberRefresh numberRefresh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Publishes this instance in a static field so other code can reach it; onDestroy clears
		// it.
		DataUtils.myInformationActivity=this;
		
		informationView = new MyInformation(mActivity);
		this.setContentView(informationView.getView());
		
		// MyShelfActivity reuses this instance when it is present instead of building its own.
		BaseApplication.getContext().mShelf=new MyShelf(mActivity);//提前加载个人消息列表
		
		actionCounts=new ActionCounts();
		
		// Sent before the receiver is registered, so a broadcast that arrives before registration
		// causes no extra request.
		requestNewActionNumber();
		
		numberRefresh=new NumberRefresh();
		IntentFilter intentFilter=new IntentFilter("com.naren.messagenumber");
		mActivity.registerReceiver(numberRefresh, intentFilter);
	}
	
	public class NumberRefresh extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			requestNewActionNumber();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only if no newer instance has replaced it since this one was created.
		if (DataUtils.myInformationActivity==this) {
			DataUtils.myInformationActivity=null;
		}
		informationView.unregisterReceiver();
		if (numberRefresh!=null) {
			this.unregisterReceiver(numberRefresh);
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case NEW_ACTION_NUMBER:
			// The tag is the second argument given to startRequest in requestNewActionNumber; only
			// tag 0 is handled and any other tag is ignored.
			int index=(Integer)msg.tag;
			switch (index) {
			case 0:
				NewActionNumberResponse response=(NewActionNumberResponse) msg.result;
				
				actionCounts.messageCount=response.message_count;
				actionCounts.followCount=response.follow_count;
				actionCounts.visitCount=response.visit_count;
				actionCounts.matchCount=response.match_count;
				actionCounts.loveCount=response.love_count;
				
				//显示消息总数
				informationView.showNewMessageNum(response.message_count);
				
				//请求货架数量更新
				Intent intentFollow = new Intent("com.naren.shelf");
				// A positive count sends "follow" with the count, e.g. follow_count 3 gives
				// follow=follow and followcount=3; zero or less sends "followzero" with no count
				// extra.
				if (response.follow_count>0) {
					intentFollow.putExtra("follow", "follow");
					intentFollow.putExtra("followcount", response.follow_count);
				}
				else {
					intentFollow.putExtra("follow", "followzero");
				}
			    this.sendBroadcast(intentFollow);   
			    
			    //请求消息、关注数量更新
			    Intent intent = new Intent("com.naren.notification");
				// This broadcast carries only the two flags and no counts.
				if (response.message_count>0) {
					intent.putExtra("message", "message");
				}
				else {
					intent.putExtra("message", "messagezero");
				}
				if (response.follow_count>0) {
					intent.putExtra("follow", "follow");
				}
				else {
					intent.putExtra("follow", "followzero");
				}
			    this.sendBroadcast(intent);   
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	
	public void requestNewActionNumber(){
		NewActionNumberParam param=new NewActionNumberParam();
		param.user_id=BaseApplication.getContext().getUserId_2();
		// Passes tag 0 so the reply lands in the case 0 branch of onMsgSearchComplete.
		RequestSender.startRequest(param, 0, RequestType.NEW_ACTION_NUMBER, mHandler,"user/getnewactionnumber");
	}

}
