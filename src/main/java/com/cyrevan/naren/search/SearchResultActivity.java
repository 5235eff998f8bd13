/*
 * Result screen for a search. It takes a SearchKeyWords, the display keywords and an optional
 * origin tag, then builds a SearchResultController, refreshes it once and places the controller's
 * view in the content area. The salary, property, scale and hide events of the option panels are
 * wired to listener objects. The title shows the keywords, except when the origin is
 * "nearbypostion", where the nearby title is shown and the back button is hidden. The controller's
 * receiver is unregistered in onDestroy.
 */
package com.cyrevan.naren.search;

import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.SearchKeyWords;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.StringUtil;

public class SearchResultActivity extends BaseActivity {

	private String keyWords;
	/**
	 * The initial empty string is overwritten by bundle.getString, which gives null when the key
	 * is absent; the title check later handles both cases.
	 */
	private String from = "";
	private TitleBar titleBar;
	SearchTypeOptionView optionView;
	SearchTypeContentView contentView;
	SearchKeyWords searchKeyWords;

	public SearchResultController searchController;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(titleBar.backButton)) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_position_result_activity);

		// A restored state bundle is read only when it holds the search; otherwise the intent extras are used.
		Bundle bundle = savedInstanceState;
		if (bundle == null || !bundle.containsKey("SearchKeyWords")) {
			bundle = getIntent().getExtras();
		}

		if (bundle != null) {
			keyWords = bundle.getString("keyWords");
			searchKeyWords = (SearchKeyWords) bundle.getSerializable("SearchKeyWords");
			from = bundle.getString("from");
		}
		// A missing object falls back to an empty SearchKeyWords, so the controller always gets a
		// non-null value.
		if (searchKeyWords == null) {
			searchKeyWords = new SearchKeyWords();
		}
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		optionView = (SearchTypeOptionView) findViewById(R.id.searchTypeOptionView);
		contentView = (SearchTypeContentView) findViewById(R.id.searchTypeContentView);

		searchController = new SearchResultController(mActivity, searchKeyWords, from);
		searchController.refresh();
		contentView.optionContainer.addView(searchController.getSearchPostionView());

		titleBar.backButton.setOnClickListener(this);
		optionView.setClickSearchTypeOption(new OptionClickListener(this));
		contentView.setSalaryInterface(new SalaryListener(this));
		contentView.setPropertyInterface(new PropertyListener(this));
		contentView.setScaleInterface(new ScaleListener(this));
		contentView.setHideSearchTypeContentViewInterface(new HideListener(this));

		if (StringUtil.isNotNull(from) && "nearbypostion".equals(from)) {
			titleBar.backButton.setVisibility(View.GONE);
			titleBar.titleText.setText(getResources().getString(R.string.nearby));
		} else {
			titleBar.backButton.setVisibility(View.VISIBLE);
			titleBar.titleText.setText(keyWords);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		searchController.unregisterReceiver();
	}
}
