/*
 * Common request fields, captured once at construction: the platform, the device GUID, the stored
 * app version (default "1.00") and the current millisecond timestamp. The token is the MD5 of the
 * stored password's MD5 joined with that timestamp, so it only matches the timestamp sent
 * alongside it.
 */
package com.cyrevan.naren.http.request;

import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.DeviceInfo;
import com.cyrevan.naren.utils.crypto.Md5Utils;

import java.util.Observable;

public class CommonParams extends Observable{
	public String platform = "android";
	public String deviceInfo = DeviceInfo.getInstance().guid;
	public String version = AppPreferences.getInstance().getPreferences("version", "1.00");
	public String timestamp = String.valueOf(System.currentTimeMillis());
	public String token = Md5Utils.getMD5(Md5Utils.getMD5(AppPreferences.getInstance().getPreferences("password", ""))+timestamp);
}
