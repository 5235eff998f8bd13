/*
 * Application class holding process-wide state: the current user and job filters, location, screen
 * size, two configured image loaders, and a map of live activities keyed by class. onCreate
 * publishes the instance through a weak reference for getContext, configures image loading before
 * any image is requested, starts location tracking and reads the display size. BaseActivity
 * instances add themselves to contextObjects on create and remove themselves on destroy. Lookups
 * hold only weak references and drop entries whose activity has been collected. uncaughtException
 * appends a crash report to a per-day log file, then passes the exception to the default handler.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.cyrevan.naren.R;
import com.cyrevan.naren.data.BaseResponse;
import com.cyrevan.naren.data.JobWillInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.sociality.frame.MyShelf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;

import net.tsz.afinal.FinalBitmap;

/**
 *
 * 应用
 *
 *
 */
public class BaseApplication extends FrontiaApplication implements java.lang.Thread.UncaughtExceptionHandler {



    public static final String CACHE = "/sdcard/naren/Cache/";
    private static ActivityManager activityManager = null;// activity管理
    /**
     * Weak, so the static field does not keep the application alive; getContext dereferences it
     * and throws NullPointerException if called before onCreate has assigned it.
     */
    private static WeakReference<BaseApplication> instance;

    public static boolean isPushStart = false;

    public BaseResponse.Global global;
    public Handler handler;
    public LBSManager lbsManager;
    public BDLocation locData;
    public double mLatitude;
    public String mLocation;
    public double mLongitude;
    public MyShelf mShelf;

    public UserInfo mUserInfo = new UserInfo();
    public JobWillInfo mJobWillInfo=new JobWillInfo();

    public  JobWillInfo  searchInfo=new JobWillInfo();

    public FinalBitmap mCornerFb = null;
    public FinalBitmap mNormalFb = null;

    public String ext;

    public Locale locale;

    private ArrayList<Bitmap> mMaskBitmaps = new ArrayList<Bitmap>();

    private int screenWidth=0;
    private int screenHeight=0;

    /**
     * Insertion-ordered map from activity class to a weak reference of its live instance; the
     * order lets getLastContext walk back from the most recently added class. Putting a key that
     * is already present keeps its original position.
     */
    private final LinkedHashMap<Class<? extends BaseActivity>, WeakReference<Context>> contextObjects = new LinkedHashMap<Class<? extends BaseActivity>, WeakReference<Context>>();

    public String mChannelId = "";
    public String mUserId = "";
    public String mAppId = "";

    public static BaseApplication getContext() {
        return BaseApplication.instance.get();
    }

