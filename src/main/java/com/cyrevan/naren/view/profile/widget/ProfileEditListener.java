package com.cyrevan.naren.view.profile.widget;

/**
 * Callback for editing name, age and sex, or for opening the head picture dialog.
 */
public interface ProfileEditListener {

    /**
     * 编辑姓名年龄性别
     */
    void onNameAgeSex();

    /**
     * 编辑头像对话框
     */
    void onHeadPicDialog();
}
