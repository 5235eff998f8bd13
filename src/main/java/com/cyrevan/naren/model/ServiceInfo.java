/*
 * Carries a list of phone numbers in an array that is null until it is assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class ServiceInfo implements Transferable{
	
	private static final long serialVersionUID = 1L;
	
	public String[] phone_number;
	
}
