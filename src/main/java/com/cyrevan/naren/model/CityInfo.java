/*
 * A region node with an id and a name; son nests child regions of the same type to form a tree,
 * and it is null until assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class CityInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "CITYINFO"; 

	public String id = "";
	public String name = "";

	public ArrayList<CityInfo> son;

}
