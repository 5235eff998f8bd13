/*
 * Loads animation resources and starts them on the given views; each method is independent and
 * keeps no state. The two translation methods skip the call when the view or the animation is
 * null, while the others expect a non-null view.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.cyrevan.naren.R;

/**
 * 动画效果
 */
public class AnimationUtil {


	public static void alphaView(Context context, View view) {
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.welcome));
	}

	/**
	 * 跳出来动画
	 *
	 * @param context
	 * @param jumpView
	 */
	public static void jumpView(Context context, View jumpView) {
		jumpView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.modal_in));
	}

	public static void rotate(Context context, View rotateView) {
		Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.tutorail_rotate);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		// A linear interpolator replaces the resource's own easing, so the rotation turns at a
		// constant speed.
		loadAnimation.setInterpolator(linearInterpolator);
		// The view is made visible before starting, since an animation on a hidden view would not
		// be seen.
		rotateView.setVisibility(View.VISIBLE);
		rotateView.startAnimation(loadAnimation);
	}
	/**
	 * ## translationDownView view下降动画

	 * @param context
	 * @param translationView  
	 */
	public static void translationDownView(Context context, View translationView) {
		Animation translationAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_fade_in);
		// If either value is null, nothing happens and nothing is thrown.
		if (translationAnimation != null && translationView != null)
			 translationView.startAnimation(translationAnimation);

	}

	/**
	 * ## translationUpView view上升动画
	 *
	 * @param context
	 * @param translationView
	 */
	public static void translationUpView(Context context, View translationView) {
		Animation translationAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_fade_out);
		if (translationAnimation != null && translationView != null)
			translationView.startAnimation(translationAnimation);
	}

	/**
	 * 只创建并配置欢迎动画，不作用于view
	 */
	public static void welcomeAnimation(Context context, View view) {
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.welcome_fade_in_scale);
		// Duration, fill-after and interpolator set here override the resource's values;
		// fill-after keeps the final frame once the animation ends.
		animation.setDuration(3000);
		animation.setFillAfter(true);
		animation.setInterpolator(linearInterpolator);
	}
}
