/*
 * Renders an evaluation summary. setData takes a NarenEvaluate and, for each non-null section,
 * appends one non-clickable ProfileItemStandard row to infoLayout with a title and a plain-text
 * detail built from that section. Sections are added in a fixed order: personal information,
 * values, vocational interest, occupational character. Rows are only ever appended, so calling
 * setData twice on the same view shows every present section twice.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.NarenEvaluate;
import com.cyrevan.naren.data.NarenOccupationalCharacter;
import com.cyrevan.naren.data.NarenPersonalInformation;
import com.cyrevan.naren.data.NarenValue;
import com.cyrevan.naren.data.NarenVocationalInterest;
import com.cyrevan.naren.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileInfoViewHightlightView extends LinearLayout {

	private Context context;

	private TextView nameView;
	private LinearLayout infoLayout;

	private View rootView;

	public MyProfileInfoViewHightlightView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewHightlightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();

	}

	public MyProfileInfoViewHightlightView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootView = View.inflate(context,
				R.layout.myprofile_info_view_highlightview, null);
		rootView.setLayoutParams(params);
		addView(rootView);

		nameView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewCommonViewName);
		infoLayout = (LinearLayout) rootView
				.findViewById(R.id.myprofileInfoviewCommonViewInfo);
	}

	/**
	 * A null argument leaves the view untouched, including the header title.
	 */
	public void setData(NarenEvaluate highlightInfo) {
		if (highlightInfo != null) {
			nameView.setText("纳人评测");

			if (highlightInfo.个人信息 != null) {
				ProfileItemStandard item = new ProfileItemStandard(context,
						false);
				item.setClickable(false);
				// Each row is added to infoLayout before its title and detail are set.
				infoLayout.addView(item);
				item.setTitle("个人信息");
				NarenPersonalInformation info = highlightInfo.个人信息;
				if (info != null) {

					// Joins six answers with full-width commas and ends with a newline. A null
					// answer shows as the text "null" through string concatenation.
					item.setDetail(info.您的血型是_+"，"//基本信息
							+ info.您目前居住情况_+"，"
							+ info.您是否适应加班_+"，"
							+ info.您父母的工作情况_+"，"
							+ info.您现在的子女情况怎样_+"，"
							+ info.您的兄弟姐妹情况_+"\n");
				}

			}

			if (highlightInfo.价值观 != null) {
				ProfileItemStandard item = new ProfileItemStandard(context,
						false);
				item.setClickable(false);
				infoLayout.addView(item);
				NarenValue info = highlightInfo.价值观;
				if (info != null) {
					StringBuilder builder = new StringBuilder();

					item.setTitle("价值观");
					// Reads up to the first three entries of high, and below, of low.
					if (info.high!=null&&info.high.length>0) {
						builder.append("注重：");
						builder.append("\n");
						// For example, a high array of length 5 yields entries 0, 1 and 2 under
						// the first heading. The i > 0 check keeps the separator off the first
						// entry.
						for (int i = 0; i < info.high.length && i < 3; i++) {
							if (i > 0) {
								builder.append("，");
							}
							builder.append(info.high[i].toString());
						}
					}

					// The low block opens with its own newline so it starts below the high list.
					// If high was empty, the detail therefore begins with a blank line.
					if (info.low!=null&&info.low.length>0) {
						builder.append("\n");
						builder.append("忽略：");
						builder.append("\n");
						for (int i = 0; i < info.low.length && i < 3; i++) {
							if (i > 0) {
								builder.append("，");
							}
							builder.append(info.low[i].toString());
						}
					}
					builder.append("\n");
					item.setDetail(builder.toString());
				}


			}

			if (highlightInfo.职业兴趣 != null) {
				ProfileItemStandard item = new ProfileItemStandard(context,
						false);
				item.setClickable(false);
				infoLayout.addView(item);
				NarenVocationalInterest info = highlightInfo.职业兴趣;
				if (info != null) {
					StringBuilder builder = new StringBuilder();
					item.setTitle("职业兴趣");
					try {
						// desp must be JSON object text. On a parse failure the stack trace is
						// printed and the detail is only a newline. A missing key gives
						// optString's fallback value, which StringUtil.isNotNull then tests.
						JSONObject jsonobject=new JSONObject(info.desp);
						// The five types are checked in fixed order, and each listed type except
						// the last is followed by two spaces. For example, keys 研究型 and 社会型
						// present give "研究型  社会型\n".
						if (StringUtil.isNotNull(jsonobject.optString("研究型"))) {
							builder.append("研究型");
							builder.append("  ");
						}

						if (StringUtil.isNotNull(jsonobject.optString("管理型"))) {
							builder.append("管理型");
							builder.append("  ");
						}

						if (StringUtil.isNotNull(jsonobject.optString("现实型"))) {
							builder.append("现实型");
							builder.append("  ");
						}
						if (StringUtil.isNotNull(jsonobject.optString("常规型"))) {
							builder.append("常规型");
							builder.append("  ");
						}

						if (StringUtil.isNotNull(jsonobject.optString("社会型"))) {
							builder.append("社会型");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					builder.append("\n");
					item.setDetail(builder.toString());
				}
			}

			if (highlightInfo.职业性格 != null) {
				ProfileItemStandard item = new ProfileItemStandard(context,
						false);
				item.setClickable(false);
				infoLayout.addView(item);
				NarenOccupationalCharacter info = highlightInfo.职业性格;
				if (info != null) {
					StringBuilder builder = new StringBuilder();
					item.setTitle("职业性格");
					// Html.fromHtml parses the markup, and appending the result to the builder
					// keeps only its characters, so the row shows plain text; desp must not be
					// null.
					builder.append(Html.fromHtml(info.desp.toString()));
					item.setDetail(builder.toString());
				}
			}

		}
	}
}
