/*
 * Builds a compact title-and-detail profile row with no divider. initView inflates the short item
 * layout and adds it to this LinearLayout. The XML constructor then fills the title and detail
 * from the ProfileItem styleable, skipping any attribute that is absent so the layout's own text
 * stays.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.StyleableAttrs;

public class ProfileItemShort extends LinearLayout {
	// constructor
	public ProfileItemShort(Context context){
		super(context);
		initView();
	}
	
	private TextView titleView = null;
	private TextView detailView = null;
	
	public ProfileItemShort(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must run before the attributes are read, because the text views it assigns are null
		// until then.
		initView();
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.ProfileItem);

		// attribute 0 is the title, attribute 1 the detail
		CharSequence s = a.getString(0);
		if (s != null) {
			titleView.setText(s);
		}
		
		s = a.getString(1);
		if (s != null) {
			detailView.setText(s);
		}
		a.recycle();
		
	}
	
	public void initView() {

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.profile_item_short, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		titleView = (TextView) view.findViewById(R.id.txtTitle);
		detailView = (TextView) view.findViewById(R.id.txtDetail);
		this.addView(view);
	}
	
	public void setDetail(String detailStr){
		detailView.setText(detailStr);
	}

}
