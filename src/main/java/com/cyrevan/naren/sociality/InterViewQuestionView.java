/*
 * A chat-style interview transcript in a scrolling vertical list. setDatas clears the inner
 * container and adds one bubble per ContentItem built by getView. A bubble uses the left layout
 * for "receive" items and the right layout otherwise. Received bubbles get question text plus
 * answer widgets chosen by answertype, and each widget gets a listener built from this view, the
 * widgets and the item. The container exists once a constructor has run, and setChatPerson only
 * affects bubbles built after it is called.
 */
package com.cyrevan.naren.sociality;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.AnswerData;
import com.cyrevan.naren.data.ContentItem;
import com.cyrevan.naren.data.QuestionData;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.utils.BaseApplication;

import java.util.ArrayList;

public class InterViewQuestionView extends LinearLayout {
	private UserInfo chatPerson;

	public InterViewQuestionView(Context context) {
		super(context);
		// Both fields are set before initView, because every add*Answers method builds its widgets
		// from this.context.
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	public InterViewQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	private void initView() {
		// Inflated with a null root, so the XML root's layout params are dropped; the explicit
		// MATCH_PARENT params below are what size it.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.interview_question_view, null);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		this.container = (LinearLayout) view.findViewById(R.id.llContainer);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		addView(view, params);
		// Posting queues InitRunnable on the UI thread, so it runs after the constructor returns
		// rather than during construction.
		scrollView.post(new InitRunnable(this));
	}
	
	ScrollView scrollView;
	private LinearLayout container;
	private Context context;
	private ArrayList<ContentItem> datas;
	private LayoutInflater inflater;
	/**
	 * Defaults that setPicSuffix replaces.
	 */
	private String standardSuffix = "_standard";
	private String smallSuffix = "_small";
	
	/**
	 * Writes each question line as a black 15sp TextView, then all answers as one RadioGroup
	 * beneath them.
	 */
	private void addRadioAnswers(final ContentItem chatItem, ViewGroup container) {
		RadioButton radioButton;
		RadioGroup rg;
		TextView textView;
		ArrayList<QuestionData> question_data = chatItem.question_data;
		for (int i = 0; i < question_data.size(); i++) {
			textView = new TextView(this.context);
			textView.setText(question_data.get(i).txt);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(15);
			container.addView(textView);
		}
		
		rg = new RadioGroup(this.context);
		ArrayList<AnswerData> answer_data = chatItem.answer_data;
		int[] ids = new int[answer_data.size()];
		for (int i = 0; i < answer_data.size(); i++) {
			radioButton = new RadioButton(this.context);
			radioButton.setText((i + 1) + ") " + answer_data.get(i).txt);
			radioButton.setTextSize(15);
			// An answer whose value is the string "100" starts checked; value must not be null
			// here.
			if (answer_data.get(i).value.equals("100")) {
				// Checked before the group listener is attached at the end, so this initial state
				// raises no callback.
				radioButton.setChecked(true);
			}
			// An item already answered shows its choices read-only.
			if (chatItem.isAnswer == true) {
				radioButton.setEnabled(false);
			}
			rg.addView(radioButton);
			// Read after addView, because RadioGroup assigns an id to a child that has none when
			// it is added; ids[i] then maps answer index i to that id for the listener.
			ids[i] = radioButton.getId();
		}
		container.addView(rg);
		rg.setOnCheckedChangeListener(new RadioAnswerListener(this, ids, chatItem));
	}
	
	/**
	 * Unlike radio answers, each CheckBox goes straight into the container, so several can be
	 * checked at once.
	 */
	private void addCheckBoxAnswers(final ContentItem item, ViewGroup container) {
		ArrayList<QuestionData> question_data;
		CheckBox box;
		TextView textView;
		question_data = item.question_data;
		for (int i = 0; i < question_data.size(); i++) {
			textView = new TextView(this.context);
			textView.setText(question_data.get(i).txt);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(15);
			container.addView(textView);
		}
		
		ArrayList<CheckBox> boxs = new ArrayList<CheckBox>();
		ArrayList<AnswerData> answer_data = item.answer_data;
		for (int i = 0; i < answer_data.size(); i++) {
			box = new CheckBox(this.context);
			box.setText((i + 1) + ") " + answer_data.get(i).txt);
			box.setTextSize(15);
			container.addView(box);
			boxs.add(box);
			
			if (answer_data.get(i).value.equals("100")) {
				box.setChecked(true);
			}
			if (item.isAnswer == true) {
				box.setEnabled(false);
			}
			// Every listener shares the same boxs list, which keeps growing, so once the loop ends
			// each listener sees all boxes. It is attached after setChecked, so preselected boxes
			// fire nothing.
			box.setOnCheckedChangeListener(new CheckBoxAnswerListener(this, boxs, item));
		}
	}
	
	/**
	 * Used for answertype 3, 4 and 5, which show only the question lines and no input.
	 */
	private void addQuestionTexts(final ContentItem item, ViewGroup container) {
		ArrayList<QuestionData> question_data;
		TextView textView;
		question_data = item.question_data;
		for (int i = 0; i < question_data.size(); i++) {
			textView = new TextView(this.context);
			
			textView.setText(question_data.get(i).txt);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(15);
			container.addView(textView);
		}
	}
	
	private void addButtonAnswers(final ContentItem item, ViewGroup container) {
		ArrayList<QuestionData> question_data;
		TextView textView;
		Button btn;
		
		question_data = item.question_data;
		for (int i = 0; i < question_data.size(); i++) {
			textView = new TextView(this.context);
			
			textView.setText(question_data.get(i).txt);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(15);
			container.addView(textView);
		}
		
		ArrayList<Button> btns = new ArrayList<Button>();
		ArrayList<AnswerData> answer_data = item.answer_data;
		for (int i = 0; i < answer_data.size(); i++) {
			btn = new Button(this.context);
			btn.setText(answer_data.get(i).txt);
			container.addView(btn);
			btns.add(btn);
			
			// Buttons have no checked state, so a preselected answer is shown in blue text
			// instead.
			if (answer_data.get(i).value.equals("100")) {
				btn.setTextColor(Color.BLUE);
			}
			if (item.isAnswer == true) {
				btn.setEnabled(false);
			}
			btn.setOnClickListener(new ButtonAnswerListener(this, btns, item));
		}
	}
	
	private void addSeekBarAnswers(final ContentItem item, ViewGroup container) {
		ArrayList<QuestionData> question_data;
		TextView textView;
		SeekBar seekbar;
		question_data = item.question_data;
		for (int i = 0; i < question_data.size(); i++) {
			textView = new TextView(this.context);
			textView.setText(question_data.get(i).txt);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(15);
			container.addView(textView);
		}
		
		ArrayList<SeekBar> seekBars = new ArrayList<SeekBar>();
		ArrayList<AnswerData> answer_data = item.answer_data;
		for (int i = 0; i < answer_data.size(); i++) {
			seekbar = new SeekBar(this.context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Progress runs 0 to 100. A value of "75" starts at 75, and an empty or null value
			// starts at 50. Any other value must parse as an integer.
			seekbar.setMax(100);
			String value = answer_data.get(i).value;
			if (!TextUtils.isEmpty(value)) {
				seekbar.setProgress(Integer.parseInt(value));
			} else {
				seekbar.setProgress(50);
			}
			if (item.isAnswer == true) {
				seekbar.setEnabled(false);
			}
			container.addView(seekbar, params);
			seekBars.add(seekbar);
			
			// Each answer's text is placed under its own seek bar.
			textView = new TextView(this.context);
			textView.setText(answer_data.get(i).txt);
			container.addView(textView);
			
			// As with check boxes, all seek bar listeners share one list, which is complete once
			// the loop ends.
			seekbar.setOnSeekBarChangeListener(new SeekBarAnswerListener(this, seekBars, item));
		}
	}
	
	public View getView(final ContentItem item) {
		// Stays 0 for "send" and for any unknown value, so only "receive" gets the left layout and
		// the chatPerson avatar.
		int send_or_receive = 0;
		if (item.send_or_receive.equals("send")) {
			send_or_receive = 0;
		} else if (item.send_or_receive.equals("receive")) {
			send_or_receive = 1;
		}
		View view;
		if (send_or_receive != 0) {
			view = inflater.inflate(R.layout.interview_item_msg_text_left, null);
		} else {
			view = inflater.inflate(R.layout.interview_item_msg_text_right, null);
		}
		TextView tvSendTime = (TextView) view.findViewById(R.id.tvSendTime);
		ImageView imgUserHead = (ImageView) view.findViewById(R.id.imgUserHead);
		TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
		LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
		ImageView imgTiming = (ImageView) view.findViewById(R.id.imgTiming);
		TextView tvTiming = (TextView) view.findViewById(R.id.tvTiming);
		// 显示倒计时
		if (!TextUtils.isEmpty(item.questionid)) {
			// A timer is shown only on received items. A negative questionid hides it, and
			// questionid must parse as an integer.
			if (send_or_receive != 0) {
				if (Integer.parseInt(item.questionid) < 0) {
					imgTiming.setVisibility(View.GONE);
					tvTiming.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(item.timelimit)) {
						int t = Integer.parseInt(item.timelimit);
						// For example, timelimit "125" gives 2 minutes and 5 seconds, shown as
						// "02:05".
						int minute = t / 60;
						int second = t % 60;
						String timing = String.format("%1$02d:%2$02d", minute, second);
						Log.i("tag", "timing " + timing + " questionid " + item.questionid);
						tvTiming.setText(timing);
					}
				}
			}
		}
		// 是否需要显示时间
		if (item.first_question == true && !TextUtils.isEmpty(item.questionid) && Integer.parseInt(item.questionid) > 0) {
			// The tip appears only on the first question with a questionid above 0; questionid "0"
			// can show a timer but never this tip.
			tvSendTime.setVisibility(View.VISIBLE);
			tvSendTime.setText(new StringBuilder(item.tip).toString());
		} else {
			tvSendTime.setVisibility(View.GONE);
		}
		// 显示头像
		if (send_or_receive == 0) {
			// Sent bubbles show the application's user_2 avatar, falling back to the default image
			// when it is missing or has no thumbnail.
			UserInfo user_2 = BaseApplication.getContext().getUser_2();
			if (user_2 == null || TextUtils.isEmpty(user_2.headthumpic)) {
				imgUserHead.setImageResource(R.drawable.avatar_default);
			} else {
				BaseApplication.getContext().mCornerFb.display(imgUserHead, user_2.headthumpic);
			}
		} else {
			// Received bubbles use chatPerson, so it must be set before setDatas for the avatar to
			// show.
			if (chatPerson == null || (TextUtils.isEmpty(chatPerson.headthumpic))) {
				imgUserHead.setImageResource(R.drawable.avatar_default);
			} else {
				BaseApplication.getContext().mCornerFb.display(imgUserHead, chatPerson.headthumpic);
			}
		}
		// 添加问题选项
		if (item.send_or_receive.equals("receive")) {
			llContent.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.GONE);
			// Cleared before the widgets are added, so inflated placeholder children never mix
			// with them.
			llContent.removeAllViews();
			// Types 1, 2 and 6 give radio, check box and button answers, 3 to 5 give text only,
			// and 11 and 12 give seek bars. Any other value leaves llContent empty.
			if (item.answertype.equals("1")) {
				addRadioAnswers(item, llContent);
			} else if (item.answertype.equals("2")) {
				addCheckBoxAnswers(item, llContent);
			} else if (item.answertype.equals("3")) {
				addQuestionTexts(item, llContent);
			} else if (item.answertype.equals("4")) {
				addQuestionTexts(item, llContent);
			} else if (item.answertype.equals("5")) {
				addQuestionTexts(item, llContent);
			} else if (item.answertype.equals("6")) {
				addButtonAnswers(item, llContent);
			} else if (item.answertype.equals("11")) {
				addSeekBarAnswers(item, llContent);
			} else if (item.answertype.equals("12")) {
				addSeekBarAnswers(item, llContent);
			}
		} else {
			llContent.setVisibility(View.GONE);
			tvContent.setVisibility(View.VISIBLE);
			// A sent item fills tvContent from tip only when answertype is "100"; otherwise the
			// text from the layout stays.
			if (item.answertype.equals("100")) {
				tvContent.setText(item.tip);
			}
		}
		return view;
	}
	
	public void setChatPerson(final UserInfo user) {
		chatPerson = user;
	}

	/**
	 * Rebuilds every bubble from scratch each call; an empty list leaves the container empty.
	 */
	public void setDatas(ArrayList<ContentItem> datas) {
		this.datas = datas;
		container.removeAllViews();
		for (int i = 0; i < this.datas.size(); i++) {
			View chatItemView = getView(this.datas.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Each wrap-content bubble sits at the bottom of its slot in the container.
			params.gravity = Gravity.BOTTOM;
			container.addView(chatItemView, params);
		}
	}
	
	/**
	 * Package-private, so code that holds this view, such as the answer listeners built with it,
	 * can read it.
	 */
	AnswerListener2 answerListener;
	
	public void setOnAnswerListener(AnswerListener2 listener) {
		this.answerListener = listener;
	}
	
	/**
	 * The argument order is small first, then standard, which is the reverse of how the fields are
	 * declared.
	 */
	public void setPicSuffix(String small, String standard) {
		this.standardSuffix = standard;
		this.smallSuffix = small;
	}
}
