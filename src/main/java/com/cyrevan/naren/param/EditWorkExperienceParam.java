/*
 * Switches the request to a JSON body: isJson reports true and toGetJson returns the caller-built
 * json string unchanged.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class EditWorkExperienceParam extends BaseParam {
	
	private static final long serialVersionUID = 1L;

	public String json;

	@Override
	public boolean isJson() {
		return true;
	}

	@Override
	public String toGetJson() {
		return json;
	}
	
}
