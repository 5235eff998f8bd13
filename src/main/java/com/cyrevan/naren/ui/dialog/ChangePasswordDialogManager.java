/*
 * Builds and shows a centered change-password dialog with a new-password field and a confirm
 * field, each wrapped in an error-capable input layout and given a show-password toggle. The
 * manager owns the dialog and these views, and passes itself to every text watcher and click
 * listener so they can reach the fields and the showError helpers. showchangePaswordDialog must
 * run before setDisMiss has anything to close, and the result callback is stored separately
 * through its setter.
 */
package com.cyrevan.naren.ui.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class ChangePasswordDialogManager {
	BaseActivity activity;
	ButtonDialog dialog;

	EditText newPwdEdit, confirmPwdEdit; // 密码输入框
	TextInputLayout newPwdLayout, confirmPwdLayout; // 密码输入布局
	TextView newPwdToggle, confirmPwdToggle; // 密码显示开关

	ConfirmPasswordCallback callback; // 修改密码回调函数

	/* 显示 密码    确认密码  模块 */
	public void showchangePaswordDialog(String cancel, String centerPraiseS, String ok) {
		dialog = new ButtonDialog(activity, R.layout.change_pasword_view);
		dialog.setGravity(Gravity.CENTER);
		dialog.setAnimationStyle(R.style.mystyle2);
		dialog.show();

		// Views are looked up only after show(), from the dialog's current view.
		View view = dialog.getCurrentView();

		newPwdEdit = (EditText) view.findViewById(R.id.edtNewPwd);
		confirmPwdEdit = (EditText) view.findViewById(R.id.edtConfirmPwd);
		newPwdLayout = (TextInputLayout) view.findViewById(R.id.edtNewPwdTextInputLayout);
		// Focus starts on the new-password layout.
		newPwdLayout.requestFocus();
		confirmPwdLayout = (TextInputLayout) view.findViewById(R.id.edtConfirmPwdTextInputLayout);
		newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
		confirmPwdEdit.addTextChangedListener(new ConfirmPwdTextWatcher(this));
		newPwdToggle = (TextView) view.findViewById(R.id.edtNewPwd_btshowpsw);
		newPwdToggle.setText("显示密码");
		confirmPwdToggle = (TextView) view.findViewById(R.id.edtConfirmPwd_btshowpsw);
		confirmPwdToggle.setText("显示密码");
		newPwdToggle.setOnClickListener(new PasswordEyeListener(this));
		confirmPwdToggle.setOnClickListener(new SecondPasswordVisibilityListener(this));
		// The three labels pair with colors: cancel and center use the normal text color and ok
		// uses light blue, all passed with a single PasswordChangeClickListener.
		dialog.initOnClickButton(new PasswordChangeClickListener(this), cancel, activity.getResources().getColor(R.color.nomal_text_color), centerPraiseS,
				activity.getResources().getColor(R.color.nomal_text_color), ok, activity.getResources().getColor(R.color.light_blue));

	}

	/**
	 * Resolves a string resource id to text, shows it as the layout's error and moves focus there.
	 */
	void showError(TextInputLayout b, int message) {
		b.setError(activity.getResources().getString(message));
		b.requestFocus();
	}

	void showError(TextInputLayout b, String message) {
		b.setError(message);
		b.requestFocus();
	}

	public void setChangePwdDialogManagerCallBack(ConfirmPasswordCallback activity) {
		callback = activity;
	}

	/**
	 * The null check covers calls made before the dialog was ever shown.
	 */
	public void setDisMiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public ChangePasswordDialogManager(BaseActivity activity) {
		this.activity = activity;
	}
}
