/*
 * Builds the company scale filter list. A fixed label array becomes Scale items, each with a text
 * id equal to its index, shown in a ListView with the first entry preselected. A tap highlights
 * that row, redraws the list, and hands the Scale and its position to the callback. That callback
 * must be registered through setSearchTypePotionInterface before the first tap.
 */
package com.cyrevan.naren.view.search;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Scale;
import com.cyrevan.naren.view.viewcontroller.BaseController;

import java.util.ArrayList;
import java.util.List;

public class ScalePopup extends BaseController implements AdapterView.OnItemClickListener {

    private View view;

    private ListView listView;

    private List<Scale> scales;

    private ScaleAdapter adapter;

    private SearchTypeCallback<Scale> callback;
    /**
     * 企业规模信息
     */
    String[] scaleOptions = {"不限", "50以下", "50-149人", "150-499人", "500-999人", "1000-5000人", "5000-9999", "10000以上"};

    /**
     * context belongs to BaseController and must be assigned before initView inflates.
     */
    public ScalePopup(Context context) {
        this.context = context;
        // initView runs first because initData needs listView to attach the adapter.
        initView();
        initData();

    }

    private void initView() {
        view = View.inflate(context, R.layout.search_select_type_option_poplist, null);
        listView = (ListView) view.findViewById(R.id.search_select_type_option_pop_list);
    }

    private void initData() {
        if (scaleOptions != null) {
            scales = new ArrayList<Scale>();
            for (int i = 0; i < scaleOptions.length; i++) {
                Scale scale = new Scale();
                scale.name = scaleOptions[i];
                // The id is the array index as text, so 150-499人 gets "3" and 不限 gets "0".
                scale.id = String.valueOf(i);
                scales.add(i, scale);
            }
            adapter = new ScaleAdapter(context);
            adapter.setScaleDatas(scales);
            listView.setAdapter(adapter);
            // The first entry, 不限, starts highlighted.
            adapter.setSelectItem(0);
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * Gives the inflated root to the caller, which adds it to its own layout.
     */
    public View getSearchScale() {
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resolved through ScaleAdapter.getItem, so position 1 yields the 50以下 item with id "1".
        Scale scale = (Scale) parent.getItemAtPosition(position);
        if (adapter != null) {
            adapter.setSelectItem(position);
            // Forces the rows to redraw so the new highlight shows before the callback runs.
            adapter.notifyDataSetChanged();
            callback.SearchTypePotionCallBack(scale, position);
        }
    }

    public void setSearchTypePotionInterface(SearchTypeCallback<Scale> callback) {
        this.callback = callback;
    }
}
