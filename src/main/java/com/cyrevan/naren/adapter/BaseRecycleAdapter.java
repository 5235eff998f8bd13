/*
 * Common base for RecyclerView adapters over a list of items. It counts and types the rows, hands
 * each item to its BaseRecycleViewHolder's populate, and then plays an entry animation: a scale,
 * plus a vertical slide when scale-only mode is off. Animation settings, an optional footer row
 * and an item click listener are kept here. Subclasses and holders read them, and
 * BaseRecycleViewHolder invokes the click listener. Subclasses supply the holders through
 * onCreateViewHolder. The list reference passed in is kept, not copied, and add, remove and
 * setList change it in place, so it must be a mutable list.
 */
package com.cyrevan.naren.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.cyrevan.naren.utils.ViewResetUtil;

import java.util.Collections;
import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter {

    private int animDuration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Highest position animated so far. It starts at -1 so that position 0 still animates in
     * first-only mode.
     */
    private int startPosition = -1;
    private boolean firstOnly = true;
    private boolean showScaleAnimate = true;
    private int upDownFactor = 1;
    protected List list = Collections.emptyList();
    protected Context context = null;

    /**
     * Differs from the 0 that the default getItemViewType returns, so the footer row gets a view
     * type of its own.
     */
    protected int footerViewType = Integer.MIN_VALUE + 1;
    private boolean footerEnabled = false;
    protected boolean moreDataPending = false;
    /**
     * Package-private so that BaseRecycleViewHolder can read it when a click arrives.
     */
    OnItemClickListener itemClickListener;

    public BaseRecycleAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null here. Both adapters in this package override it to inflate their own rows.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having returned a BaseRecycleViewHolder.
        onBindViewHolder((BaseRecycleViewHolder) holder, position);
    }

    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        // The size check also skips the footer row, which has no item behind it. For example, with
        // 3 items and a footer, position 3 is neither populated nor animated.
        if (null != holder && null != list && list.size() > position) {
            holder.populate(list.get(position));
            animateItem(holder, position);
        }
    }

    /**
     * item animate
     */
    protected void animateItem(RecyclerView.ViewHolder holder, int position) {
        // In first-only mode, each row animates only the first time a higher position is reached.
        // With startPosition at 4, binding 5 animates and sets startPosition to 5, while scrolling
        // back to 3 skips the animation and passes the view to ViewResetUtil.clear.
        if (firstOnly && position <= startPosition) {
            ViewResetUtil.clear(holder.itemView);
            return;
        }
        for (Animator anim : createItemAnimators(holder.itemView)) {
            anim.setDuration(animDuration).start();
            anim.setInterpolator(interpolator);
        }
        startPosition = position;
    }

    // scale in; when the scale-only mode is off and the view is measured, also slide in vertically
    private Animator[] createItemAnimators(View view) {
        Animator[] itemAnimators;
        // For a row 100 px tall with upDownFactor 1, translationY runs from 150 to 0; with -1 it
        // runs from -150. A row that is not yet measured (height 0) gets only the 1.1-to-1 scale.
        if (view.getMeasuredHeight() > 0 && !showScaleAnimate) {
            itemAnimators = new Animator[]{
                    ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f),
                    ObjectAnimator.ofFloat(view, "translationY", upDownFactor * 1.5f * view.getMeasuredHeight(), 0f)};
        } else {
            itemAnimators = new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f)
            };
        }
        return itemAnimators;
    }

    /**
     * Inserts at the top and announces only that single insertion, so existing rows shift without
     * a full rebind.
     */
    public void add(Object bean) {
        list.add(0, bean);
        notifyItemInserted(0);
    }

    public int getBasicItemCount() {
        return list.size();
    }

    @Override
    public int getItemCount() {
        // The footer adds one row after the items: 3 items with a footer gives 4 rows.
        return list.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last item is the footer. Every other row keeps the default
        // type.
        if (position == getBasicItemCount() && footerEnabled) {
            return footerViewType;
        }
        return super.getItemViewType(position);
    }

    public List getList() {
        return this.list;
    }

    public boolean hasFooter() {
        return footerEnabled;
    }

    public boolean hasMoreData() {
        return moreDataPending;
    }

    /**
     * remove item
     */
    public void remove(int position) {
        // Removes by index, and the full refresh rebinds every visible row. Passing a boxed
        // Integer would select the remove(Object) overload instead.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void remove(Object object) {
        // Removes the first element equal to object.
        list.remove(object);
        notifyDataSetChanged();
    }


    public void setDatas(List list) {
        // Swaps in the reference without notifying, so the screen shows the new data only after a
        // later notify call or rebind.
        this.list = list;
    }

    /**
     * set item animateDur
     */
    public void setDuration(int duration) {
        animDuration = duration;
    }


    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setHasFooter(boolean enabled) {
        // Notifies only when the value actually changes, which avoids needless full rebinds.
        if (footerEnabled != enabled) {
            footerEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void setHasMoreData(boolean pending) {
        // Only stored and reported through hasMoreData. A change still triggers a full refresh.
        if (moreDataPending != pending) {
            moreDataPending = pending;
            notifyDataSetChanged();
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * set enable animateShow
     */
    public void setIsShowScaleAnimate(boolean flag) {
        this.showScaleAnimate = flag;
    }


    public void setList(List list) {
        // Appends to the current list rather than replacing it, then refreshes every row.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    public void setStartPosition(int startPosition) {
        // For example, setting 9 in first-only mode keeps rows 0 to 9 from animating.
        this.startPosition = startPosition;
    }


    public void setUpDownFactor(int upDownFactor) {
        // Multiplies the slide offset, so a negative value makes rows come in from above.
        this.upDownFactor = upDownFactor;
    }
}
