/*
 * Keeps app-wide data in one lazily created instance. That instance holds a private
 * SharedPreferences file named by PREFERENCE_NAME, read and written through typed getPreferences
 * and putPreferences overloads keyed by the constants below, and an in-memory bitmap LruCache.
 * Objects implementing JsonParseable are stored as fastjson strings and parsed back on read, which
 * is how the UserInfo under USER_INFO is kept; getUser_id, getPhone and getEmail combine that
 * object with separately stored keys. Static fields also hold activity references and flags, and
 * two helpers forward lifecycle events to Baidu's StatService.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.cyrevan.naren.app.MainTabViewPagerActivity;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.sociality.ChatActivity;
import com.cyrevan.naren.sociality.MessageActivity;
import com.cyrevan.naren.sociality.frame.MyInformationActivity;

public class DataUtils {
	/** 存放最后纬度的键值对的键 */
	public static final String LAST_LATITUDE = "lastlatitude";
	/** 存放最后经度的键值对的键 */
	public static final String LAST_LONGITUDE = "lastlongitude";
	/** 简单搜索筛选的参数 */
	public static final String NEARBY_SEARCH_FILTER_PARAM = "personNearbyParam";
	/** 相似搜索 筛选参数 */
	public static final String SIMILAR_SEARCH_FILTER_PARAM = "peopleSimilarParam";

	/** 存放应用版本的键值对的键 */
	public static final String APK_VERSION = "apk_version";
	/** 存放安装包路径的键值对的键 */
	public static final String APK_PATH = "apk_path";
	/** 存放城市数据的版本 */
	public static final String CITY_VER = "city_ver";
	/** 存放城市数据列表 */
	public static final String CITY_LIST = "city_list";
	/** 存放职位数据的版本 */
	public static final String POSITIONTYPE_VER = "positiontype_ver";
	/** 存放职位数据列表 */
	public static final String POSITIONTYPE_LIST = "positiontype_list";
	/** 技能类型数据版本号 */
	public static final String SKILL_VER = "skill_ver";
	/** 技能类型数据List */
	public static final String SKILL_LIST = "skill_list";
	/** 行业标签版本号 */
	public static final String TRADE_VER = "trade_ver";
	/** 行业标签数据List */
	public static final String TRADE_LIST = "trade_list";
	/** 基本资料保存状态 */
	public static final String SAVE_BASE_SKILL = "save_base_sjill";
	/** 用户id */
	public static final String USER_ID = "user_id";
	public static final String ACCESSTOKEN = "accessToken";
	/** 版本号 */
	public static final String VERSION = "version";

	public static final String DEFAULT_CITY = "defaultCity";
	/** 用户登录类型 */
	public static final String LOGINTYPE = "loginType";
	public static final String USER_ADDRESS = "address";
	/** 用户登录，填写密码 */
	public static final String PASSWORD = "password";
	/**
	 * PHONE and EMAIL serve as prefixes: getPhone and getEmail append the user id, so user "42"
	 * reads the key "phone42".
	 */
	public static final String PHONE = "phone";
	public static final String EMAIL = "email";
	/**
	 * Holds a UserInfo serialized as JSON through the JsonParseable overload of putPreferences.
	 */
	public static final String USER_INFO = "userInfo";
	public static final String SHOW_PERFECT_INFORMATION = "show_perfect_information";
	public static final String SHOW_PERFECT_EXPERIENCE = "show_perfect_experience";
	public static final String SHOW_PERFECT_MOBILE = "show_perfect_moblie";
	public static final String SHOW_PERFECT_LOCATION = "show_perfect_localtion";
	public static final String SHOW_PERFECT_SCHOOL = "show_perfect_school";
	public static final String JOB_WILL_STATUS = "jobWillStatus";
	public static final String FIRST_GUIDE = "firstguide";
	public static final String FIRST_GUIDE_HOME_PAGE = "firstguidehomepage";
	public static final String FIRST_LOADING = "firstloading";
	public static final String IsViewPagerFrame = "IsViewPagerFrame";// MainTabViewPagerActivity
	public static final String USER_STREET = "street";
	public static final String USER_DISTRICT = "district";
	public static final String USER_CITY_DISTRICT = "cityDistrict";
	/** 推送的 channelId */
	public static final String PUSH_CHANNEL_ID = "pushChannelId";
	/** 推送的 userId */
	public static final String PUSH_USER_ID = "pushUserId";
	/** 推送消息的打开与闭合 */
	public static final String PUSH_SWITCH = "pushSwitch";

	public static final String JOBWILL_lOACL = "jobwilllocl";
	public static final String JOBWILL_SALARY = "jobwillsalary";
	public static final String JOBWILL_JOBTYPEID_ONE = "jobtypeidone";
	public static final String JOBWILL_JOBTYPEID_TWO = "jobtypeidtwo";
	/** 点击随便看看时设完的状态 */
	public static final String CLICK_BTN_CASUAL_LOOK = "clickbtncasuallook";
	/** 是否创建了快捷方式 */
	public static final String SHORT_CUT_INSTALLED = "shortCutInstalled";
	/** 形象宣传状态 */
	public static final String FILTER_FUNC_STATE = "funcstate";
	/** 形象宣传列表显示与隐藏 */
	public static final String SHOW_GRI_LIST = "showgrilist";

	/** 工作领取 */
	public static final String GUIDE_WORK_STATUS = "guideWorkStatus";
	public static final String GUIDE_WORK_INDEX = "guideWorkIndex";
	public static final String GUIDE_WORK_COUNT = "guideWorkCount";
	public static final String GUIDE_STATUS_NEWREGISTER = "newRegister";
	public static final String GUIDE_STATUS_DONE = "Done";
	public static final String GUIDE_STATUS_DOING = "Doing";
	public static final String GUIDE_LOVE_STATUS = "guideLoveStatus";
	public static final String GUIDE_LOVE_INDEX = "guideLoveIndex";
	public static final String GUIDE_LOVE_COUNT = "guideLoveCount";
	public static final String OTHERUSERID = "otheruserid";

	/**
	 * Created lazily by getInstance; every static helper goes through it, so the first such call
	 * builds both the preferences handle and the cache.
	 */
	private static DataUtils single = null;
	private SharedPreferences sharedPreferences;
	public boolean aboutDownloading = false;
	public boolean checkVersionDone = false;
	private static final String PREFERENCE_NAME = "MyPreferences";
	/**
	 * sizeOf measures each bitmap in bytes, so this caps the cache at 409600 bytes of pixel data.
	 */
	private static final int DEFAULT_MEM_CACHE_SIZE = 400 * 1024;

	/**
	 * Key for a single int that packs width and height, written by putScreenResolution.
	 */
	private static final String SCREENRESOLUTION = "screenResolution";
	private final LruCache<String, Bitmap> resource;

	/**
	 * These flags and activity references are static and public, so any class reads and writes
	 * them directly, and nothing in this class clears them.
	 */
	public static boolean IsChatActivate = false;// 是否ChatActivity处于激活状态
	public static ChatActivity charActivity = null;// 保存activity

	public static boolean IsMessageActivate = false;// 消息框是否处于激活状态
	public static MessageActivity messageActivity = null;// 保存activity

	public static MainTabViewPagerActivity mainTabViewPagerActivity = null;
	public static MyInformationActivity myInformationActivity = null;

	/**
	 * Returns the packed value from putScreenResolution, or 0 when none was stored; value >> 12
	 * recovers the width and value & 0xFFF the height.
	 */
	public int getScreenResolution() {
		return sharedPreferences.getInt(SCREENRESOLUTION, 0);
	}

	/**
	 * Runs from getInstance; initPreferences needs BaseApplication.getContext() to return a
	 * context already, so the first call must come after that is available.
	 */
	public DataUtils() {
		this.initPreferences();
		resource = new LruCache<String, Bitmap>(DEFAULT_MEM_CACHE_SIZE) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Weighs each entry by its pixel bytes: a 100x100 ARGB_8888 bitmap typically has
				// 400 row bytes, or 40000 bytes, so about ten such bitmaps fit before the least
				// recently used is evicted.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	/**
	 * Both helpers forward to Baidu's StatService, which expects onResume and onPause to be called
	 * in pairs from the same activity's lifecycle.
	 */
	public static void baiduOnPause(Context mcontext) {
		StatService.onPause(mcontext);
	}

	public static void baiduOnResume(Context mcontext) {
		StatService.onResume(mcontext);
	}

	/**
	 * Prefers the per-user key, EMAIL plus the stored user's id, and falls back to the email
	 * inside UserInfo when that key is empty or absent; USER_INFO must be stored, because its null
	 * default is dereferenced.
	 */
	public static String getEmail() {
		UserInfo mUserInfo = DataUtils.getInstance().getPreferences(
				DataUtils.USER_INFO, UserInfo.class, null);
		String email = DataUtils.getInstance().getPreferences(EMAIL + mUserInfo.user_id, "");
		if (TextUtils.isEmpty(email)) {
			email = mUserInfo.email;
		}
		return email;
	}

	public static DataUtils getInstance() {
		// Locking on the class on every call keeps two threads from each building an instance,
		// since the check and the assignment both happen inside the block.
		synchronized (DataUtils.class) {
			if (single == null) {
				single = new DataUtils();
			}
		}

		return single;
	}

	/**
	 * Same lookup as getEmail, with the PHONE prefix and UserInfo.mobile as the fallback.
	 */
	public static String getPhone() {
		UserInfo mUserInfo = DataUtils.getInstance().getPreferences(
				DataUtils.USER_INFO, UserInfo.class, null);
		String mobil = DataUtils.getInstance().getPreferences(PHONE + mUserInfo.user_id, "");
		if (TextUtils.isEmpty(mobil)) {
			mobil = mUserInfo.mobile;
		}
		return mobil;
	}

	/**
	 * Cache lookup; returns null when the key was never put or has been evicted.
	 */
	public static Bitmap getResource(String key) {
		return DataUtils.getInstance().resource.get(key);
	}

	/**
	 * Reads USER_ID first and uses UserInfo.user_id only when that is empty; the UserInfo is
	 * parsed on every call but is dereferenced only in that fallback.
	 */
	public static String getUser_id() {
		UserInfo mUserInfo = DataUtils.getInstance().getPreferences(
				DataUtils.USER_INFO, UserInfo.class, null);
		String user_id = DataUtils.getInstance().getPreferences(USER_ID, "");
		if (TextUtils.isEmpty(user_id)) {
			user_id = mUserInfo.user_id;
		}
		return user_id;
	}

	/**
	 * 是否是游客登录
	 */
	public static boolean isTourist() {
		// True only when the resolved id equals one of the two literal ids below; any other id,
		// including an empty one, gives false.
		String id = getUser_id();
		if (id.equals("410741") || id.equals("421017")) {
			return true;
		}
		return false;
	}

	/**
	 * LruCache.put throws on a null key or bitmap, and putting an existing key replaces the entry
	 * and re-weighs the cache.
	 */
	public static void putResource(String key, Bitmap bitmap) {
		DataUtils.getInstance().resource.put(key, bitmap);
	}

	public float getPreferences(String key, float defValue) {
		return sharedPreferences.getFloat(key, defValue);
	}

	public int getPreferences(String key, int defValue) {
		return sharedPreferences.getInt(key, defValue);
	}

	public long getPreferences(String key, long defValue) {
		return sharedPreferences.getLong(key, defValue);
	}

	/**
	 * A missing key yields a null string, which is passed to JSON.parseObject; when parsing gives
	 * null, defValue is returned, so a caller passing null must check the result.
	 */
	public <T extends JsonParseable> T getPreferences(String key, Class<T> clazz, T defValue) {
		JsonParseable result = JSON.parseObject(sharedPreferences.getString(key, null),
				clazz);

		return result != null ? (T) result : defValue;
	}

	public String getPreferences(String key, String defValue) {
		return sharedPreferences.getString(key, defValue);
	}

	public boolean getPreferences(String key, boolean defValue) {
		return sharedPreferences.getBoolean(key, defValue);
	}

	/**
	 * Opens the file only once; later calls keep the existing handle.
	 */
	public void initPreferences() {
		if (null == sharedPreferences) {
			sharedPreferences = BaseApplication.getContext().getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Each put opens an editor and commits it synchronously, so the value is written when the call
	 * returns; the boolean that commit returns is ignored.
	 */
	public void putPreferences(String key, float value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public void putPreferences(String key, int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putPreferences(String key, long value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void putPreferences(String key, JsonParseable value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, JSON.toJSONString(value));
		editor.commit();
	}

	/**
	 * Unlike the other overloads, this one silently skips a null key or value, so it cannot clear
	 * a stored string; removePreferences does that.
	 */
	public void putPreferences(String key, String value) {
		if (null != key && null != value) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public void putPreferences(String key, boolean value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Puts width above the low 12 bits and height in the low 12: 1080x1920 gives 1080 << 12 =
	 * 4423680, OR 1920 = 4425600. A height of 4096 or more would spill into the width bits.
	 */
	public void putScreenResolution(int width, int height) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(SCREENRESOLUTION, width << 12 | height);
		editor.commit();
	}

	/**
	 * A null key is ignored; removing an absent key still commits without error.
	 */
	public void removePreferences(String key) {
		if (null != key) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}
}
