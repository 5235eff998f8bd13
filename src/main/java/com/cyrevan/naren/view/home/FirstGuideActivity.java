/*
 * Shows four guide images from one layout, each with its own click listener that receives this
 * activity. The fourth image uses FirstGuideFinishClickListener.
 */
package com.cyrevan.naren.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.cyrevan.naren.R;

public class FirstGuideActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_guide_activity);
		guideOne = (ImageView) this.findViewById(R.id.first_guide_one);
		guideTwo = (ImageView) this.findViewById(R.id.first_guide_two);
		guideThree = (ImageView) this.findViewById(R.id.first_guide_three);
		guideFour = (ImageView) this.findViewById(R.id.first_guide_four);
		guideOne.setOnClickListener(new FirstGuideHideFirstClickListener(this));
		guideTwo.setOnClickListener(new FirstGuideHideSecondClickListener(this));
		guideThree.setOnClickListener(new FirstGuideHideThirdClickListener(this));
        guideFour.setOnClickListener(new FirstGuideFinishClickListener(this));
	}
	/**
	 * Package-private, so classes in the same package, such as these listeners, can reach them.
	 */
	ImageView guideOne, guideTwo, guideThree,guideFour;
}
