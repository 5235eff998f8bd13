/*
 * Supplies the second guide page: onCreateView inflates its fixed layout, stores it in rootView
 * and returns it unattached for the container to add.
 */
package com.cyrevan.naren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.R;

public class GuideTwoFragment extends Fragment {

	private View rootView;

	public GuideTwoFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.guide_fragment_two, container, false);
		return rootView;
	}
}
