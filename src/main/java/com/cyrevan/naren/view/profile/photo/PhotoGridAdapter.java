/*
 * Draws each photo of an album as a square grid cell and loads the thumbnail from info.pic plus
 * the suffix through the app's bitmap cache. In other-people mode a locked photo shows a lock
 * image, unless the current user passes the audited-enterprise check. In own mode a lock strip
 * marks locked photos, and the last cell is drawn as the add button.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PicInfo;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PicInfo> pics;
	/**
	 * True when the album belongs to someone else; fixed at construction.
	 */
	private boolean otherPeople = false;
	private String suffix;

	public PhotoGridAdapter(Context context,boolean isOtherPeople) {
		this.context = context;
		otherPeople = isOtherPeople;
	}

	/**
	 * The list must be set through setDatas before the grid asks for a count.
	 */
	public int getCount() {
		return pics.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call; convertView is not reused.
		View localView = View.inflate(context, R.layout.photo_grid_item, null);
		FrameLayout layout = (FrameLayout)localView.findViewById(R.id.pic_avatar_frame);
		ImageView picAvatar = (ImageView)localView.findViewById(R.id.pic_avatar);
		LinearLayout lockBottom = (LinearLayout)localView.findViewById(R.id.pic_lock_bottom);
		com.cyrevan.naren.model.PicInfo info = pics.get(position);

		int w=BaseApplication.getContext().getScreenWidth();
		// Each side is a third of the screen width, e.g. a screen 1080 px wide gives 360x360
		// cells.
		layout.setLayoutParams(new AbsListView.LayoutParams(w/3, w/3));
		if (otherPeople) {
				lockBottom.setVisibility(View.GONE);
				String boletype=CommonDataUtils.getUser().boletype;
				String isaudited=CommonDataUtils.getUser().isaudited;
				//如果自己是认证企业
				if (("2".equals(boletype) || "3".equals(boletype)) && "1".equals(isaudited)) {
					BaseApplication.getContext().photoBitmapCache.display(picAvatar,info.pic+suffix,false);
				}else {
					if (info.lockstate.equalsIgnoreCase("1")) {
						picAvatar.setBackgroundResource(R.mipmap.lock_pic);
					}else {
						BaseApplication.getContext().photoBitmapCache.display(picAvatar,info.pic+suffix,false);
					}
				}
		}else {
			if (info.lockstate.equalsIgnoreCase("1")) {
				lockBottom.setVisibility(View.VISIBLE);
			}else {
				lockBottom.setVisibility(View.GONE);
			}
			// The fragment appends an empty PicInfo to the end of the user's own album, so the
			// last position is drawn as the add button rather than as a photo.
			if (position == pics.size()-1) {
				picAvatar.setBackgroundResource(R.mipmap.add_photo);
			}else {
				BaseApplication.getContext().photoBitmapCache.display(picAvatar,info.pic+suffix,false);
			}
		}
		return localView;
	}

	public void setDatas(ArrayList<PicInfo> arraylist) {
		pics = arraylist;
	}

	public void setSuffix(String str) {
		suffix = str;
	}
}
