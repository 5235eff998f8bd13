/*
 * Shows saved search keyword sets as list rows and joins each set's text, trade, type and location
 * keywords with "+" into one label. Rows are recycled through a ViewHolder stored as the view tag.
 * Only the last row shows the clear-history area. A click on it goes through DeleteClickListener
 * to the DeleteHistoryListener set with setDeleteHistoryInterface. The list comes from setDatas;
 * with none set, the count is zero.
 */
package com.cyrevan.naren.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.utils.StringUtils;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private  List<SearchKeyWords> historyList;// 数据源列表

    /**
     * Package-visible so DeleteClickListener can read it at click time.
     */
    DeleteHistoryListener deleteHistoryCallback;// 删除全部历史记录callback

    public SearchHistoryAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList == null ? null : historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and its child views are cached in a ViewHolder;
        // recycled views reuse the holder from their tag, which avoids repeated findViewById
        // calls.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.search_position_history_view_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.list_name);
            holder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.list_delete);
            holder.clearHistoryLayout = (LinearLayout) convertView
                    .findViewById(R.id.clear_history);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchKeyWords keyWords = historyList.get(position);

        if (keyWords != null) {
            String editTextKeyWords = keyWords.getEditTextKeyWords();
            String tradeKeyWords = keyWords.getTradeKeyWords();
            String typeKeyWords = keyWords.getTypeKeyWords();
            String locationKeyWords = keyWords.getLocationKeyWords();

            // A separator token is added only between a non-empty part and a later non-empty part,
            // and each token is then replaced by "+"; e.g. "java", "IT", "full-time", "Beijing"
            // becomes "java+IT+full-time+Beijing".
            String str =editTextKeyWords;
            // 以"naren"分隔拼接各关键字，最后替换为"+"
            if (StringUtils.isNotNull(str)&&(StringUtils.isNotNull(tradeKeyWords)||StringUtils.isNotNull(typeKeyWords)||StringUtils.isNotNull(locationKeyWords))) {
                str += "naren";
            }
            str += tradeKeyWords;
            if (StringUtils.isNotNull(tradeKeyWords)&&(StringUtils.isNotNull(typeKeyWords) || StringUtils.isNotNull(locationKeyWords))) {
                str += "naren";
            }
            str += typeKeyWords;
            if (StringUtils.isNotNull(typeKeyWords)&&StringUtils.isNotNull(locationKeyWords)) {
                str += "naren";
            }
            str += locationKeyWords;
            str = str.replace("naren", "+");
            // An empty join means no keyword was set, so a fallback label is shown instead.
            if(!StringUtils.isNotNull(str)) {
                str = "不限";
            }

            holder.nameView.setText(str);

            // Visibility is set in both branches because a recycled view may still carry the last
            // row's VISIBLE state.
            if (position == historyList.size() - 1) {
                holder.clearHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                holder.clearHistoryLayout.setVisibility(View.GONE);
            }

            // The listener holds this adapter, not the row, so whichever row shows the clear area
            // triggers the same callback.
            holder.clearHistoryLayout.setOnClickListener(new DeleteClickListener(this));
        }
        return convertView;
    }

    public void setDatas(List<SearchKeyWords> list) {
        this.historyList = list;
    }

    public void setDeleteHistoryInterface(DeleteHistoryListener deleteHistoryInterface) {
        this.deleteHistoryCallback = deleteHistoryInterface;
    }
}
