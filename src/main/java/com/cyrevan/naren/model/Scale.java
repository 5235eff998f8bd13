package com.cyrevan.naren.model;

/**
 * One company-size option of the position search filter: the label and its index as id.
 */
public class Scale {

	public String id = "";

	public String name = "";
}
