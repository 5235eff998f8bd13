/*
 * Inflates a fixed tab-bar layout into this LinearLayout and exposes four of its LinearLayout
 * buttons to callers. Each constructor stores the context and runs initView, which inflates the
 * layout, adds it at full width, and then calls bindViews to look up the four buttons and dim
 * their backgrounds. CacleattentionViewHide and CacleattentionViewShow swap the two follow
 * buttons, so after either call exactly one of them is visible. The getters return the buttons so
 * the host can attach its own listeners.
 */
package com.cyrevan.naren.view.sociality.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;

public class PeopleInfoViewTabView extends LinearLayout {

	private View contentView;
	private Context context;
	private LinearLayout cacleattention;

	private LinearLayout willattention;

	private LinearLayout album;
	private LinearLayout chat;

	public PeopleInfoViewTabView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PeopleInfoViewTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	@SuppressLint("NewApi")
	public PeopleInfoViewTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The layout is inflated with a null parent, so the XML root's own layout params are
		// dropped. That is why explicit MATCH_PARENT by WRAP_CONTENT params are set on the next
		// line.
		contentView = View.inflate(context, R.layout.other_people_info_view_tabview, null);
		contentView.setLayoutParams(params);
		addView(contentView);
		bindViews();
	}

	/**
	 * Each of the four views must have a background in the layout, because getBackground() is
	 * dereferenced without a null check. An alpha of 100 out of 255 leaves each background about
	 * 39% opaque.
	 */
	private void bindViews() {
		cacleattention = (LinearLayout) contentView.findViewById(R.id.cacle_attention);
		cacleattention.getBackground().setAlpha(100);
		willattention = (LinearLayout) contentView.findViewById(R.id.will_attention);
		willattention.getBackground().setAlpha(100);
		album = (LinearLayout) contentView.findViewById(R.id.album);
		album.getBackground().setAlpha(100);
		chat = (LinearLayout) contentView.findViewById(R.id.chat);
		chat.getBackground().setAlpha(100);

	}

	/**
	 * This shows willattention and hides cacleattention. CacleattentionViewShow below does the
	 * reverse, so the two views are never shown together after either call.
	 */
	public void CacleattentionViewHide() {
		willattention.setVisibility(View.VISIBLE);
		cacleattention.setVisibility(View.GONE);
	}

	public void CacleattentionViewShow() {
		cacleattention.setVisibility(View.VISIBLE);
		willattention.setVisibility(View.GONE);
	}

	public LinearLayout getAlbum() {
		return album;
	}

	public LinearLayout getCacleattention() {
		return cacleattention;
	}

	public LinearLayout getChat() {
		return chat;
	}

	public LinearLayout getWillattention() {
		return willattention;
	}

}
