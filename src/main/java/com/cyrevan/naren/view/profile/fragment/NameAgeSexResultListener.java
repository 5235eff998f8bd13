/*
 * Receives name, sex and birth from the name/age/sex dialog and saves them through editProfile.
 * Name and sex always overwrite profileEditParam; birth changes only when a date was entered.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.NameAgeSexCallback;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.StringUtils;

class NameAgeSexResultListener
    implements NameAgeSexCallback
{

    final PhotoAndNameClickListener parent;

    NameAgeSexResultListener(PhotoAndNameClickListener profile_fragment)
    {
        parent = profile_fragment;

    }

    @Override
    public void onCallbackData(String name, String sex, String birth)
    {
        parent.fragment.profileEditParam.name = name;
        parent.fragment.profileEditParam.sex = sex;
        // the placeholder text means no birth date was entered
        if (StringUtils.isNotNull(birth) && !birth.equals("____   __   __"))
        {
            // Spaces are removed before fixDateString, so "1990 05 01" is passed as "19900501".
            parent.fragment.profileEditParam.birth = DateUtils.fixDateString(birth.replace(" ", ""));
        }
        parent.fragment.editProfile();
    }
}
