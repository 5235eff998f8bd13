/*
 * Wraps one ServiceInfo, named service_info, on top of the fields inherited from BaseResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.ServiceInfo;

/**  
 * @Title: ServiceInfoResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description:请求服务器之后  返回的json
 */
public class ServiceInfoResponse extends BaseResponse {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * Null until assigned, so check it before reading.
	 */
	public ServiceInfo service_info;

}
