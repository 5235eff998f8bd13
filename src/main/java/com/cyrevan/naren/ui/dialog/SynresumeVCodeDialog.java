/*
 * Builds and shows the verification-code dialog: a code image, an input field and confirm and
 * cancel buttons on a ButtonDialog. Title, colour and callback must be set before showDialog,
 * which reads them while building. setImage_vcode needs showDialog first, since it fills the image
 * view bound there. Confirm goes through VCodeClickListener, which hands the trimmed code to the
 * callback.
 */
package com.cyrevan.naren.ui.dialog;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

public class SynresumeVCodeDialog {
	Activity activity;
	VCodeCallback callback; // 回调函数
	private VCodeLoadingCallback loadingCallback; // 图片加载完毕
	ImageView vcodeImage;
	TextInputLayout vcodeLayout;
	/**
	 * Used only once setColor was called; otherwise the title uses nomal_text_color.
	 */
	int textColor = -1;
	private boolean textColorSet;
	String title;

	final void showError(final TextInputLayout layout, String message) {
		layout.setError(message);
		layout.requestFocus();
	}

	public SynresumeVCodeDialog(Activity activity) {
		this.activity = activity;
	}

	ButtonDialog dialog;

	public void setColor(int color) {
		this.textColor = color;
		this.textColorSet = true;
	}

	public void setDisMiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 设置验证码图片
	 * 
	 * @param url
	 */
	public void setImage_vcode(String url) {
		// Loads the image at url into the view through the application's displayBitmapCache.
		BaseApplication
				.getContext().displayBitmapCache.display(
						vcodeImage, url, false);
	}

	public void setSynresumeVCodeCallBack(VCodeCallback l) {
		callback = l;
	}

	public void setSynresumeVCodeLoadingCompleteCallback(VCodeLoadingCallback l) {
		loadingCallback = l;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void showDialog() {
		
		dialog = new ButtonDialog(activity,
				R.layout.synresume_vcode_view);
		dialog.setGravity(Gravity.CENTER);
		dialog.setAnimationStyle(R.style.mystyle2);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		View view = dialog.getCurrentView();// 获取到view
		vcodeImage = (ImageView) view.findViewById(R.id.image_vcode);
		// The code field's layout is found by the edtPaswordTextInputLayout id inside the vcode
		// layout.
		vcodeLayout = (TextInputLayout) view
				.findViewById(R.id.edtPaswordTextInputLayout);
		// Focus starts on the code field.
		vcodeLayout.requestFocus();

		// The title uses the setColor value if one was given, else nomal_text_color; cancel uses
		// nomal_text_color and confirm uses light_blue.
		dialog.initOnClickButton(
				new VCodeClickListener(
						this),
				title,
				this.textColorSet ? this.textColor : this.activity
						.getResources().getColor(R.color.nomal_text_color),
				"取消",
				this.activity.getResources().getColor(R.color.nomal_text_color),
				"确定",
				this.activity.getResources().getColor(R.color.light_blue));

	}
}
