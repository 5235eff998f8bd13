package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Describes one photo edit, a delete, lock or unlock, as an '&'-joined query string carrying the
 * picture type and id.
 */
public class EditPhotoParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public static String TAG = "EDITPHOTOPARAM";
	/**
	 * These are the dealtype values this class offers; toGetParam sends dealtype as given without
	 * checking it against them.
	 */
	public static final String EDIT_TYPE_DEL = "del";
	public static final String EDIT_TYPE_LOCK = "lock";
	public static final String EDIT_TYPE_UNLOCK = "unlock";
	/**
	 * user_id has no default, unlike the fields below, so an unset one is sent as user_id=null.
	 */
	public String user_id ;
	public String pictype = "";
	public String dealtype = "";
	public String picid = "";

	public EditPhotoParam() {
		super();
	}

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		url += "&pictype" + "=" + pictype;
		url += "&dealtype" + "=" + dealtype;
		url += "&picid" + "=" + picid;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
