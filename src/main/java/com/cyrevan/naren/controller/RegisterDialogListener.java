/*
 * Handles the dialog shown when registration returns code 601. Confirming passes the phone and the
 * first email entry of the stored response back to the auth-code controller, and the left callback
 * is empty.
 */
package com.cyrevan.naren.controller;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class RegisterDialogListener implements ConfirmDialogListener {
    final RegisterRequest registerRequest;
    RegisterDialogListener(RegisterRequest adapter) {
        registerRequest=adapter;
    }
    @Override
    public void leftButtonCallBack() {

    }

    @Override
    public void rightButtonCallBack() {
        // Reads registerRequest.response, which handleRegisterResponse assigns before it shows
        // this dialog; email needs at least one element.
        registerRequest.authCodeView.backOperation(registerRequest.phone, true, registerRequest.response.email[0].toString());
    }
}
