/*
 * Thirteen int scores, one per Chinese-named field, each 0 until set; NarenValue holds this as its
 * scores.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenValueScores implements JsonParseable{

	private static final long serialVersionUID = 1L;
	
	public int 人际关系;
	
	public int 经济报酬;
	
	public int 独立性;
	
	public int 安全感;
	
	public int 成就感;
	
	public int 审美主义;
	
	public int 舒适安逸;
	
	public int 智力刺激;
	
	public int 社会地位;
	
	public int 权力控制;
	
	public int 社会交际;
	
	public int 追求新意;
	
	public int 利他主义;
	
}
