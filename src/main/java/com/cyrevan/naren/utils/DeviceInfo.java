package com.cyrevan.naren.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.UUID;

/**
 * Identity of this installation, sent as "imei" with every request. guid is the device's
 * ANDROID_ID, or, when there is none, a random id kept in the preferences.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    public final String guid;

    private DeviceInfo() {
        String id = null;
        try {
            id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            id = AppPreferences.getInstance().getPreferences("guid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                AppPreferences.getInstance().putPreferences("guid", id);
            }
        }
        guid = id;
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
