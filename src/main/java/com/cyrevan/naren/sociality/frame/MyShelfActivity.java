/*
 * Shows the shelf. It reuses the MyShelf that MyInformationActivity stores on the application when
 * there is one, otherwise it builds a new one. On destroy it unregisters that view's receiver.
 */
package com.cyrevan.naren.sociality.frame;

import android.os.Bundle;

import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;

public class MyShelfActivity extends BaseActivity {
	
	private MyShelf shelfView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		if (BaseApplication.getContext().mShelf!=null) {
			shelfView=BaseApplication.getContext().mShelf;
		}
		else{
			shelfView = new MyShelf(mActivity);
		}
		
		this.setContentView(shelfView.getView());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (shelfView!=null) {
			shelfView.unregisterReceiver();
		}
	}
}
