package com.cyrevan.naren.ui.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.AuthCodeController;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * Asks for a phone number and its SMS code (bind or change the mobile, or reset the password by
 * phone). The code button and its countdown belong to AuthCodeController; the confirm button has
 * the code checked, and only an accepted code closes the dialog and reaches the
 * MobileInputCallback.
 */
public class MobileDialog {
    BaseActivity activity;
    ButtonDialog dialog;
    MobileInputCallback callback;
    AuthCodeController authCodeController;
    TextInputLayout phoneLayout;
    TextInputLayout codeLayout;
    /**
     * The SMS function: "modify_mobile" or "forgetpwd".
     */
    String from;

    public MobileDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a new dialog each call. message is the text line, cancel and confirm label the two
     * buttons, and from names the SMS function.
     */
    public void showMobileSmssDialog(String message, String cancel, String confirm, String from) {
        this.from = from;
        dialog = new ButtonDialog(activity, R.layout.dialog_mobile);
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimationStyle(R.style.mystyle2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = dialog.getCurrentView();
        phoneLayout = (TextInputLayout) view.findViewById(R.id.edtPhoneTextInputLayout);
        codeLayout = (TextInputLayout) view.findViewById(R.id.edtAuthcodeTextInputLayout);
        TextView sendButton = (TextView) view.findViewById(R.id.bt_authcode);
        MobileClickListener listener = new MobileClickListener(this);
        sendButton.setOnClickListener(listener);
        authCodeController = new AuthCodeController(activity, sendButton, codeLayout, phoneLayout, null);
        authCodeController.btnAuthCodeInitialState();
        authCodeController.setOtherRegisterCallBack(new MobileVerifiedCallback(this));
        dialog.initOnClickButton(listener, message, activity.getResources().getColor(R.color.nomal_text_color),
                cancel, activity.getResources().getColor(R.color.nomal_text_color),
                confirm, activity.getResources().getColor(R.color.light_blue));
    }

    public void setMobileDialogManagerCallBack(MobileInputCallback callback) {
        this.callback = callback;
    }

    /**
     * Called once the code is accepted: closes the dialog and hands on the number and code.
     */
    final void onCodeAccepted() {
        String mobile = phoneLayout.getEditText().getText().toString().trim().replaceAll("\\s*", "");
        String code = codeLayout.getEditText().getText().toString().trim();
        dialog.dismiss();
        if (callback != null) {
            callback.onMobile(mobile, code);
        }
    }
}
