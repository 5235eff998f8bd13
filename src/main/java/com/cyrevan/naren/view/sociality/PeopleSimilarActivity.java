package com.cyrevan.naren.view.sociality;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.sociality.fragment.PeopleSimilarFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * "Add friend" screen opened from ContactsFollowActivity. It hosts one PeopleSimilarFragment in
 * custom_layout_container; the fragment's title bar closes this activity.
 */
public class PeopleSimilarActivity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.custom_layout_container);
    }

    @Override
    protected void initEvents() {
        PeopleSimilarFragment peopleSimilarFragment = new PeopleSimilarFragment();
        addFragmentOnce(peopleSimilarFragment);
    }
}
