/*
 * Second guide page; like the first, it only inflates its static layout and returns it, leaving
 * attachment to the container to the fragment manager.
 */
package com.cyrevan.naren.view.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.R;

public class GuideSecondFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.guide_fragment_two,container,false);
        return rootView;
    }
}
