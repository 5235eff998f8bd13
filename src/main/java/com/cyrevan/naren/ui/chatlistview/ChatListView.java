/*
 * Adds pull-to-refresh and tap-to-load-more to a ListView. onTouchEvent tracks the finger between
 * events and grows a zero-height header while the list is at its top. On release it either locks
 * the header open at refreshHeight and calls the listener's onRefresh, or collapses it. The
 * refreshing flag blocks further pulls until the owner calls stopRefresh. The footer is a
 * clickable text row that calls onLoadMore; setPullLoadEnable shows or hides it.
 */
package com.cyrevan.naren.ui.chatlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView of the chat screens. Pulled down at its top far enough, it shows a spinner header and
 * calls ChatListListener.onRefresh until stopRefresh; with pull-load enabled a footer at its
 * bottom calls onLoadMore when tapped.
 */
public class ChatListView extends ListView {

    /** How much of a pull counts, as a share of the finger's move. */
    private static final float PULL_RATIO = 0.5f;

    /**
     * The header's layout height is the pull state itself; a height of 0 hides it.
     */
    private final LinearLayout header;
    private final TextView headerText;
    private final TextView footer;
    private ChatListListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing = false;
    /** Header height, in pixels, that a pull must reach to refresh. */
    private int refreshHeight;
    /**
     * Raw Y of the previous touch event, or -1 while no gesture is tracked.
     */
    private float lastY = -1;

    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Default threshold of 60 dp, replaced when setXListViewListener is called.
        refreshHeight = (int) (60 * density);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.addView(progress);
        headerText = new TextView(context);
        headerText.setPadding((int) (8 * density), 0, 0, 0);
        header.addView(headerText);
        // Added with zero height, so the header takes no space until it is pulled.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so it does not act as a clickable list item.
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still receives
                // clicks.
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    /**
     * refreshDistance is how far (in dp) the header must be pulled down to refresh.
     */
    public void setXListViewListener(ChatListListener listener, int refreshDistance) {
        this.listener = listener;
        // Converts dp to pixels, e.g. 80 dp at density 1.5 gives 120 px.
        this.refreshHeight = (int) (refreshDistance * getResources().getDisplayMetrics().density);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            // Disabling also collapses a header that is already pulled open.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends a refresh: the header closes.
     */
    public void stopRefresh() {
        // Clearing the flag lets the next pull start a new refresh.
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        // Clamps negative heights, so an upward move while the header is open shrinks it to 0 but
        // not below.
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive with no recorded down event, so the first such move only sets
                // a baseline and yields a zero delta.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // The header resizes only when the list is at its top and not refreshing, and only
                // if the header is already open or the finger moves down; other moves are left to
                // normal scrolling.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    // Only half the finger's travel opens the header, e.g. a 40 px move adds 20
                    // px.
                    setHeaderHeight(height + (int) (deltaY * PULL_RATIO));
                    headerText.setText(header.getLayoutParams().height >= refreshHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the list pinned at its first row while the header grows.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // On release or cancel, a header at or past the threshold stays open at exactly
                // refreshHeight; a shorter one closes.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0) {
                    if (header.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        headerText.setText("正在加载…");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        // Every event also goes to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }
}
