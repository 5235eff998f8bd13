/*
 * Callback through which the landscape view's select listeners report the user's choices, with one
 * method for each editable field.
 */
package com.cyrevan.naren.view.profile.widget;

public interface LandscapeViewListener {

    /**
     * 手机号
     */
    public void onPhone(String value, String intent);

    /**
     * 在职状态
     */
    public void onOndutyState(String key, String value);

    /**
     * 当前行业
     */
    public void onCurrentTrade(String key, String value);

    /**
     * 当前薪水
     */
    public void onCurrentSalary(String key, String value);
}
