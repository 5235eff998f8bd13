/*
 * One trade as a number and a name; son holds child trades of the same type, so trades nest, and
 * starts as null.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class TradeInfo implements JsonParseable
{
	private static final long serialVersionUID = 1L;

	public static String TAG = "TRADEINFO";

	public String trade_num = "";

	public String trade_name = "";
	
	public ArrayList<TradeInfo> son;
}