    /**
     * Both loaders share the disk cache path, a 2 * 1024 * 1024 = 2097152 byte memory cache and
     * five loading threads. mCornerFb uses display style 1 with the avatar image while loading.
     * mNormalFb uses style 0 with a separate loading image and caps decoded bitmaps at 480 by 800.
     */
    private void initAvatarBitmap() {

        mCornerFb = new FinalBitmap(this);
        mCornerFb.configLoadfailImage(R.drawable.avatar_default);
        mCornerFb.configLoadingImage(R.drawable.avatar_default);
        mCornerFb.configBitmapLoadThreadSize(5);
        mCornerFb.configDiskCachePath(CACHE);
        mCornerFb.configMemoryCacheSize(2 * 1024 * 1024);
        mCornerFb.configDisplayStyle(1);
        mCornerFb.init();

        mNormalFb = new FinalBitmap(this);
        mNormalFb.configLoadfailImage(R.drawable.avatar_default);
        mNormalFb.configLoadingImage(R.drawable.image_loading);
        mNormalFb.configBitmapLoadThreadSize(5);
        mNormalFb.configDiskCachePath(CACHE);
        mNormalFb.configMemoryCacheSize(2 * 1024 * 1024);
        mNormalFb.configBitmapMaxWidth(480);
        mNormalFb.configBitmapMaxHeight(800);
        mNormalFb.configDisplayStyle(0);
        mNormalFb.init();

    }
    /**
     * 获取context activity
     *
     * @param cls
     * @return
     */
    public synchronized Context getActiveContext(Class<? extends BaseActivity> cls) {
        // Returns null when the class was never added or its activity was collected; in the second
        // case the stale entry is also removed.
        WeakReference<Context> contextWeakReference = contextObjects.get(cls);
        if (contextWeakReference == null) return null;
        Context context = contextWeakReference.get();
        if (context == null) {
            contextObjects.remove(cls);
            return null;
        }
        return context;
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 取最后一个activity
     *
     * @return
     */
    public synchronized Context getLastContext() {
        // Keys are copied so entries can be removed from the map while the copy is walked
        // backwards.
        ArrayList<Class<? extends BaseActivity>> keys = new ArrayList<Class<? extends BaseActivity>>(contextObjects.keySet());
        // 从后往前找
        ListIterator<Class<? extends BaseActivity>> iterator = keys.listIterator(keys.size());
        while (iterator.hasPrevious()) {
            Class<? extends BaseActivity> key = iterator.previous();
            WeakReference<Context> contextWeakReference = contextObjects.get(key);
            if (contextWeakReference == null) return null;
            Context context = contextWeakReference.get();
            if (context != null)
                return context;
            // Collected activities are purged and the search moves to the previous class. Example:
            // with keys A then B and B collected, A is returned and only A remains.
            contextObjects.remove(key);
        }

        return null;
    }

    public String getLatitude() {
        return String.valueOf(getLocation().getLatitude());
    }

    public BDLocation getLocation() {
        // When no fix is held or either coordinate is -1, the last saved coordinates from
        // preferences are used, and missing values become -1. Example: with nothing saved, both
        // coordinates are -1, which keeps the condition true, so the next call reads preferences
        // again.
        if (locData == null || locData.getLatitude() == -1
                || locData.getLongitude() == -1) {
            BDLocation locDataTemp = new BDLocation();
            String latitude = DataUtils.getInstance().getPreferences("lastlatitude", "");
            String longitude = DataUtils.getInstance().getPreferences("lastlongitude", "");
            latitude = TextUtils.isEmpty(latitude) ? "-1" : latitude;
            longitude = TextUtils.isEmpty(longitude) ? "-1" : longitude;
            // A stored value that is not a number makes Double.valueOf throw
            // NumberFormatException.
            locDataTemp.setLatitude(Double.valueOf(latitude));
            locDataTemp.setLongitude(Double.valueOf(longitude));
            locData = locDataTemp;
        }
        return locData;
    }

    public String getLongitude() {
        return String.valueOf(getLocation().getLongitude());
    }

    public ArrayList<Bitmap> getMaskBitmaps() {
        return mMaskBitmaps;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 获取User
     *
     * @return
     */
    public UserInfo getUser_2() {
        // Falls back to the user saved under userInfo when the in-memory user is missing or has an
        // empty user_id, and caches what was loaded in mUserInfo; the result can be null.
        if (mUserInfo == null
                || TextUtils.isEmpty(mUserInfo.user_id)) {
            mUserInfo = DataUtils.getInstance().getPreferences("userInfo", UserInfo.class, null);
            return mUserInfo != null ? mUserInfo : null;
        } else {
            return mUserInfo;
        }
    }

    /**
     * 获取UserId
     *
     * @return
     */
    public String getUserId_2() {
        // Same fallback as getUser_2, but returns null unless a non-empty user_id is found.
        if (mUserInfo == null
                || TextUtils.isEmpty(mUserInfo.user_id)) {
            mUserInfo = DataUtils.getInstance().getPreferences("userInfo", UserInfo.class, null);
            return mUserInfo != null
                    && !TextUtils.isEmpty(mUserInfo.user_id) ? mUserInfo.user_id : null;
        } else {
            return mUserInfo.user_id;
        }
    }

    /**
     * 初始化activity
     */
    protected void initActivity() {
        // Fetches the shared manager only once; a manager set earlier through setActivityManager
        // is kept.
        if (activityManager == null) {
            activityManager = ActivityManager.getScreenManager();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext works for code run during the rest of startup.
        BaseApplication.instance = new WeakReference<BaseApplication>(this);
        MainVariables.getInstance();
		/* 图片加载初始化 必须先实例和以后图片加载前完成 */
        initAvatarBitmap();
        initActivity();
        lbsManager = new LBSManager(this);
        lbsManager.start();

        // Pixel size of the display at startup; this class does not update these fields
        // afterwards.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

    }

    public synchronized void resetActiveContext(
            Class<? extends BaseActivity> cls) {
        contextObjects.remove(cls);
    }

    /**
     * 同步activity
     *
     * @param cls
     * @param context
     */
    public synchronized void setActiveContext(Class<? extends BaseActivity> cls, Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        // Replaces any earlier reference stored for the same class.
        contextObjects.put(cls, contextWeakReference);
    }

    public void setActivityManager(ActivityManager mActivityManager) {
        activityManager = mActivityManager;
    }

    public void setMaskBitmaps(ArrayList<Bitmap> maskBitmaps) {
        // The old list is emptied unless the same object is passed in, so anyone still holding the
        // old list sees it cleared.
        if (this.mMaskBitmaps != maskBitmaps) {
            this.mMaskBitmaps.clear();
        }
        this.mMaskBitmaps = maskBitmaps;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        FileOutputStream outputStream = null;
        try {
            // 写入本地
            File file = new File(Environment.getExternalStorageDirectory(),"Qunar");
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, "err"+ DateTimeUtils.printCalendarByPattern(Calendar.getInstance(),"yyyy-MM-dd")+".log");

            StringBuilder buffer = new StringBuilder();
            // A separator is added only when appending to a file that already exists.
            if(file.exists()){
                buffer.append("\n\n=======================================================\n\n");
            }
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            buffer.append(packageInfo.packageName).append(" - ").append(DateTimeUtils.printCalendarByPattern(DateTimeUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss")).append(" - ").append(packageInfo.versionCode).append(" - ").append(packageInfo.versionName).append("\n\n");
            // Each static field of Build is written through reflection as a lowercase name=value
            // line.
            final Field[] fields = Build.class.getDeclaredFields();
            for (final Field field : fields) {
                field.setAccessible(true);
                buffer.append(field.getName().toLowerCase(locale)).append("=").append(field.get(null).toString()).append("\n");
            }
            buffer.append("country=").append(locale.getCountry()).append("\n");
            buffer.append("language=").append(locale.getLanguage()).append("\n");
            buffer.append("\n");
            // Append mode keeps earlier reports in the same file.
            outputStream = new FileOutputStream(file, true);
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            throwable.printStackTrace(printWriter);
            buffer.append(stringWriter.toString());
            byte[] objectBytes = buffer.toString().getBytes();
            outputStream.write(objectBytes, 0, objectBytes.length);
        } catch (Exception e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            Thread.currentThread();
            // Runs even when writing the report failed, since that failure is caught and ignored,
            // so the original exception still reaches the default handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, throwable);
        }
    }
}
