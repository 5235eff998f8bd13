/*
 * Last guide page, holding the browse button. The same CasualLookClickListener is set on the whole
 * page layout and on the button, so a tap anywhere on the page leaves the guide, while
 * CasualLookTouchListener on the button filters out drag moves. Both listeners are built when the
 * fragment is constructed and are only attached in onCreateView.
 */
package com.cyrevan.naren.view.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class GuideFourFragment extends Fragment {

    private TextView casualLookButton; // 随便看看按钮
    private RelativeLayout mainLayout;
    private View rootView;
    /**
     * Built before any view exists; it reads the fragment's activity only at click time.
     */
    private View.OnClickListener clickListener = new CasualLookClickListener(this);
    private View.OnTouchListener touchListener = new CasualLookTouchListener(this);

    /**
     * Returns null until onCreateView has run.
     */
    public TextView getBtnCasualLook() {
        return casualLookButton;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guide_fragment_four,container,false);
        casualLookButton = (TextView) rootView.findViewById(R.id.btnCasualLook);
        mainLayout = (RelativeLayout)rootView.findViewById(R.id.first_guide_four_main_rl);
        mainLayout.setOnClickListener(clickListener);
        casualLookButton.setOnClickListener(clickListener);
        casualLookButton.setOnTouchListener(touchListener); // 设置监听
        return rootView;
    }
}
