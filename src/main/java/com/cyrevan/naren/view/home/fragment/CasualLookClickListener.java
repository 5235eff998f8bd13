/*
 * Handles a tap on the last guide page: opens StartActivity, closes the guide's host activity and
 * records in preferences that this path was taken.
 */
package com.cyrevan.naren.view.home.fragment;

import android.content.Intent;
import android.view.View;

import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.home.StartActivity;

class CasualLookClickListener implements View.OnClickListener{
    final GuideFourFragment fragment;
    CasualLookClickListener(GuideFourFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getActivity(), StartActivity.class);
        fragment.startActivity(i);
        // finish() only schedules the activity's end, so the preference write below still runs.
        fragment.getActivity().finish();
        AppPreferences.getInstance().putPreferences("clickbtncasuallook",true);

    }
}
