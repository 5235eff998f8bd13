/*
 * Static helpers that query the Android system for the running app: network state, the preferred
 * APN, device and OS identifiers, package info and the signing key, contacts, running tasks and
 * services, and the app's activity stack. Most methods get their own system service or content
 * resolver on each call and keep no state. The exception is the activity manager held by
 * BaseApplication: pushApp adds to it, while closeApp empties it and then sets it to null. Many
 * methods catch exceptions and return a fallback such as false, "", null or "unknown".
 */
package com.cyrevan.naren.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统信息工具类
 */
public class SystemHelper
{

    /**
     * Content URI of the preferred APN in the telephony provider, queried by getApnName.
     */
    public static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 判断网络是否可用
     */
    public static boolean checkNetworkEnable(Context context)
    {
        // Any exception here, such as a null Wi-Fi NetworkInfo on a device without Wi-Fi, is
        // swallowed and reported as no network.
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Mobile is null-guarded and checked first; either network being connected or still
            // connecting is enough to return true.
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                return true;
            }

            if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                return true;
            }

        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 退出应用
     *
     * @param context
     */
    public static void closeApp(Context context)
    {
        // The application context must be a BaseApplication. Every tracked activity is popped
        // before the manager is cleared, so a later pushApp or closeApp needs a manager to have
        // been set again.
        BaseApplication exitApplication = (BaseApplication) context
                .getApplicationContext();
        exitApplication.getActivityManager().popAllActivity();
        exitApplication.setActivityManager(null);
    }

    /**
     * 检测网络是否连通
     *
     * @param context the context
     * @return true, if successful
     */
    public static boolean detectAvailable(Context context)
    {
        // Unlike checkNetworkEnable, this looks only at the active network and its isAvailable
        // flag rather than a connection state; a null context or manager gives false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isAvailable()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 获得安卓系统版本号
     */
    public static String getAndroidVersion()
    {
        // "unknown" is returned only if reading Build.VERSION.RELEASE throws.
        String version = "unknown";
        try {
            version = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 读取当前APN配置信息
     *
     * @return 当前APN配置信息
     */
    public static String getApnName()
    {
        // Returns the apn column of the first preferred-APN row, or "" when the provider has no
        // row or any exception occurs.
        String retVal = "";
        try {
            // wap（Wireless Application Protocol，无线应用协议）

            // net（Internet）

            // cmwap（中国移动梦网）

            // cmnet（中国移动互联网）

            // uniwap（中国联通梦网）

            // uninet（中国联通互联网）

            Cursor c = BaseApplication.getContext().getContentResolver()
                    .query(preferApnUri,
                            new String[]{"_id", "apn", "type"}, null, null, null);
            if (c != null) {
                c.moveToFirst();
                // On an empty cursor moveToFirst fails and leaves it past the end, so the count
                // and isAfterLast checks return "" instead of reading a row that does not exist.
                retVal = c.getCount() == 0 || c.isAfterLast() ? "" : c.getString(c
                        .getColumnIndex("apn"));
                c.close();
            } else {
                // When the query with the projection gives no cursor, the provider is queried
                // again with all columns, and the "user" column of the first row is returned in
                // place of apn.
                Cursor cursor = BaseApplication.getContext().getContentResolver()
                        .query(preferApnUri,
                                null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    retVal = cursor.getString(cursor
                            .getColumnIndex("user"));
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            retVal = "";
        }
        return retVal;
    }

    /**
     * Reads an APK file on disk rather than an installed package; the result is null for a null
     * context, an empty path, or a file the package manager cannot parse.
     */
    public static ApplicationInfo getApplicationInfo(Context context,
                                                     String apkFilePath)
    {
        if (context != null && StringUtils.isNotNull(apkFilePath)) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
                    apkFilePath, PackageManager.GET_ACTIVITIES);

            return info == null ? null : info.applicationInfo;
        }

        return null;
    }

    /**
     * Walks every contact row at uri. Each display name is appended to sb with no separator. For
     * contacts flagged as having a phone number, a second query fetches their numbers, and only
     * mobile-type numbers go into mobileList. Returns true only if the whole walk finished; on an
     * exception it returns false, but sb and mobileList keep what was already added.
     */
    public static boolean getContactNameAndNo(Context con, Uri uri, StringBuilder sb,
                                              ArrayList<String> mobileList)
    {
        boolean suc = false;
        Cursor cursor = null;
        try {
            ContentResolver cr = con.getContentResolver();
            cursor = cr.query(uri, null, null, null, null);
            while (cursor.getCount() > 0 && cursor.moveToNext()) {
                String id = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor
                        .getString(
                                cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                sb.append(name);
                if (Integer
                        .parseInt(cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)))
                        > 0) {// 获取联系人的电话号码
                    Cursor phones = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    while (phones.moveToNext()) {
                        int phoneType = phones
                                .getInt(phones
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                // 手机号码
                                String mobile = phones
                                        .getString(phones
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                mobileList.add(mobile);
                                break;
                        }
                    }
                    phones.close();
                }
            }
            suc = true;
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return suc;
    }

    /**
     * Finds the display name for a phone number by checking only mobile-type numbers, with the
     * first three characters dropped when a stored number contains "+86". When nothing matches or
     * the lookup fails, the number itself is returned. Example: the number "13800000000" matches a
     * stored "+8613800000000", because substring(3) removes the prefix.
     */
    public static String getContactNameFromNo(Context con, String number)
    {
        String name = "";
        Cursor cursor = null;
        try {
            ContentResolver cr = con.getContentResolver();
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
                    null, null);
            while (cursor.getCount() > 0 && cursor.moveToNext()) {
                String id = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                String disname = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (Integer
                        .parseInt(cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)))
                        > 0) {// 获取联系人的电话号码
                    Cursor phones = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    // 匹配后继续查找其余联系人，最终取最后一个匹配的联系人名
                    phoneLoop:
                    while (phones.moveToNext()) {
                        int phoneType = phones
                                .getInt(phones
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                // 手机号码
                                String mobile = phones
                                        .getString(phones
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String handmobile = mobile.contains("+86") ? mobile.substring(3)
                                        : mobile;
                                if (number.equals(handmobile)) {
                                    name = disname;
                                    break phoneLoop;
                                }
                                break;
                        }
                    }
                    phones.close();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!TextUtils.isEmpty(name))
            return name;
        else
            return number;
    }

    /**
     * 读取手机唯一标识符
     *
     * @param con
     * @return
     */
    public static String getDeviceID(Context con)
    {
        // Any exception, such as a SecurityException when the phone-state permission is not
        // granted, leaves the result null.
        String id = null;
        try {

            TelephonyManager tm = (TelephonyManager) con
                    .getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * 获得设备型号
     */
    public static String getDeviceModel()
    {
        String model = "unknown";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * 获取本机分辨率
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics(Context context)
    {
        // A null context falls back to the system resources, which give the device's display
        // metrics rather than the app's configured ones.
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return resources.getDisplayMetrics();
    }

    /**
     * Prefers the telephony device id and falls back to Settings.Secure.ANDROID_ID when that id is
     * null or empty. Unlike getDeviceID, no exception is caught here.
     */
    public static String getIMEI()
    {

        String TelDeviceID = "";
        String AndroidID = "";
        String deviceId = "";
        String telephonyId = ((TelephonyManager) BaseApplication.getContext().getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
        TelDeviceID = TelDeviceID
                + (telephonyId == null ? "" : telephonyId);
        AndroidID = AndroidID
                + android.provider.Settings.Secure.getString(
                BaseApplication.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        if (!TextUtils.isEmpty(TelDeviceID)) {
            deviceId = TelDeviceID;
        } else {
            deviceId = AndroidID;
        }
        return deviceId;
    }

    /**
     * 获得设备型号
     */
    public static String getModel()
    {
        String model = android.os.Build.MODEL;
        return model;
    }

    /**
     * 取PackageInfo对象
     *
     * @return {@link PackageInfo} 包信息
     */
    public static PackageInfo getPackageInfo(Context context)
    {
        // Returns null if the app's own package cannot be found; the exception is printed, not
        // rethrown.
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获应用程序公钥
     */
    public static String getPublicKey(Context context)
    {
        // Returns the modulus of the signing certificate's public key, taken as text from the
        // key's toString, or "" for a null context or any failure.
        if (context == null) {
            return "";
        }

        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is used when the package has several.
            Signature signature = packageInfo.signatures[0];
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
            // Newlines become commas and spaces are removed so the text can be cut at markers.
            // start skips the seven letters of "modulus" and one separator character, and end
            // stops before ",public". Example: "...modulus=ab12,publicexponent=..." gives "ab12".
            String signStr = cert.getPublicKey().toString().replace("\n", ",")
                    .replace(" ", "");
            int start = signStr.indexOf("modulus") + 8;
            int end = signStr.indexOf(",public");
            return signStr.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersion(Context con)
    {
        // Returns "1.00" if the package lookup fails. On success the versionName is also saved
        // under "version" in AppPreferences.
        String version = "1.00";
        try {

            PackageInfo packageInfo = con.getPackageManager().getPackageInfo(
                    con.getPackageName(), 0);
            version = packageInfo.versionName;

            AppPreferences.getInstance().putPreferences(
                    "version", version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 安装应用
     *
     * @param context      Context
     * @param absolutePath apk绝对路径
     */
    public static void installApk(Context context, String absolutePath)
    {
        try
        {
            // Hands the APK file to the system installer through ACTION_VIEW with the
            // package-archive MIME type; a failure, such as no activity to handle it, is printed
            // and ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(absolutePath)),
                    "application/vnd.android.package-archive");

            context.startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 判断应用程序是否处于前台运行模式
     */
    public static boolean isRunningForeground(Context context)
    {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched. No task (the app has no activity left) is not foreground.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        if (taskInfos.isEmpty()) {
            return false;
        }
        // Only the package of the top activity is compared, so any of this app's activities on top
        // counts as foreground.
        ComponentName componentInfo = taskInfos.get(0).topActivity;

        String strRunningActivityName = componentInfo.getPackageName();
        if (!TextUtils.isEmpty(strRunningActivityName)
                && strRunningActivityName.equals(context.getPackageName())) {
            return true;
        }

        return false;
    }

    public static boolean isTopActivity(Activity con)
    {
        // Compares the package of the top task's top activity with this app's package name and
        // prints the top package to standard output; a null activity or no running task gives
        // false.
        if (con != null) {
            String packageName = getPackageInfo(con).packageName;
            ActivityManager am = (ActivityManager) con
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
            if (tasksInfo.size() > 0) {
                System.out.println("---------------包名-----------"
                        + tasksInfo.get(0).topActivity.getPackageName());
                // 应用程序位于堆栈的顶层
                if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void pushApp(Activity classstr)
    {
        // Registers the activity with the BaseApplication activity manager, which closeApp later
        // empties.
        BaseApplication exitApplication = (BaseApplication) classstr.getApplication();
        exitApplication.getActivityManager().pushActivity(classstr);
    }

    public static boolean serviceIsStart(String pkgStr, Context context)
    {
        boolean isStart = false;
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are searched. Each is matched on its full class name,
        // so pkgStr must be a class name, not a package name.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            if (pkgStr.equals(serviceList.get(i).service.getClassName()) == true) {
                isStart = true;
                break;
            }

        }
        return isStart;
    }

}
