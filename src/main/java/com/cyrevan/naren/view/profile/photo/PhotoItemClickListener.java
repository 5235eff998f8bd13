/*
 * Handles taps on the photo grid of PhotoCommonActivity, much like the fragment's own listener but
 * with viewer TYPE 2 and the "picResponse" key. For another user's album every tap opens the
 * viewer. For the user's own album, the last cell opens the upload chooser. Any other cell opens
 * the viewer with the placeholder removed, and addPlaceholder restores it afterwards.
 */
package com.cyrevan.naren.view.profile.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item点击事件
 * 
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoCommonActivity activity;

    PhotoItemClickListener(PhotoCommonActivity activity){
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Lists with more than 36 items ignore taps.
		if (activity.photoListResponse.pictures.size() >= 0
				&& activity.photoListResponse.pictures.size() <= 36) {
			if (activity.from != null
					&& ("PeoplePhoto").equals(activity.from)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("picResponse", activity.photoListResponse);
				bundle.putInt("TYPE", 2);
				bundle.putInt("POSTION", position);
				bundle.putBoolean("isotherpeople",true);
				activity.startActivity(ViewPagerActivity.class, bundle);
			} else {
				if (position == activity.photoListResponse.pictures.size() - 1){
					activity.showUploadChooser();
				} else {
					Bundle bundle = new Bundle();
					activity.photoListResponse.pictures.remove(activity.photoListResponse.pictures.size() - 1);
					bundle.putSerializable("picResponse",activity.photoListResponse);
					bundle.putInt("TYPE", 2);
					bundle.putInt("POSTION", position);
					bundle.putBoolean("isotherpeople",false);
					activity.startActivity(ViewPagerActivity.class, bundle);
					activity.addPlaceholder();
				}
			}
		}
	}
}
