/*
 * Builds the salary filter list. A fixed array of labels becomes Salary items in a ListView, with
 * the first entry preselected. A tap marks the tapped row, redraws the list, and passes the item
 * and its position to the callback from setSearchTypePotionInterface. That callback must be set
 * before the first tap.
 */
package com.cyrevan.naren.view.search;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Salary;
import com.cyrevan.naren.view.viewcontroller.BaseController;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类描述：薪资选项列表
 */
public class SalaryOptionPopup extends BaseController implements AdapterView.OnItemClickListener {

    private View view;

    private ListView listView;

    private List<Salary> salaries;

    private SalaryAdapter adapter;

    /**
     * Receives the picked salary and its position.
     */
    private SearchTypeCallback<Salary> callback;
    /**
     * 薪资选项地信息
     */
    String[] salaryOptions = {"不限", "面议", "2500以下", "2500-3500", "3501-5000", "5001-8000", "8001-12000", "12001-15000", "15001-25000", "25001以上"};

    public SalaryOptionPopup(Context context) {
        // context is a BaseController field and must be set before initView inflates the layout.
        this.context = context;
        // initView must run before initData, because initData attaches the adapter to listView.
        initView();
        initData();

    }

    private void initView() {
        view = View.inflate(context, R.layout.search_select_type_option_poplist, null);
        listView = (ListView) view.findViewById(R.id.search_select_type_option_pop_list);
    }

    private void initData() {
        if (salaryOptions != null) {
            salaries = new ArrayList<Salary>();
            for (int i = 0; i < salaryOptions.length; i++) {
                Salary salary = new Salary();
                // Only the name is filled, so callers tell options apart by the position passed to
                // the callback.
                salary.name = salaryOptions[i];
                salaries.add(i, salary);
            }
            adapter = new SalaryAdapter(context);
            adapter.setSalaryDatas(salaries);
            listView.setAdapter(adapter);
            // Index 0, the 不限 entry, starts marked.
            adapter.setSelectItem(0);
            listView.setOnItemClickListener(this);

        }

    }

    /**
     * Returns the inflated root so the caller can place it in its own layout.
     */
    public View getSearchSalary() {
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through SalaryAdapter.getItem, so position 2 yields the 2500以下
        // item.
        Salary salary = (Salary) parent.getItemAtPosition(position);

        if (adapter != null) {
            adapter.setSelectItem(position);
            // Rebuilds the visible rows so the new selection color and image appear.
            adapter.notifyDataSetChanged();
            callback.SearchTypePotionCallBack(salary, position);
        }
    }

    public void setSearchTypePotionInterface(SearchTypeCallback<Salary> callback) {
        this.callback = callback;
    }
}
