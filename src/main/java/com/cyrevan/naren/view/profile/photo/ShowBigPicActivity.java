/*
 * Shows one picture full screen in a zoomable PhotoView, with its path read from the picture
 * extra, a back button handled by BigPicCloseListener and a transparent status bar.
 */
package com.cyrevan.naren.view.profile.photo;

import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import uk.co.senab.photoview.PhotoView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

public class ShowBigPicActivity extends BaseActivity {


    private LinearLayout backButton = null;


    private String picPath = "";
    private LinearLayout picContainer = null;

    @Override
    protected void initContentView() {
        setContentView(R.layout.show_big_pic);
    }

    @Override
    protected void initViews() {
        // Bundle.getString returns null when the extra is absent, and that null is then what gets
        // passed to the cache.
        picPath = intentExtras.getString("picture");
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new BigPicCloseListener(this));
    }

    @Override
    protected void initEvents() {
        // Emptying the container first means another call to initEvents replaces the picture
        // instead of stacking a second view.
        picContainer.removeAllViews();
        PhotoView imageView = new PhotoView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        picContainer.addView(imageView, layoutParams);
        // The image loads through the application-wide photoBitmapCache, which fills the view.
        BaseApplication.getContext().photoBitmapCache.display(imageView, picPath,false);
    }

    @Override
    protected void initData() {
        backButton = (LinearLayout) findViewById(R.id.llLeftBtn);
        picContainer = (LinearLayout) findViewById(R.id.viewPageLayout);
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
