/*
 * Shows results for a search passed in through extras. keyWords becomes the toolbar title, and
 * SearchKeyWords drives a SearchResultFragment whose view fills the content view's result layout.
 * Option bar clicks and salary, property and scale picks go to handler classes that receive this
 * activity. The fragment refreshes when the screen is built and unregisters its receiver on
 * destroy.
 */
package com.cyrevan.naren.view.search;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.search.widget.SearchTypeContentView;
import com.cyrevan.naren.view.search.widget.SearchTypeOptionView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * <br>
 * 类描述：搜索列表页
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Created in initData and used again in onDestroy.
     */
    public SearchResultFragment listController;
    private Toolbar toolbar;// 菜单栏
    SearchTypeOptionView typeOptionView;
    SearchTypeContentView typeContentView;
    private String keyWords;

    SearchKeyWords searchKeyWords;
    /**
     * Replaced by the optional "from" extra, which is null when that extra is absent.
     */
    private String from = "";

    @Override
    protected void initContentView() {
        setContentView(R.layout.search_position_result_activity);
    }

    @Override
    protected void initViews() {
        // SearchPositionActivity and HistoryItemCallback both send keyWords and SearchKeyWords;
        // neither sends from.
        keyWords = intentExtras.getString("keyWords");
        searchKeyWords = (SearchKeyWords) intentExtras.getSerializable("SearchKeyWords");
        from = intentExtras.getString("from");

        // Without the extra, an empty SearchKeyWords is used so the fragment always receives an
        // object.
        if (searchKeyWords == null) {
            searchKeyWords = new SearchKeyWords();
        }
    }

    @Override
    protected void initListeners() {
        typeOptionView.setClickSearchTypeOption(new SearchTypeOptionClickListener(this));
        typeContentView.setSalaryInterface(new SalaryCallBackHandler(this));
        typeContentView.setPropertyInterface(new PropertyCallBackHandler(this));
        typeContentView.setScaleInterface(new ScaleCallBackHandler(this));
        typeContentView.setHideSearchTypeContentViewInterface(new HideContentCallback(this));
    }

    @Override
    protected void initEvents() {
        String keyWord;
        // A blank or space-only title such as "   " shows 不限 instead.
        if (StringUtils.isNotNull(keyWords.trim())) {

            keyWord = keyWords;
        } else {
            keyWord = "不限";
        }
        initToolbar(toolbar, keyWord);

    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        typeOptionView = (SearchTypeOptionView) findViewById(R.id.searchTypeOptionView);
        typeContentView = (SearchTypeContentView) findViewById(R.id.searchTypeContentView);

        // Uses searchKeyWords from initViews, so initViews must run before this. refresh(15) is
        // called right away.
        listController = new SearchResultFragment(activity, searchKeyWords, from, "");
        listController.refresh(15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The result list fills the whole search layout.
        typeContentView.searchPotionLayout.addView(listController.getSearchPostionView(), params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listController.unregisterReceiver();
    }
}
