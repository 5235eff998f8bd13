/*
 * Scroll listener for a RecyclerView that calls the overridable onBottom hook once scrolling stops
 * with the last adapter item in view. onScrolled works out the layout manager kind on first use
 * and records the last visible position after each scroll. onScrollStateChanged later compares
 * that stored position with the item count. The two callbacks share lastVisiblePosition, so the
 * bottom check always sees the value from the most recent scroll.
 */
package com.cyrevan.naren.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.AbsListView;

/**
 * 滚动到底部并停止时回调 onBottom
 *
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener{

    /**
     * Left null until the first onScrolled call fills it in; a subclass may set it beforehand to
     * skip the detection step.
     */
    protected LayoutType layoutType;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private int lastVisiblePosition;
    /**
     * Per-span buffer for the staggered layout, sized to the span count on first use and reused on
     * later scrolls.
     */
    private int[] lastPositions;

    /**
     * Returns the largest entry, e.g. {17, 19, 18} gives 19; the array must hold at least one
     * element because positions[0] seeds the maximum.
     */
    private int findMaxPosition(int[] positions){
        int maxIndex = positions[0];
        for(int index : positions){
            maxIndex = index > maxIndex ? index : maxIndex;
        }
        return maxIndex;
    }

    public void onBottom(){}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        scrollState = newState;

        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        int visibleItemCount = layout.getChildCount();
        int totalItemCount = layout.getItemCount();

        // Fires only when idle with children laid out: with 20 items and lastVisiblePosition 19,
        // 19 >= 19 triggers onBottom. Since the position starts at 0, a one-item list triggers
        // even before any scroll.
        if(visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                lastVisiblePosition >= totalItemCount - 1){
            onBottom();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
        // Any other layout manager throws, so the listener only works with the three listed kinds.
        if(layoutType == null){
            if(layoutMgr instanceof LinearLayoutManager){
                layoutType = LayoutType.LINEAR;
            }else if(layoutMgr instanceof GridLayoutManager){
                layoutType = LayoutType.GRID;
            }else if(layoutMgr instanceof StaggeredGridLayoutManager){
                layoutType = LayoutType.STAGGERED_GRID;
            }else{
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

	     switch (layoutType){
	         case LINEAR:
	             lastVisiblePosition = ((LinearLayoutManager)layoutMgr).findLastVisibleItemPosition();
	             break;
	         case GRID:
	             lastVisiblePosition = ((GridLayoutManager)layoutMgr).findLastVisibleItemPosition();
	             break;
	         case STAGGERED_GRID:
	             StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutMgr;
	             if ( lastPositions == null ) {
	                 lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
	             }
	             staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
	             lastVisiblePosition = findMaxPosition(lastPositions);
	             break;
	     }
    }

}
