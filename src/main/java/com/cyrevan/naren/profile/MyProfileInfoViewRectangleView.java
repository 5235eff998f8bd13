/*
 * Shows a titled group of tags for one of two kinds chosen by tagType: 3 means work skills with
 * blue tags, and 4 means hobbies with orange tags. setProfileInfoData sets the title, shows and
 * empties the matching TagViewGroup while hiding the other, then adds one white-text TextView per
 * entry, or a single placeholder tag when there are no entries. The private helpers
 * updateTagGroupVisibility and addTagView use the same 3-or-4 dispatch. Any other tagType leaves
 * the title and both groups unchanged and adds no tags.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.TagViewGroup;

public class MyProfileInfoViewRectangleView extends LinearLayout {

	private View rootView;
	private Context context;

	private TextView requiredView;
	private TextView nameView;
	private TagViewGroup skillTagsView;
	private TagViewGroup hobbyTagsView;
	private ImageView arrowView;

	public MyProfileInfoViewRectangleView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewRectangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();

	}

	public MyProfileInfoViewRectangleView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		rootView = View.inflate(context,
				R.layout.myprofile_info_view_rectangleview, null);
		rootView.setLayoutParams(params);
		addView(rootView);

		requiredView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewRectangleViewNameRequired);
		nameView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewRectanglViewName);
		skillTagsView = (TagViewGroup) rootView
				.findViewById(R.id.viewTagHolderWorkSkill);
		hobbyTagsView = (TagViewGroup) rootView
				.findViewById(R.id.viewTagHolderHobbies);
		arrowView = (ImageView) rootView
				.findViewById(R.id.imageArrow);
	}

	/**
	 * Emptying the shown group here makes each setProfileInfoData call replace the earlier tags
	 * instead of adding to them.
	 */
	private void updateTagGroupVisibility(int tagType) {
		if (tagType == 3) {
			skillTagsView.setVisibility(View.VISIBLE);
			hobbyTagsView.setVisibility(View.GONE);
			skillTagsView.removeAllViews();
		}
		else if(tagType == 4){
			hobbyTagsView.setVisibility(View.VISIBLE);
			skillTagsView.setVisibility(View.GONE);
			hobbyTagsView.removeAllViews();
		}
	}

	/**
	 * Tags for any tagType other than 3 or 4 are dropped silently.
	 */
	private void addTagView(int tagType, TextView textview) {
		if (tagType == 3) {
			skillTagsView.addView(textview);
		}
		else if(tagType == 4){
			hobbyTagsView.addView(textview);
		}
	}

	/**
	 * Only the inflated root is made non-clickable; the click state of this outer LinearLayout is
	 * not changed.
	 */
	public void hideMyprofileInfoviewCommonViewArrow(){
		arrowView.setVisibility(View.GONE);
		rootView.setClickable(false);
	}

	/**
	 * Only datas[0] is tested for emptiness, so later empty entries still become blank tags:
	 * {"Java", ""} yields two tags, the second with no text.
	 */
	public void setProfileInfoData(int tagType, String[] datas,
			boolean hasTags, boolean hasRequiredMark) {
		if (tagType == 3) {
			nameView.setText("工作技能");
		} else if (tagType == 4) {
			nameView.setText("兴趣爱好");
		}

		updateTagGroupVisibility(tagType);

		if (datas != null && datas.length > 0
				&& !TextUtils.isEmpty(datas[0])) {

			for (int i = 0; i < datas.length; i++) {
				TextView tv = new TextView(context);
				// setPadding takes raw pixels, so this padding does not scale with screen density.
				tv.setPadding(5, 0, 5, 0);
				tv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// All three i%3 cases set common_blue, so every skill tag gets the same background
				// whatever its index.
				if (tagType==3) {
					switch (i%3) {
					case 0:
						tv.setBackgroundColor(context.getResources()
								.getColor(R.color.common_blue));
						break;
					case 1:
						tv.setBackgroundColor(context.getResources()
								.getColor(R.color.common_blue));
						break;

					default:
						break;
					}
					switch (i%3) {
					case 2:
						tv.setBackgroundColor(context.getResources()
								.getColor(R.color.common_blue));
						break;

					default:
						break;
					}
				}else if (tagType==4) {
					switch (i%3) {
					case 0:
						tv.setBackgroundColor(context.getResources()
								.getColor(R.color.orange));
						break;
					case 1:
						tv.setBackgroundColor(context.getResources()
								.getColor(R.color.orange));
						break;
					default:
						break;
					}
					switch (i%3) {
					case 2:
						tv.setBackgroundColor(context.getResources()
								.getColor(R.color.orange));
						break;
					default:
						break;
					}
				}
				tv.setText(datas[i]);
				tv.setTextColor(Color.WHITE);
				// setTextSize with a bare number is in scaled pixels, so the tag text follows the
				// user's font-size setting.
				tv.setTextSize(14);
				addTagView(tagType, tv);
			}
		} else
		// Tag info empty
		{
			updateTagGroupVisibility(tagType);
			TextView emptyTV = new TextView(context);
			emptyTV.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			if (tagType == 3) {
				emptyTV.setBackgroundColor(context.getResources().getColor(
						R.color.common_blue));
				// hasTags selects the placeholder wording: true uses the profile_ string for the
				// kind, and false uses an otherPerson_ string.
				if (hasTags)
					emptyTV.setText(R.string.profile_no_skill_info);
				else
				{
					emptyTV.setText(R.string.otherPerson_no_favor_info);
				}
			} else if (tagType == 4) {
				emptyTV.setBackgroundColor(context.getResources().getColor(
						R.color.orange));
				if (hasTags)
					emptyTV.setText(R.string.profile_no_favor_info);
				else
					emptyTV.setText(R.string.otherPerson_no_favor_info);
			}
			emptyTV.setPadding(5, 0, 5, 0);
			emptyTV.setTextColor(Color.WHITE);
			emptyTV.setTextSize(14);
			addTagView(tagType, emptyTV);
			// The required mark can appear only on this empty-tags path and only when
			// hasRequiredMark is set; INVISIBLE keeps the title aligned when it is hidden.
			if (hasRequiredMark) {
				requiredView.setVisibility(View.VISIBLE);
			}else {
				requiredView.setVisibility(View.INVISIBLE);
			}
			return;
		}

		// With at least one tag the mark is hidden, whatever hasRequiredMark says.
		requiredView.setVisibility(View.INVISIBLE);

	}

}
