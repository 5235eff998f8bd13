/*
 * Applies single-field edits from the profile rows. Salary, trade and employment property each set
 * one profileEditParam field and call editProfile. Phone fills the new number and check code into
 * editMobileParam and calls modifyMobile. Label arguments are ignored.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.view.profile.widget.LandscapeViewListener;

class ProfileFieldChangeListener implements LandscapeViewListener
{

    final ProfileFragment fragment;

    ProfileFieldChangeListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onCurrentSalary(String label, String income)
    {
        fragment.profileEditParam.income = income;
        fragment.editProfile();
    }

    @Override
    public void onCurrentTrade(String trade, String label)
    {
        fragment.profileEditParam.trade = trade;
        fragment.editProfile();
    }

    @Override
    public void onOndutyState(String label, String employProperty)
    {
        fragment.profileEditParam.employ_property = employProperty;
        fragment.editProfile();
    }

    @Override
    public void onPhone(String newMobile, String checkCode)
    {
        fragment.editMobileParam.newmobile = newMobile;
        fragment.editMobileParam.check_code = checkCode;
        fragment.modifyMobile();
    }
}
