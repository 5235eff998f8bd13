/*
 * A feedback form. The title bar's left image closes it and its right container submits.
 * sendFeedback reads the text, stops with an inline error when the text is empty, and otherwise
 * starts a FeedbackRequest whose result goes to FeedBackResponseCallback.
 */
package com.cyrevan.naren.view.home;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.FeedbackRequest;
import com.cyrevan.naren.ui.TitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class FeedBackActivity extends BaseActivity  {

	private final String successStatus = "success";
	private final int statusCode =0;
	@Bind(R.id.label_edit_text)
	MaterialEditText materialEditText;
	@Bind(R.id.viewTitleBar) TitleBar viewTitleBar;

	@Override
	protected void initContentView() {
		setContentView(R.layout.feedback_edit_input);
	}

	@Override
	protected void initListeners() {
		viewTitleBar.leftImage.setOnClickListener(new FeedBackCloseClickListener(this));
		viewTitleBar.rightContainer
				.setOnClickListener(new FeedBackSubmitClickListener(this));
	}

	final void sendFeedback(){
		String feedContent = materialEditText.getText().toString();
		// The check depends on StringUtils.isNotNull. On failure the field shows "please enter
		// content" and nothing is sent.
		if (!StringUtils.isNotNull(feedContent)) {
			materialEditText.setError("请输入内容！");
			return;
		}
		FeedbackRequest feedbackRequest = new FeedbackRequest(activity);
		feedbackRequest.setText(feedContent);
		feedbackRequest.startRequest();
		// The callback is attached only after startRequest has been called.
		feedbackRequest.setMyObserverUpadteLinstener(new FeedBackResponseCallback(this));
	}
}
