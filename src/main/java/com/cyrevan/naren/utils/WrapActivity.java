/*
 * One activity hosts either the message view or the similar-people view. The type is chosen by the
 * int "baseContainerType", read from saved state when present and otherwise from the intent
 * extras. Lifecycle calls are forwarded only to the message view.
 */
package com.cyrevan.naren.utils;

import android.os.Bundle;

import com.cyrevan.naren.sociality.MessageActivity;
import com.cyrevan.naren.sociality.PeopleSimilarView;

/**
 * Activity容器 类型：消息和相似的人
 * 
 */
public class WrapActivity extends BaseActivity {

	private BaseApplication mApplication;
	private int mBaseContainerType;

	public static final int BASECONTAINER_TYPE_MESSAGE = 1001;// 消息
	public static final int BASECONTAINER_TYPE_PEOPLESIMILAR = 1002;// 相似的人

	private PeopleSimilarView mViewPeopleSimilar;
	private MessageActivity mViewMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = savedInstanceState;
		// An unknown type, or no bundle at all (type 0), builds neither view and sets no content
		// view.
		if (bundle == null) {
			bundle = this.getIntent().getExtras();
		}
		if (bundle != null) {
			mBaseContainerType = bundle.getInt("baseContainerType");
		}

		mApplication = (BaseApplication) getApplication();
		// The message view also gets showStateHelper, which the similar-people view does not.
		if (mBaseContainerType == BASECONTAINER_TYPE_MESSAGE) {

			mViewMessage = new MessageActivity(this);
			setContentView(mViewMessage.getView());

			mViewMessage.setTitleLeftBtn();
			mViewMessage.refresh();

			mViewMessage.showStateHelper();

		} else if (mBaseContainerType == BASECONTAINER_TYPE_PEOPLESIMILAR) {

			mViewPeopleSimilar = new PeopleSimilarView(this);
			setContentView(mViewPeopleSimilar.getView());

			mViewPeopleSimilar.setTitleLeftBtn();
			mViewPeopleSimilar.refresh();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the message view has destroy, pause and resume hooks forwarded to it.
		if (mViewMessage != null) {
			mViewMessage.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mBaseContainerType == BASECONTAINER_TYPE_MESSAGE
				&& mViewMessage != null) {
			mViewMessage.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mBaseContainerType == BASECONTAINER_TYPE_MESSAGE
				&& mViewMessage != null) {
			mViewMessage.onResume();
		}
	}
}
