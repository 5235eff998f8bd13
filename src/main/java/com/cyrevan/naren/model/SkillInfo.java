/*
 * Describes one skill by number and name. son holds child skills of the same type to form a tree,
 * and is null unless assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class SkillInfo implements Transferable {
	
	private static final long serialVersionUID = 1L;
	
	public static String TAG = "SKILLINFO";
	
	public String skill_num = "";
	
	public String skill_name = "";
	
	public ArrayList<SkillInfo> son;
}
