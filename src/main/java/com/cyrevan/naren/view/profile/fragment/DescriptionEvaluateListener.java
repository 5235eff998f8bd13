/*
 * Takes the edited self-description, marks the evaluation section as not loaded, puts the text in
 * profileEditParam.description and saves through editProfile.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.view.profile.widget.EvaluateListener;

class DescriptionEvaluateListener implements EvaluateListener
{

    final ProfileFragment fragment;

    DescriptionEvaluateListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onPostEvaluateStr(String description)
    {
        fragment.evaluateNotLoaded = true;
        fragment.profileEditParam.description = description;
        fragment.editProfile();
    }
}
