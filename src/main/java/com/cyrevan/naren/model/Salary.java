package com.cyrevan.naren.model;

/**
 * One salary option of the position search filter; the label is also the search value.
 */
public class Salary {

	public String name = "";
}
