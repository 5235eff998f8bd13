/*
 * One skill as a number and a name; son holds child skills of the same type, forming a tree, and
 * starts as null.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class SkillInfo implements JsonParseable
{
	private static final long serialVersionUID = 1L;

	public static String TAG = "SKILLINFO";

	public String skill_num = "";

	public String skill_name = "";

	public ArrayList<SkillInfo> son;
}
