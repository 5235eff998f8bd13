/*
 * Inflates the fourth guide page, looks up its single button and attaches a
 * CasualLookClickListener built with this fragment.
 */
package com.cyrevan.naren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrevan.naren.R;

public class GuideFourFragment extends Fragment {
	private View rootView;
	private Button btnCasualLook;

	public GuideFourFragment() {

	}

	/**
	 * Exposes that button to other code; it is null until onCreateView has run, and each new
	 * inflation replaces it.
	 */
	public Button getBtnCasualLook() {
		return btnCasualLook;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.guide_fragment_four, container, false);
		btnCasualLook = (Button) rootView.findViewById(R.id.btnCasualLook);
		btnCasualLook.setOnClickListener(new CasualLookClickListener(this));
		return rootView;
	}
}
