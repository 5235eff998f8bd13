/*
 * Filter for EmailSuggestAdapter that does no matching of its own. It hands back the list
 * EmailTextWatcher already filled, then tells the adapter's observers to refresh, or to invalidate
 * when that list is empty.
 */
package com.cyrevan.naren.ui;

import android.widget.Filter;

import java.util.ArrayList;

class AdapterFilter extends Filter
    {
        final EmailSuggestAdapter adapter;

        AdapterFilter(final EmailSuggestAdapter adapter)
        {
            this.adapter = adapter;
        }

        /**
         * Runs on the Filter's worker thread and ignores the constraint. results.values is the
         * adapter's own list object, not a copy. A null list is first replaced with an empty one,
         * so the count comes out as 0.
         */
        @Override
        protected android.widget.Filter.FilterResults performFiltering(final CharSequence arg0)
        {
            final FilterResults results = new FilterResults();
            if(null == this.adapter.items)
            {
                this.adapter.items = new ArrayList<String>();
            }
            results.values = this.adapter.items;
            results.count = this.adapter.items.size();
            return results;
        }

        /**
         * Runs on the UI thread: a count of 0 invalidates the data set, and any other count
         * reports a change.
         */
        @Override
        protected void publishResults(final CharSequence arg0, final FilterResults results)
        {
            if (results.count > 0)
            {
                this.adapter.notifyDataSetChanged();
            }
            else
            {
                this.adapter.notifyDataSetInvalidated();
            }
        }
    }
