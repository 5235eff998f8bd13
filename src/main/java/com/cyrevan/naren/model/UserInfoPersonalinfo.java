/*
 * Holds seven personal-detail strings, each starting empty, under the same field names that
 * UserInfo's percentage methods test.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class UserInfoPersonalinfo implements Transferable {

	private static final long serialVersionUID = 1L;

	public static String TAG = "PERSONALINFO";

	public String child_info = "";

	public String high = "";

	public String weight = "";

	public String mothertongue = "";

	public String otherlanguage = "";

	public String issmoke = "";

	public String isdrink = "";

}
