/*
 * Names a position and its employer and tracks a change in its collected state, which defaults to
 * 0.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class PositionState implements Transferable {
	private static final long serialVersionUID = 1L;
	
	public String unit_name;
	public String unit_id;
	public String position_name;
	public String position_id;
	public int  state;// 是否收藏 0 : 默认没有改变   1:已收藏  2：从已收藏切换到未收藏  3：从未收藏切换到收藏
}
