package com.cyrevan.naren.view.profile;

import com.cyrevan.naren.config.ProfileEditField;
import com.cyrevan.naren.http.RequestType;

/**
 * Turns RequestType and ProfileEditField ordinals into case numbers, with 0 for unlisted constants.
 * A constant missing at runtime is skipped and its slot stays 0.
 */
class ProfileEditRequestSwitchMap {

	static final int[] requestTypeMap = new int[RequestType.values().length];
	static final int[] editTypeMap;

	static {
		try {
			requestTypeMap[RequestType.PROFILE_EDIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		editTypeMap = new int[ProfileEditField.values().length];
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_SIGNATURE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_DESCRIPT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
