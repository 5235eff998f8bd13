/*
 * Carries the status and error fields shared by server responses. The ext and global accessors
 * read and write fields on the application context, not on this object, so every response instance
 * sees the same values.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.JsonParseable;

public class BaseResponse implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int err_code = 0;
	
	public String status = "";
	
	public String err_msg = "";
	
	
	public static interface BaseData extends JsonParseable {
		
	}
	
	/**
	 * Non-static inner class, so code creating one needs an enclosing BaseResponse instance.
	 */
	public class Global implements JsonParseable {

		private static final long serialVersionUID = 1L;

		public boolean adClose;
		
		public boolean tgClose;
	}
	
	public String getExt() {
		return BaseApplication.getContext().ext;
	}
	
	public Global getGlobal() {
		return BaseApplication.getContext().global;
	}
	
	public void setExt(String ext) {
		BaseApplication.getContext().ext = ext;
	}
	
	public void setGlobal(Global global) {
		BaseApplication.getContext().global = global;
	}
}
