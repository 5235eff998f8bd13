/*
 * Message screen that shows one MessageAllFragment under a toolbar. The toolbar's navigation
 * button gets a BackToMainClickListener. Pressing back starts MainTabViewPagerActivity and then
 * finishes this screen.
 */
package com.cyrevan.naren.view.sociality;

import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.sociality.fragment.MessageAllFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class MessageActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Needs the bound toolbar, which is why initEvents calls it only after the fragment is added.
     */
    private void setupToolbar(){
        initToolbar(toolbar,getResources().getString(R.string.message));
        toolbar.setNavigationOnClickListener(new BackToMainClickListener(this));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.message_view);
    }

    @Override
    protected void initEvents() {
        MessageAllFragment messageAllFragment =new MessageAllFragment();
        // Hosts the single message fragment in fragment_container, added only when none is there.
        addFragmentOnce(messageAllFragment);
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        // Base back handling runs first; the main tab activity is then started explicitly and this
        // screen finished.
        super.onBackPressed();
        startActivity(MainTabViewPagerActivity.class,null);
        finish();
    }
}
