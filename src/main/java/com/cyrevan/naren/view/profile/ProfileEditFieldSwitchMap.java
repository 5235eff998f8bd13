/*
 * Builds two int lookup tables, once, when the class is first used. requestTypeMap is indexed by
 * RequestType ordinal and editTypeMap by ProfileEditField ordinal, and each slot holds the case
 * number for that constant. The nine single-choice edit fields are numbered 1 to 9 in declaration
 * order, from child info through education background.
 */
package com.cyrevan.naren.view.profile;

import com.cyrevan.naren.config.ProfileEditField;
import com.cyrevan.naren.http.RequestType;

/**
 * Gives each ProfileEditField ordinal a case number, with 0 for unlisted constants. A
 * NoSuchFieldError for a constant missing at runtime leaves its slot at 0.
 */
class ProfileEditFieldSwitchMap {

	/**
	 * Sized from RequestType.values(), so every RequestType ordinal is a valid index. Only
	 * PROFILE_EDIT gets a non-zero value (1).
	 */
	static final int[] requestTypeMap = new int[RequestType.values().length];
	static final int[] editTypeMap;

	static {
		try {
			requestTypeMap[RequestType.PROFILE_EDIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		// Sized to the enum's current length, so each ordinal used below falls inside the array.
		editTypeMap = new int[ProfileEditField.values().length];
		try {
			// Each constant gets its own try, so a failure on one does not stop the later slots
			// from being filled. For example, PROFILE_EDIT_IS_DRINK still gets 2 even if
			// PROFILE_EDIT_CHILD_INFO is absent.
			editTypeMap[ProfileEditField.PROFILE_EDIT_CHILD_INFO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_IS_DRINK.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_IS_SMOKE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_MOTHERTONGUE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_OTHERLANGUAGE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_WORK_PROPERTY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_WORKINGLIFE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_EMPLOY_STATUS.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			editTypeMap[ProfileEditField.PROFILE_EDIT_EDUCATION_BACKGROUND.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
	}
}
