/*
 * Forwards experience-list actions to the fragment. Each callback first sets the education or work
 * not-loaded flag, then passes the item key to a fragment method. Deleting an education entry
 * calls editEducationExperience, the same method as editing one, while deleting work calls
 * deleteWorkExperience.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.view.profile.widget.ExperienceCallback;

class ExperienceChangeListener implements ExperienceCallback
{

    final ProfileFragment fragment;

    ExperienceChangeListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onDeleteEducation(String educationKey)
    {
        fragment.educationExperienceNotLoaded = true;
        fragment.editEducationExperience(educationKey);
    }

    @Override
    public void onDeleteWork(String workLabel, String workKey)
    {
        fragment.workExperienceNotLoaded = true;
        fragment.deleteWorkExperience(workKey);
    }

    @Override
    public void onEducationExperience(String educationKey)
    {
        fragment.educationExperienceNotLoaded = true;
        fragment.editEducationExperience(educationKey);
    }

    @Override
    public void onWorkExperience(String workKey)
    {
        fragment.workExperienceNotLoaded = true;
        fragment.editWorkExperience(workKey);
    }
}
