/*
 * Builds the interview chat list. Each ContentItem becomes a sent bubble on the right or a
 * received bubble on the left, and received questions are filled with controls chosen by
 * answertype. Those controls report answers through listener classes that call the adapter's
 * answerListener, and avatar taps go to headListener. The data, the ListView, the other party and
 * the listeners are all given through setters after construction. The owning InterViewActivity
 * gets a ChatMessageHandler that redraws the list only when the ticking item is on screen.
 */
package com.cyrevan.naren.view.position;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.AnswerData;
import com.cyrevan.naren.model.ContentItem;
import com.cyrevan.naren.model.QuestionData;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.CircularImage;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.ArrayList;

public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * getCount, getItem and getView read this list directly, so setDatas must run before the list
	 * asks for rows.
	 */
	private ArrayList<ContentItem> datas;

	private LayoutInflater inflater;

	private Context context;

	private UserInfo chatPerson;

	/**
	 * Used only to find which items are visible. While it is null, isShowItem returns false and
	 * updateSingleRow does nothing.
	 */
	private ListView listView;

	/**
	 * Package-visible so that the choice listeners can reach it. They skip reporting while it is
	 * null.
	 */
	AnswerListener answerListener;

	HeadClickListener headListener;

	private String imgSuffix = "_standard";

	private int width;

	private String smallImgSuffix = "_small";

	private Handler handler = new ChatMessageHandler(this);

	/**
	 * context must be an InterViewActivity, because it is cast in order to register the handler.
	 */
	public ChatMessageAdapter(final Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		final DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		width = metrics.widthPixels / 2;
		((InterViewActivity) context).setHandler(handler);
	}

	/**
	 * Counts a stored limit down by one second, so "30" becomes "29". An empty or null limit is
	 * left alone, and a non-empty one must parse as an integer.
	 */
	private void decreaseTimeLimit(final ContentItem contentItem) {

		if (!(TextUtils.isEmpty(contentItem.timelimit))) {
			final int second = Integer.parseInt(contentItem.timelimit);
			contentItem.timelimit = String.valueOf(second - 1);
		}
	}

	/**
	 * Adds one text line for each question entry, then a RadioGroup of numbered options such as
	 * "1) text". The option whose value is "100" starts checked, and every option is disabled once
	 * the item is answered.
	 */
	@SuppressLint("NewApi")
	private void renderSingleChoice(final ContentItem item, final ViewGroup viewGroup) {
		final ArrayList<QuestionData> questionTxt = item.question_data;
		for (int mi = 0; mi < questionTxt.size(); mi++) {
			final TextView txtQuestion = new TextView(context);
			txtQuestion.setText(questionTxt.get(mi).txt);
			txtQuestion.setTextColor(Color.BLACK);
			txtQuestion.setTextSize(15);
			viewGroup.addView(txtQuestion);
		}

		final RadioGroup rg = new RadioGroup(context);
		ArrayList<AnswerData> txtItems = item.answer_data;
		final int[] radioButtonIds = new int[txtItems.size()];
		for (int i = 0; i < txtItems.size(); i++) {
			final RadioButton rb = new RadioButton(context);
			rb.setText(i + 1 + ")" + " " + txtItems.get(i).txt);
			rb.setTextSize(15);
			rb.setTextColor(Color.BLACK);
			if (txtItems.get(i).value.equals("100")) {
				rb.setChecked(true);
			}
			if (item.isAnswer) {
				rb.setEnabled(false);
			}
			rg.addView(rb);
			// The id is read after addView because RadioGroup gives an id to a child that has none
			// when it is added. These ids let SingleChoiceListener map a check back to an option
			// index.
			radioButtonIds[i] = rb.getId();
		}
		viewGroup.addView(rg);

		// The listener is attached last, so checking the saved answer above reports nothing.
		rg.setOnCheckedChangeListener(new SingleChoiceListener(this, radioButtonIds, item));
	}

	/**
	 * Adds the question lines, then one numbered CheckBox for each answer. Boxes whose value is
	 * "100" start checked, and all boxes are disabled once the item is answered.
	 */
	private void renderMultiChoice(final ContentItem item, final ViewGroup viewGroup) {
		final ArrayList<QuestionData> questionTxt = item.question_data;
		for (int mi = 0; mi < questionTxt.size(); mi++) {
			final TextView txtQuestion = new TextView(context);
			txtQuestion.setText(questionTxt.get(mi).txt);
			txtQuestion.setTextColor(Color.BLACK);
			txtQuestion.setTextSize(15);
			viewGroup.addView(txtQuestion);
		}

		final ArrayList<CheckBox> checkItems = new ArrayList<CheckBox>();
		final ArrayList<AnswerData> txtItems = item.answer_data;
		for (int i = 0; i < txtItems.size(); i++) {
			final CheckBox cb = new CheckBox(context);
			cb.setText(i + 1 + ")" + " " + txtItems.get(i).txt);
			cb.setTextSize(15);
			cb.setTextColor(Color.BLACK);
			viewGroup.addView(cb);
			checkItems.add(cb);
			if (txtItems.get(i).value.equals("100")) {
				cb.setChecked(true);
			}

			if (item.isAnswer) {
				cb.setEnabled(false);
			}

			// All listeners share checkItems, which is complete by the time a user can tap, so
			// each listener's index matches the box position. The listener is set after
			// setChecked, so restoring a saved answer reports nothing.
			cb.setOnCheckedChangeListener(new MultiChoiceListener(this, checkItems, item));
		}
	}

	/**
	 * Used for answer types that have no control here, so only the question lines are shown.
	 */
	private void renderQuestionsOnly(final ContentItem item, final ViewGroup viewGroup) {
		final ArrayList<QuestionData> questionTxt = item.question_data;
		for (int mi = 0; mi < questionTxt.size(); mi++) {
			final TextView txtQuestion = new TextView(context);
			txtQuestion.setText(questionTxt.get(mi).txt);
			txtQuestion.setTextColor(Color.BLACK);
			txtQuestion.setTextSize(15);
			viewGroup.addView(txtQuestion);
		}
	}

	/**
	 * The chosen answer (value "100") is marked by a different text colour, not by a checked
	 * state.
	 */
	private void renderButtonChoice(final ContentItem item, final ViewGroup viewGroup) {

		final ArrayList<QuestionData> questionTxt = item.question_data;
		for (int mi = 0; mi < questionTxt.size(); mi++) {
			final TextView txtQuestion = new TextView(context);
			txtQuestion.setText(questionTxt.get(mi).txt);
			txtQuestion.setTextColor(Color.BLACK);
			txtQuestion.setTextSize(15);
			viewGroup.addView(txtQuestion);
		}

		final ArrayList<Button> buttonItems = new ArrayList<Button>();
		final ArrayList<AnswerData> txtItems = item.answer_data;
		for (int i = 0; i < txtItems.size(); i++) {
			final Button btn = new Button(context);
			btn.setText(txtItems.get(i).txt);
			btn.setTextColor(Color.WHITE);
			btn.setTextSize(15);
			btn.setBackgroundColor(context.getResources().getColor(R.color.light_blue_nomal));
			viewGroup.addView(btn);
			buttonItems.add(btn);
			if (txtItems.get(i).value.equals("100")) {
				btn.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
			}

			if (item.isAnswer) {
				btn.setEnabled(false);
			}

			btn.setOnClickListener(new SingleButtonClickListener(this, buttonItems, item));
		}
	}

	/**
	 * Adds the question lines, then for each answer a 0–100 bar followed by its caption. A stored
	 * value sets the bar's position, so "70" gives 70, and an empty value starts at the midpoint,
	 * 50.
	 */
	private void renderSeekBar(final ContentItem item, final ViewGroup viewGroup) {
		final ArrayList<QuestionData> questionTxt = item.question_data;
		for (int mi = 0; mi < questionTxt.size(); mi++) {
			final TextView txtQuestion = new TextView(context);
			txtQuestion.setText(questionTxt.get(mi).txt);
			txtQuestion.setTextColor(Color.BLACK);
			txtQuestion.setTextSize(15);
			viewGroup.addView(txtQuestion);
		}

		final ArrayList<SeekBar> skbItems = new ArrayList<SeekBar>();
		final ArrayList<AnswerData> txtItems = item.answer_data;
		for (int i = 0; i < txtItems.size(); i++) {
			final SeekBar skb = new SeekBar(context);
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
			final Drawable progressDrawable = context.getResources().getDrawable(R.drawable.current_progress);
			skb.setProgressDrawable(progressDrawable);
			skb.setPadding(10, 15, 10, 15);
			skb.setMax(100);
			final String value = txtItems.get(i).value;
			if (!TextUtils.isEmpty(value)) {
				skb.setProgress(Integer.parseInt(value));
			} else {
				skb.setProgress(50);
			}

			if (item.isAnswer) {
				skb.setEnabled(false);
			}

			viewGroup.addView(skb, params);
			skbItems.add(skb);

			final TextView txtTip = new TextView(context);
			txtTip.setText(txtItems.get(i).txt);
			txtTip.setTextColor(Color.BLACK);
			viewGroup.addView(txtTip);

			// The listener is set after setProgress, so the starting position is not reported. The
			// shared skbItems is complete once the loop ends.
			skb.setOnSeekBarChangeListener(new SeekBarProgressListener(this, skbItems, item));
		}
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is not reused. Each call inflates a new row and rebuilds its controls from the
	 * item, so the row always shows the item's current state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		View v;
		final ContentItem item = datas.get(position);

		// "send" gives type 0 (right layout) and "receive" gives type 1 (left layout). Any other
		// value stays type 0. send_or_receive must not be null.
		int type = 0;
		if (item.send_or_receive.equals("send")) {
			type = 0;
		} else if (item.send_or_receive.equals("receive")) {
			type = 1;
		}

		if (type == 0) {
			v = inflater.inflate(R.layout.interview_item_msg_text_right, null);
		} else {
			v = inflater.inflate(R.layout.interview_item_msg_text_left, null);
		}

		holder = new ViewHolder();
		holder.title = (TextView) v.findViewById(R.id.tvSendTime);
		holder.avatar = (CircularImage) v.findViewById(R.id.imgUserHead);
		holder.subtitle = (TextView) v.findViewById(R.id.tvContent);
		holder.container = (LinearLayout) v.findViewById(R.id.llContent);
		holder.icon = (ImageView) v.findViewById(R.id.imgTiming);
		holder.status = (TextView) v.findViewById(R.id.tvTiming);

		// Only received rows that have a questionid show a timer, and questionid must parse as an
		// integer. A negative id hides the clock. Otherwise a non-empty timelimit shows
		// displayTime as mm:ss, so 125 gives 02:05.
		if (!TextUtils.isEmpty(item.questionid)) {
			if (type != 0) {
				if (Integer.parseInt(item.questionid) < 0) {
					holder.icon.setVisibility(View.GONE);
					holder.status.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(item.timelimit)) {
						final int total = item.displayTime;
						final int min = total / 60;
						final int sec = total % 60;
						final String text = String.format("%1$02d:%2$02d", min, sec);
						holder.status.setText(text);
					}
				}
			}
		}

		// The tip shows only for positive ids.
		if (item.first_question && !TextUtils.isEmpty(item.questionid) && Integer.parseInt(item.questionid) > 0) {
			holder.title.setVisibility(View.VISIBLE);
			final StringBuilder sb = new StringBuilder(item.tip);
			holder.title.setText(sb.toString());
		} else {
			holder.title.setVisibility(View.GONE);
		}

		// Uses the current user's thumbnail on sent rows and chatPerson's thumbnail on received
		// rows, with the default avatar when there is none.
		if (type == 0) {
			final UserInfo userInfo = CommonDataUtils.getUser();
			if (userInfo != null && !TextUtils.isEmpty(userInfo.headthumpic)) {
				BaseApplication.getContext().displayBitmapCache.display(holder.avatar, userInfo.headthumpic, false);
			} else {
				holder.avatar.setImageResource(R.mipmap.avatar_default);
			}

			holder.avatar.setOnClickListener(new ChatMyHeadClickListener(this));
		} else if (type == 1) {
			if (chatPerson != null && !TextUtils.isEmpty(chatPerson.headthumpic)) {
				BaseApplication.getContext().displayBitmapCache.display(holder.avatar, chatPerson.headthumpic, false);
			} else {
				holder.avatar.setImageResource(R.mipmap.avatar_default);
			}

			holder.avatar.setOnClickListener(new ChatHeadClickListener(this));
		}

		// Maps answertype to controls: 1 is single choice, 2 is multiple choice, 3 to 5 show
		// question text only, 6 shows buttons, and 11 and 12 show bars. Any other type leaves the
		// container empty.
		if (item.send_or_receive.equals("receive")) {
			holder.container.setVisibility(View.VISIBLE);
			holder.subtitle.setVisibility(View.GONE);
			holder.container.removeAllViews();
			if (item.answertype.equals("1")) {
				renderSingleChoice(item, holder.container);
			} else if (item.answertype.equals("2")) {
				renderMultiChoice(item, holder.container);
			} else if (item.answertype.equals("3")) {
				renderQuestionsOnly(item, holder.container);
			} else if (item.answertype.equals("4")) {
				renderQuestionsOnly(item, holder.container);
			} else if (item.answertype.equals("5")) {
				renderQuestionsOnly(item, holder.container);
			} else if (item.answertype.equals("6")) {
				renderButtonChoice(item, holder.container);
			} else if (item.answertype.equals("11")) {
				renderSeekBar(item, holder.container);
			} else if (item.answertype.equals("12")) {
				renderSeekBar(item, holder.container);
			}
		} else {
			holder.container.setVisibility(View.GONE);
			holder.subtitle.setVisibility(View.VISIBLE);
			// Sent rows show the tip only for answertype "100". Other types keep the text defined
			// in the layout.
			if (item.answertype.equals("100")) {
				holder.subtitle.setText(item.tip);
			}
		}

		return v;
	}

	/**
	 * Compares by reference, so only this exact object counts as visible, not an equal copy.
	 */
	public boolean isShowItem(final ContentItem item) {
		if (listView != null) {
			final int first = listView.getFirstVisiblePosition();
			final int last = listView.getLastVisiblePosition();
			for (int i = first; i <= last; i++) {
				if (item == listView.getItemAtPosition(i)) {
					return true;
				}
			}
		}

		return false;
	}

	public void setChatPerson(final UserInfo chatPerson) {
		this.chatPerson = chatPerson;
	}

	public void setDatas(final ArrayList<ContentItem> datas) {
		this.datas = datas;
	}

	public void setListView(final ListView listView) {
		this.listView = listView;
	}

	public void setOnAnswerListener(final AnswerListener answerListener) {
		this.answerListener = answerListener;
	}

	public void setOnHeadListener(final HeadClickListener headListener) {
		this.headListener = headListener;
	}

	public void setPicSuffix(final String smallPostfix, final String postfix) {
		imgSuffix = postfix;
		smallImgSuffix = smallPostfix;
	}

	/**
	 * Decrements only a visible item's timelimit. Items that have scrolled out of view keep their
	 * limit.
	 */
	public void updateSingleRow(final ContentItem item) {
		if (listView != null) {
			final int first = listView.getFirstVisiblePosition();
			final int last = listView.getLastVisiblePosition();
			for (int i = first; i <= last; i++) {
				if (item == listView.getItemAtPosition(i)) {
					final View view = listView.getChildAt(i - first);
					decreaseTimeLimit(item);
					break;
				}
			}
		}
	}
}
