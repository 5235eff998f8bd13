/*
 * Switches a screen between content, loading, empty-filter, network-failure, login-error and
 * loading-over-list views by toggling the visibility of containers the caller supplies. A caller
 * first picks a waiting type with setShowType, which decides whether later state changes are
 * applied at all and which loading indicator the loading container shows. setViewShown then
 * applies one of the STATE_ constants. A state change posts a start or stop of the frame animation
 * to the handler only for waiting type 10003, and only once that animation has been loaded.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyrevan.naren.R;

public class BusinessStateHelper
{
	/**
	 * State codes passed to setViewShown and stored in currentState; any other value still updates
	 * currentState but changes no view, because the switch has no default.
	 */
	public final static int STATE_SUCCESS = 1; // 成功
	public final static int STATE_FILTER_FAIL = 2; // 过滤数据为空
	public final static int STATE_NET_FAIL = 3; // 网络错误
	public final static int STATE_NET_FAIL_HAS_LIST = 4; // 网络错误
	public final static int STATE_LOADING = 5; // 加载中
	public final static int STATE_LOADING_HAS_LIST = 6; // 加载中
	public final static int STATE_LOGIN_ERROR = 7; // 登陆错误

	/**
	 * Last state applied by setViewShown; it does not change while mIsShow is false, because those
	 * calls return before assigning it.
	 */
	public int currentState = STATE_SUCCESS;

	public final View contentContainer;
	public final View loadingContainer;
	public final View networkFailedContainer;
	public final View filterFailedContainer;
	public final View loadingHasListContainer;
	public final View loginErrorContainer;
	public final Context context;

	/**
	 * Frame animation taken from iv_loading's background in setShowType(10003); it is null until
	 * then, and dealwithAnimation does nothing while it is null.
	 */
	AnimationDrawable mAnimationeDrawable;
	/**
	 * Waiting type from setShowType; the start value 10000, together with mIsShow starting true,
	 * means a helper used without setShowType still switches views but never animates.
	 */
	private int mRequestWaitingType = 10000;

	private ImageView iv_loading = null;
	/**
	 * Gate for setViewShown: false after waiting types 10000 and 10001, true after 10002 and
	 * 10003, and left unchanged by any other type.
	 */
	private boolean mIsShow = true;

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs the helper, and the two animation runnables run on that thread.
	 */
	private Handler handler = new Handler();

	private Runnable startRunnable = new Runnable() {

		@Override
		public void run()
		{
			startAnimation(mAnimationeDrawable);
		}
	};
	private Runnable stopRunnable = new Runnable() {

		@Override
		public void run()
		{
			stopAnimation(mAnimationeDrawable);
		}
	};

	public BusinessStateHelper(Context context, View contentContainer, View loadingContainer,
			View networkFailedContainer, View loginErrorContainer) {
		this(context, contentContainer, loadingContainer, networkFailedContainer, null, null,
				loginErrorContainer);
	}

	public BusinessStateHelper(Context context, View contentContainer, View loadingContainer,
			View networkFailedContainer) {
		this(context, contentContainer, loadingContainer, networkFailedContainer, null, null);
	}

	public BusinessStateHelper(Context context, View contentContainer, View loadingContainer,
			View networkFailedContainer, View filterFailedContainer, View loadingHasListContainer) {
		this(context, contentContainer, loadingContainer, networkFailedContainer, filterFailedContainer,
				loadingHasListContainer, null);
	}

	/**
	 * Every shorter constructor ends here, passing null for the containers it lacks.
	 */
	public BusinessStateHelper(Context context, View contentContainer, View loadingContainer,
			View networkFailedContainer, View filterFailedContainer, View loadingHasListContainer,
			View loginErrorContainer) {
		this.context = context;
		// 缺省的容器用一个占位 View 代替，避免空指针
		View parent = new View(context);
		// One placeholder instance is shared by every missing container; it is never added to a
		// layout here, so setVisibility calls on it have no visible effect.
		this.contentContainer = contentContainer != null ? contentContainer : parent;
		this.loadingContainer = loadingContainer != null ? loadingContainer : parent;
		this.networkFailedContainer = networkFailedContainer != null ? networkFailedContainer : parent;
		this.filterFailedContainer = filterFailedContainer != null ? filterFailedContainer : parent;
		this.loadingHasListContainer = loadingHasListContainer != null ? loadingHasListContainer
				: parent;
		this.loginErrorContainer = loginErrorContainer != null ? loginErrorContainer : parent;
	}

	/**
	 * Runs after setViewShown changes visibilities: STATE_LOADING posts startRunnable and any
	 * other state posts stopRunnable, but only when the waiting type is 10003 and a drawable was
	 * captured.
	 */
	private void dealwithAnimation() {
		if (mRequestWaitingType == 10003 &&
				mAnimationeDrawable != null) {
			if (currentState == STATE_LOADING) {
				handler.post(startRunnable);
			} else {
				handler.post(stopRunnable);
			}
		}
	}
	
	/**
	 * Must be called before setViewShown for a load to take effect. Types 10002 and 10003 both
	 * enable showing but use different indicators: 10002 shows progress_loading and hides
	 * iv_loading, while 10003 does the reverse and sets color_circle_loading as the image
	 * background.
	 */
	public void setShowType(int requestWaitingType) {
		// 设定本次加载类型
		this.mRequestWaitingType = requestWaitingType;
		switch (requestWaitingType) {
		case 10000:
			mIsShow = false;
			break;
		case 10001:
			mIsShow = false;
			break;
		case 10002:
			if (loadingContainer != null) {
				loadingContainer.findViewById(R.id.progress_loading).setVisibility(View.VISIBLE);
				loadingContainer.findViewById(R.id.iv_loading).setVisibility(View.GONE);
			}
			mIsShow = true;
			break;
		case 10003:
			if (loadingContainer != null) {
				loadingContainer.findViewById(R.id.progress_loading).setVisibility(View.GONE);
				ImageView loadingImage = (ImageView) loadingContainer.findViewById(R.id.iv_loading);
				loadingImage.setVisibility(View.VISIBLE);
				loadingImage.setBackgroundResource(R.anim.color_circle_loading);
				// The background drawable inflated from the animation resource is cast so
				// dealwithAnimation can drive it; the cast requires that resource to define a
				// frame animation.
				mAnimationeDrawable = (AnimationDrawable) loadingImage.getBackground();
				
			}
			mIsShow = true;
			break;
		}
	}

	public void setViewShown(int state) {
		// When mIsShow is false the call leaves currentState and every view untouched, so after
		// setShowType(10000) a later setViewShown(STATE_LOADING) changes nothing on screen.
		if (mIsShow) {
			currentState = state;
			switch (state) {
			// Every case sets all six containers, so the result does not depend on the previous
			// state. Only SUCCESS, NET_FAIL and LOADING call dealwithAnimation; the other states
			// leave a running animation as it was.
			case STATE_SUCCESS:
				contentContainer.setVisibility(View.VISIBLE);
				loadingContainer.setVisibility(View.GONE);
				filterFailedContainer.setVisibility(View.GONE);
				networkFailedContainer.setVisibility(View.GONE);
				loadingHasListContainer.setVisibility(View.GONE);
				loginErrorContainer.setVisibility(View.GONE);
				dealwithAnimation();
				break;
			case STATE_FILTER_FAIL:
				contentContainer.setVisibility(View.GONE);
				loadingContainer.setVisibility(View.GONE);
				filterFailedContainer.setVisibility(View.VISIBLE);
				networkFailedContainer.setVisibility(View.GONE);
				loadingHasListContainer.setVisibility(View.GONE);
				loginErrorContainer.setVisibility(View.GONE);
				break;
			case STATE_NET_FAIL:
				contentContainer.setVisibility(View.GONE);
				loadingContainer.setVisibility(View.GONE);
				filterFailedContainer.setVisibility(View.GONE);
				networkFailedContainer.setVisibility(View.VISIBLE);
				loadingHasListContainer.setVisibility(View.GONE);
				loginErrorContainer.setVisibility(View.GONE);
				dealwithAnimation();
				break;
			case STATE_LOADING:
				contentContainer.setVisibility(View.GONE);
				loadingContainer.setVisibility(View.VISIBLE);
				filterFailedContainer.setVisibility(View.GONE);
				networkFailedContainer.setVisibility(View.GONE);
				loadingHasListContainer.setVisibility(View.GONE);
				loginErrorContainer.setVisibility(View.GONE);
				dealwithAnimation();
				break;
			// Keeps content visible and shows loadingHasListContainer over it instead of the full
			// loading container.
			case STATE_LOADING_HAS_LIST:
				contentContainer.setVisibility(View.VISIBLE);
				loadingContainer.setVisibility(View.GONE);
				filterFailedContainer.setVisibility(View.GONE);
				networkFailedContainer.setVisibility(View.GONE);
				loadingHasListContainer.setVisibility(View.VISIBLE);
				loginErrorContainer.setVisibility(View.GONE);
				break;
			// Keeps the existing content on screen and reports the failure with a short toast
			// instead of the network failure container.
			case STATE_NET_FAIL_HAS_LIST:
				contentContainer.setVisibility(View.VISIBLE);
				loadingContainer.setVisibility(View.GONE);
				filterFailedContainer.setVisibility(View.GONE);
				networkFailedContainer.setVisibility(View.GONE);
				loadingHasListContainer.setVisibility(View.GONE);
				loginErrorContainer.setVisibility(View.GONE);
				Toast.makeText(context, context.getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
				break;
			case STATE_LOGIN_ERROR:
				contentContainer.setVisibility(View.GONE);
				loadingContainer.setVisibility(View.GONE);
				filterFailedContainer.setVisibility(View.GONE);
				networkFailedContainer.setVisibility(View.GONE);
				loadingHasListContainer.setVisibility(View.GONE);
				loginErrorContainer.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * Calls run only when the drawable exists and is not already running; stopAnimation mirrors
	 * this and calls stop only while the drawable runs.
	 */
	protected void startAnimation(AnimationDrawable drawable) {
		if (drawable != null && !drawable.isRunning()) {
			drawable.run();
		}
	}

	protected void stopAnimation(AnimationDrawable drawable) {
		if (drawable != null && drawable.isRunning()) {
			drawable.stop();
		}
	}

}
