/*
 * Shows a dialog that counts down from five seconds, with the remaining time in its title, then
 * closes itself and notifies a callback. A ticker task posted on the dialog's handler does the
 * counting. It is posted when the dialog starts and removed when it stops, so no tick runs after
 * onStop. The confirm button ends the countdown at once with the same callback, while the cancel
 * button only dismisses.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class CountDownDialog extends BaseDialog {
    CountDownCallback countDownCallback;
    private TextView descText;
    Handler handler = new Handler();
    private LinearLayout isLayout;
    private TextView isText;
    private LinearLayout noLayout;
    /**
     * Seconds left; the ticker shows this value and then decrements it, finishing when it reaches
     * zero.
     */
    int secondsLeft = 5;
    private Runnable tickTask = new CountDownTicker(this);
    /**
     * Text after the seconds in the title; setdescTitle replaces it, and the title shows the new
     * text from the next tick on.
     */
    String suffix = "跳转到登录窗口";
    TextView title;

    public CountDownDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void setupViews() {
        this.descText = (TextView) findViewById(R.id.desc_description);
        this.title = (TextView) findViewById(R.id.desc_title);
        this.title.setText(String.valueOf(this.secondsLeft) + "s后" + this.suffix);
        this.noLayout = (LinearLayout) findViewById(R.id.noLL);
        this.isLayout = (LinearLayout) findViewById(R.id.isLL);
        this.isText = (TextView) findViewById(R.id.isTv);
        this.noLayout.setOnClickListener(new CountDownDismissClickListener(this));
        this.isLayout.setOnClickListener(new CountDownConfirmListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first tick comes after 1 ms, so the title is refreshed almost at once; after that
        // the ticker reposts itself every 1000 ms.
        this.handler.postDelayed(this.tickTask, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.handler.removeCallbacks(this.tickTask);
    }

    @Override
    public void setContainerView() {
        setContentView(R.layout.custom_aler_view_countdown_view);
    }

    public void setCountDownCallback(CountDownCallback countDownCallback) {
        this.countDownCallback = countDownCallback;
    }

    public void setDesc(String desc) {
        this.descText.setText(desc);
    }

    public void setText(String string) {
        this.isText.setText(string);
    }

    public void setdescTitle(String title) {
        this.suffix = title;
    }
}
