/*
 * A single-constant enum whose getValue always returns one fixed key string.
 */
package com.cyrevan.naren.config;

/**
 * 个人信息编辑
 */

public enum ProfileEditType {
    PROFILEEDITTYP;
    public String getValue() {
        return "profile_edit_type";
    }
}
