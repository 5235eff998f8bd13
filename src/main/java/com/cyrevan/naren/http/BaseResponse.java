/*
 * Common error code, status and message fields filled in from parsed responses.
 */
package com.cyrevan.naren.http;

public class BaseResponse implements Transferable {

	private static final long serialVersionUID = 1L;

	public int err_code = 0;
	public String status = "";

	public String err_msg = "";
}
