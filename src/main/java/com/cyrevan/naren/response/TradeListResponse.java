/*
 * Pairs a TradeInfo list with trade_ver, a version string initialised to empty instead of null.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.TradeInfo;

import java.util.ArrayList;

public class TradeListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public String trade_ver = "";
	public ArrayList<TradeInfo> trades;
}
