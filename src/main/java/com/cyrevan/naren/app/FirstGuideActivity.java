/*
 * Shows the first-use guide as four images, each given in onCreate its own click listener class
 * that receives this activity; what a click does is left to those listeners.
 */
package com.cyrevan.naren.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.cyrevan.naren.R;

/**
 * 描述：首次使用引导页面activity
 */

public class FirstGuideActivity extends Activity {
	ImageView guideImageOne;
	ImageView guideImageTwo;
	ImageView guideImageThree;
	ImageView guideImageFour;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_guide_activity);

		// These lookups must come after setContentView, since findViewById searches the layout
		// just set and finds nothing before it.
		guideImageOne = (ImageView) findViewById(R.id.first_guide_one);
		guideImageTwo = (ImageView) findViewById(R.id.first_guide_two);
		guideImageThree = (ImageView) findViewById(R.id.first_guide_three);
		guideImageFour = (ImageView) findViewById(R.id.first_guide_four);

		guideImageOne
				.setOnClickListener(new FirstGuideOneClickListener(this));
		guideImageTwo
				.setOnClickListener(new FirstGuideTwoClickListener(this));
		guideImageThree
				.setOnClickListener(new FirstGuideThreeClickListener(this));
		guideImageFour
				.setOnClickListener(new FirstGuideFourClickListener(this));

	}

}
