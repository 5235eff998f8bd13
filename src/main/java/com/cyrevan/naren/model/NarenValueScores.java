/*
 * Thirteen integer scores, one for each work value such as independence, aesthetics or altruism,
 * each 0 until set.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 价值观得分
 */
public class NarenValueScores implements Transferable{
	private static final long serialVersionUID = 1L;

	public int 独立性 ;
	public int 审美主义 ;
	public int 人际关系 ;
	public int 权力控制 ;
	public int 成就感 ;
	public int 经济报酬 ;
	public int 舒适安逸 ;
	public int 社会交际 ;
	public int 社会地位 ;
	public int 安全感 ;
	public int 利他主义 ;
	public int 智力刺激 ;
	public int 追求新意 ;
}
