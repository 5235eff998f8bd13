package com.cyrevan.naren.callback;

/**
 * <p/>
 * 点击选择照片或拍照使用
 * 用来处理 点击事件
 *
 */
public interface PhotoPickCallback {
	/**
	 * 选择照片
	 */
    public void btnPickPhoto();
    
    /**
	 * 拍照
	 */
    public void btnTakePhoto();
	
}
