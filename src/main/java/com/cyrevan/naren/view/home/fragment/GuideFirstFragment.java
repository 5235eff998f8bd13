/*
 * First guide page: it only inflates its static layout and returns it, without attaching it to the
 * container, since the fragment manager adds the view itself.
 */
package com.cyrevan.naren.view.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.R;

public class GuideFirstFragment extends Fragment{

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.guide_fragment_first,container,false);

        return rootView;
    }
}
