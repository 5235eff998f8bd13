/*
 * Shows an app-update dialog with an arrow download button and a round progress bar. The cancel
 * area is hidden when views are bound and appears only when setCancle supplies a listener.
 * setProgress, setStart and setCancle use view fields bound in setContainerView, so that must run
 * first.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.ArrowDownloadButton;
import com.cyrevan.naren.ui.RoundProgressBar;

public class UpdateAppDialog extends BaseDialog {
	ArrowDownloadButton downloadButton;
	private RoundProgressBar progressBar;
	
	private LinearLayout cancelLayout;

	private void bindViews() {
		downloadButton = (ArrowDownloadButton) findViewById(R.id.arrow_download_button);
		progressBar=(RoundProgressBar) findViewById(R.id.roundProgressBar);
		cancelLayout = (LinearLayout) findViewById(R.id.dialog_cancle);
		cancelLayout.setVisibility(View.GONE);
	}

	public UpdateAppDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	/**
	 * Hands the round progress bar to callers, who drive it themselves.
	 */
	public RoundProgressBar getRoundProgressBart() {
		return progressBar;
	}

	public void setCancle(View.OnClickListener listener){
		cancelLayout.setVisibility(View.VISIBLE);
		cancelLayout.setOnClickListener(listener);
	}
	@Override
	public void setContainerView() {
		// bindViews must follow setContentView, because it looks views up in that layout.
		setContentView(R.layout.update_app_dialog_view);
		bindViews();
	}

	public void setProgress(int progress) {
		downloadButton.setProgress(progress);
	}

	public void setStart() {
		// Resets the button before animating, so a second start begins from a fresh state.
		downloadButton.reset();
		downloadButton.startAnimating();
	}

}
