/*
 * Carries out the phone screen's two dialog actions on whichever number TelePhoneFragment last
 * stored in selectedPhone: dialing it directly, or copying it to the clipboard and confirming with
 * a toast.
 */
package com.cyrevan.naren.view.home.fragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrevan.naren.callback.ItemCallback;
import com.cyrevan.naren.utils.ToastUtils;

class CallDialogCallback implements ItemCallback {
    final TelePhoneFragment fragment;
    CallDialogCallback(TelePhoneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void oneItemCallback() {
        // Builds a tel: URI from the stored number, e.g. tel:13800000001; ACTION_CALL places the
        // call with no confirmation screen and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+fragment.selectedPhone));
        fragment.activity.startActivity(intent);
    }
    @SuppressLint("NewApi")
    @Override
    public void twoItemCallback() {
        // Uses the text-only setText form of the clipboard service, so no ClipData is built.
        ClipboardManager cmb = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(fragment.selectedPhone);
        ToastUtils.showCustom(fragment.activity, "复制成功");
    }

}
