/*
 * Holds a version check reply: an error code, a status text and a nested VersionInfo in system.
 * All three fields are private, each with a getter and setter, and system is null until it is set.
 */
package com.cyrevan.naren.model;

public class ResultInfo {
	private int errCode;
	private String status;
	private VersionInfo system;
	
	public int getErr_Code() {
		return errCode;
	}
	public String getStatus() {
		return status;
	}
	public VersionInfo getSystem() {
		return system;
	}
	public void setErr_Code(int errCode) {
		this.errCode = errCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSystem(VersionInfo system) {
		this.system = system;
	}
	
}
