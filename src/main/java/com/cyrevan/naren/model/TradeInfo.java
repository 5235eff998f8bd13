/*
 * Describes one trade by number and name. son holds child trades of the same type to form a tree,
 * and is null unless assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class TradeInfo implements Transferable {
	
	private static final long serialVersionUID = 1L;
	
	public static String TAG = "TRADEINFO";
	
	public String trade_num = "";
	
	public String trade_name = "";
	
	public ArrayList<TradeInfo> son;
}
