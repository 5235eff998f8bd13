/*
 * Builds and shows the resume-sync login dialog: a ButtonDialog with username and password fields,
 * a show-password toggle and confirm and cancel buttons. Title, colour and callback setters only
 * take effect before showDialog, which reads them while building. showDialog binds the fields used
 * by the listeners and by setNamePwd, so setNamePwd needs showDialog to have run first.
 */
package com.cyrevan.naren.ui.dialog;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class SynresumeLoginDialog {
	Activity activity;
	SynresumeCallback callback; // 回调函数
	EditText passwordEdit;
	TextInputLayout passwordLayout;
	/**
	 * Used only once setColor was called; otherwise the title uses nomal_text_color.
	 */
	int textColor = -1;
	/**
	 * Tells an explicit colour apart from the default, so any int, including -1, can be set.
	 */
	private boolean textColorSet;
	String title;
	EditText usernameEdit;
	TextInputLayout usernameLayout;

	/**
	 * Moves focus to the layout with the error, so the user lands on the failing field.
	 */
	final void showError(final TextInputLayout layout, String message) {
		layout.setError(message);
		layout.requestFocus();
	}

	public SynresumeLoginDialog(Activity activity) {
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
	 * 设置用户名和密码
	 * 
	 * @param name
	 * @param pwd
	 */
	public void setNamePwd(String name, String pwd) {
		usernameEdit.setText(name);
		// Puts the cursor at the end of the filled text.
		usernameEdit.setSelection(usernameEdit.getText().length());
		passwordEdit.setText(pwd);
		passwordEdit.setSelection(passwordEdit.getText().length());
	}

	public void setSynresumeLoginCallBack(SynresumeCallback l) {
		callback = l;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void showDialog() {

		// Each call creates a new ButtonDialog and rebinds all fields; setDisMiss closes only the
		// latest one.
		dialog = new ButtonDialog(activity, R.layout.synresume_login_view);
		dialog.setGravity(Gravity.CENTER);
		dialog.setAnimationStyle(R.style.mystyle2);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		View view = dialog.getCurrentView();// 获取到view
		usernameEdit = (EditText) view.findViewById(R.id.edtUsername);
		passwordEdit = (EditText) view.findViewById(R.id.edtPasword);
		usernameLayout = (TextInputLayout) view
				.findViewById(R.id.edtUsernameTextInputLayout);
		usernameLayout.requestFocus();
		passwordLayout = (TextInputLayout) view
				.findViewById(R.id.edtPaswordTextInputLayout);
		final TextView btshowpsw = (TextView) view
				.findViewById(R.id.btshowpsw);
		btshowpsw.setText("显示密码");
		btshowpsw.setOnClickListener(new PasswordVisibilityListener(this, btshowpsw));
		usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		// The title uses the setColor value if one was given, else nomal_text_color; cancel is
		// drawn in nomal_text_color and confirm in light_blue.
		dialog.initOnClickButton(
				new LoginClickListener(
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
