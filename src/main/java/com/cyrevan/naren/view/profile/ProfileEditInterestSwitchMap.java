/*
 * Maps ordinals to case numbers. PROFILE_EDIT and PROFILE_EDIT_INSTERETING each map to 1 in their
 * own table. Every other slot stays 0, and a constant missing at runtime is skipped.
 */
package com.cyrevan.naren.view.profile;

import com.cyrevan.naren.config.ProfileEditField;
import com.cyrevan.naren.http.RequestType;

class ProfileEditInterestSwitchMap {

	static final int[] requestTypeMap = new int[RequestType.values().length];
	static final int[] editTypeMap;
	static {
		try { requestTypeMap[RequestType.PROFILE_EDIT.ordinal()] = 1; }catch(NoSuchFieldError e){ } 
		editTypeMap = new int[ProfileEditField.values().length];
		try { editTypeMap[ProfileEditField.PROFILE_EDIT_INSTERETING.ordinal()] = 1; }catch(NoSuchFieldError e){ } 
	}
}
