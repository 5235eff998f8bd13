/*
 * Taps on a PhotoTabFragment's grid open the photo pager, or the upload dialog for the own album's
 * trailing "+" entry.
 */
package com.cyrevan.naren.view.profile.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.naren.response.PhotoListResponse;

/**
 * 照片展示页面点击监听事件
 */
class PhotoTabItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoTabFragment page;
	final PhotoListResponse response;

	PhotoTabItemClickListener(PhotoTabFragment page, PhotoListResponse response) {
		this.page = page;
		this.response = response;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Lists outside 1 to 36 entries ignore taps.
		if (response.pictures.size() > 0
				&& response.pictures.size() <= 36) {
			// 如果页面来源是查看他人个人信息页
			if (page.fromPage != null && "PeoplePhoto".equals(page.fromPage)) {
				bundle.putSerializable("HRSHELF", response);
				bundle.putInt("TYPE", 1);
				bundle.putInt("POSTION", position);
				bundle.putBoolean("isotherpeople", true);
				page.activity.startActivity(ViewPagerActivity.class, bundle);
			} else {
				// With 3 photos plus the tile, the size is 4: position 3 uploads, and positions 0
				// to 2 open the pager.
				if (position == response.pictures.size() - 1) {
					page.showUploadDialog(response);
				} else {
					response.pictures.remove(response.pictures.size() - 1);
					bundle.putSerializable("HRSHELF", response);
					bundle.putInt("TYPE", 1);
					bundle.putInt("POSTION", position);
					bundle.putBoolean("isotherpeople", false);
					page.activity.startActivity(ViewPagerActivity.class, bundle);
					// Runs after startActivity has copied the extras, so the pager gets no tile
					// and the grid gets it back.
					page.addPlaceholder(response);
				}
			}
		}
	}
}
