/*
 * Application singleton that prepares shared services at startup. onCreate stores a weak static
 * reference for getContext, configures two BitmapCore caches and the Universal Image Loader with
 * shared display options, sets up the static activity stack manager, a location helper, the screen
 * size and the crash handler. It also keeps a map from activity class to weak context, so the most
 * recently inserted screen that is still alive can be found. getLocation falls back to the
 * coordinates last saved in preferences.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cyrevan.naren.R;
import com.cyrevan.naren.model.JobWillData;
import com.cyrevan.naren.model.JobWillInfo;
import com.cyrevan.naren.utils.ActivityStackManager;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CrashHandler;
import com.cyrevan.naren.utils.DeviceInfo;
import com.cyrevan.naren.utils.LocationHelper;
import com.cyrevan.naren.utils.afinalutil.BitmapCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;

public class BaseApplication extends Application {
    /**
     * Set in onCreate. getContext dereferences it directly, so calling it before onCreate throws a
     * NullPointerException.
     */
    private static WeakReference<BaseApplication> instance;

    /**
     * Static, so it is shared across instances. initActivityManager assigns it only when it is
     * null, and setActivityManager replaces it.
     */
    private static ActivityStackManager activityManager = null;

    public JobWillData jobWillData = new JobWillData();

    public JobWillInfo jobWillInfo = new JobWillInfo();

    public BitmapCore displayBitmapCache = null;

    public BitmapCore photoBitmapCache = null;

    public DisplayImageOptions displayOptions = null;

    public BDLocation location;

    private int screenWidth = 0;

    private int screenHeight = 0;

    /**
     * Kept in insertion order. Putting a key that is already present keeps its old position, so
     * getLastContext returns the most recently inserted class rather than the most recently set
     * one. Weak values do not keep activities alive.
     */
    private final LinkedHashMap<Class<? extends BaseActivity>, WeakReference<Context>> activeContexts = new LinkedHashMap();

    public Handler handler;

    private void initConfigManager() {
        CrashHandler.getInstance().init(this);
    }

    private void bindInstance() {
        instance = new WeakReference(this);
    }

    /**
     * Both caches share one disk path and a 2 MiB memory cache (2097152 = 2 × 1024 × 1024), with
     * five load threads each. Only the photo cache limits bitmaps to 480 by 800.
     */
    private void initBitmapCaches() {
        this.displayBitmapCache = new BitmapCore(this);
        this.displayBitmapCache.configBitmapLoadThreadSize(5);
        this.displayBitmapCache
                .configDiskCachePath("/sdcard/naren/Cache/");
        this.displayBitmapCache.configMemoryCacheSize(2097152);
        this.displayBitmapCache
                .configDisplayStyle(1);
        this.displayBitmapCache.init();
        this.photoBitmapCache = new BitmapCore(this);
        this.photoBitmapCache.configBitmapLoadThreadSize(5);
        this.photoBitmapCache
                .configDiskCachePath("/sdcard/naren/Cache/");
        this.photoBitmapCache.configMemoryCacheSize(2097152);
        this.photoBitmapCache.configBitmapMaxWidth(480);
        this.photoBitmapCache.configBitmapMaxHeight(800);
        this.photoBitmapCache
                .configDisplayStyle(0);
        this.photoBitmapCache.init();
    }

    private void initActivityManager() {
        if (activityManager == null) {
            activityManager = ActivityStackManager.getScreenManager();
        }
    }

    public static BaseApplication getContext() {
        return instance.get();
    }

    /**
     * An entry whose context has been collected is removed here, and the method returns null for
     * it. A class that was never registered also returns null.
     */
    public synchronized Context getActiveContext(
            Class<? extends BaseActivity> paramClass) {
        WeakReference localWeakReference = (WeakReference) this.activeContexts
                .get(paramClass);
        if (localWeakReference == null)
            return null;
        Context localContext = (Context) localWeakReference.get();
        if (localContext == null)
            this.activeContexts.remove(paramClass);
        return localContext;
    }

    public ActivityStackManager getActivityManager() {
        return activityManager;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Walks the classes from newest to oldest insertion, removing dead entries until a live
     * context is found. The keys are first copied to a list because entries are removed during the
     * walk, and removing while iterating keySet directly would throw
     * ConcurrentModificationException.
     */
    public synchronized Context getLastContext() {
        ArrayList localArrayList = new ArrayList(this.activeContexts.keySet());
        ListIterator localListIterator = localArrayList
                .listIterator(localArrayList.size());
        while (localListIterator.hasPrevious()) {
            Class localClass = (Class) localListIterator.previous();
            WeakReference localWeakReference = (WeakReference) this.activeContexts
                    .get(localClass);
            if (localWeakReference == null)
                return null;
            Context localContext = (Context) localWeakReference.get();
            if (localContext != null)
                return localContext;
            this.activeContexts.remove(localClass);
        }
        return null;
    }

    public String getLatitude() {
        return String.valueOf(getLocation().getLatitude());
    }

    /**
     * Falls back to preferences when there is no location or either coordinate equals -1, and an
     * empty saved value becomes -1. For example, with nothing saved the cached location is (-1,
     * -1), so the condition stays true and every call reads the preferences again. A saved value
     * that is not a number makes Double.valueOf throw NumberFormatException.
     */
    public BDLocation getLocation() {
        BDLocation localBDLocation;

        if ((this.location == null)
                || (this.location.getLatitude() == -1.0D)
                || (this.location.getLongitude() == -1.0D)) {
            localBDLocation = new BDLocation();
            String lati = AppPreferences.getInstance().getPreferences(
                    "lastlatitude", "");
            String longi = AppPreferences.getInstance().getPreferences(
                    "lastlongitude", "");
            lati = TextUtils.isEmpty(lati) ? "-1" : lati;
            longi = TextUtils.isEmpty(longi) ? "-1" : longi;
            localBDLocation.setLatitude(Double.valueOf(lati).doubleValue());
            localBDLocation.setLongitude(Double.valueOf(longi).doubleValue());
            this.location = localBDLocation;

        }
        return this.location;
    }

    public String getLongitude() {
        return String.valueOf(getLocation().getLongitude());
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    /**
     * The pixel size is read once here and not updated later, so it reflects the orientation at
     * startup.
     */
    private void initScreenSize() {
        DeviceInfo.getInstance();
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    private void initLocationHelper() {
        this.locationHelper = new LocationHelper(this);
    }

    /**
     * Memory cache is 2 MiB and disk cache 50 MiB. LIFO order loads the newest requests first, and
     * the downloader uses a 5 s connect timeout and a 30 s read timeout. displayOptions shows
     * placeholders while loading, on an empty URI and on failure, and rounds corners by 20 px.
     */
    public void initImageLoader(Context context) {
        StorageUtils.getOwnCacheDirectory(context,
                "imageloader/Cache");
        int maxCacheSize = 2 * 1024 * 1024;


        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(maxCacheSize))
                .memoryCacheSize(maxCacheSize)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_loading)
                        // 设置图片在等待加提前加载的图片
                .showImageForEmptyUri(R.mipmap.avatar_default)
                        // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.avatar_default)
                        // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)
                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                        // 设置下载的图片是否缓存在SD卡中
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // bindInstance runs first so getContext already works in the later setup steps.
        bindInstance();
        initBitmapCaches();
        initImageLoader(this);
        initActivityManager();
        initLocationHelper();
        initScreenSize();
        initConfigManager();
    }

    public synchronized void resetActiveContext(Class<? extends BaseActivity> paramClass) {
        this.activeContexts.remove(paramClass);
    }

    /**
     * Only a weak reference is stored, so registering a context does not keep it alive.
     * Re-registering a class replaces its value but keeps its place in the order.
     */
    public synchronized void setActiveContext(
            Class<? extends BaseActivity> paramClass, Context paramContext) {
        WeakReference localWeakReference = new WeakReference(paramContext);
        this.activeContexts.put(paramClass, localWeakReference);
    }

    public void setActivityManager(ActivityStackManager paramScreenManager) {
        activityManager = paramScreenManager;
    }

    public LocationHelper locationHelper;
}
