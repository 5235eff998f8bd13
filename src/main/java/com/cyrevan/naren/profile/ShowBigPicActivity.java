/*
 * Shows one picture full screen. The picture string comes from the saved state, or else from the
 * launching intent's extras, under "picture". A new PhotoView is placed alone in pageLayout, and
 * the application's mNormalFb display call loads the picture into it. The left button gets a
 * ShowBigPicClickListener bound to this activity.
 */
package com.cyrevan.naren.profile;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.photoview.PhotoView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;

public class ShowBigPicActivity extends BaseActivity {

	private LinearLayout leftButton = null;
	private LinearLayout pageLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_big_pic);

		if (null == savedInstanceState) {
			savedInstanceState = super.getIntent().getExtras();
		}

		// This stays empty only when no bundle exists; a bundle that lacks "picture" yields null
		// from getString.
		String pic = "";
		if (null != savedInstanceState) {
			pic = savedInstanceState.getString("picture");
		}
		leftButton = (LinearLayout) findViewById(R.id.llLeftBtn);
		pageLayout = (LinearLayout) findViewById(R.id.viewPageLayout);
		pageLayout.removeAllViews();
		PhotoView photoView_01 = new PhotoView(this);
		pageLayout.addView(photoView_01, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		leftButton.setOnClickListener(new ShowBigPicClickListener(this));
		
		//设置图片
		BaseApplication.getContext().mNormalFb.display(photoView_01, pic);
	}

}
