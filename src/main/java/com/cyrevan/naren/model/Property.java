package com.cyrevan.naren.model;

/**
 * One company-type option of the position search filter: the label and the server id(s) it
 * stands for, e.g. "1,2".
 */
public class Property {

	public String id = "";

	public String name = "";
}
