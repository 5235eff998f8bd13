/*
 * A position type node with a code and a name; son nests child types of the same class and is null
 * until assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class PositionTypeInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "POSITIONTYPEINFO"; 


	public String position_num = "";//ID
	public String position_name = "";

	public ArrayList<PositionTypeInfo> son;

}
