package com.cyrevan.naren.ui.wrapper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyrevan.naren.ui.adapter.WrappedListAdapter;

/**
 * Wraps a list adapter so that each row swings in from the bottom of the list the first time it
 * is shown. The list it animates in is given with setListView. Used by the position and people
 * lists, inside a LoadMoreAdapter.
 */
public class ListAdapterWrapper extends WrappedListAdapter {

    private static final long DURATION = 300;

    private ListView listView;
    /** The highest position animated so far. */
    private int lastAnimatedPosition = -1;

    public ListAdapterWrapper(ListAdapter adapter) {
        super(adapter);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (listView != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "translationY", listView.getHeight() / 2f, 0),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1));
            set.setDuration(DURATION);
            set.start();
        }
        return view;
    }
}
