/*
 * Base for custom RelativeLayouts built from a layout resource. Both constructors call setupView,
 * which inflates getLayout() at full width and wrapped height and then calls the abstract
 * initViews and initData. No view binding happens here. These calls run inside the superclass
 * constructor, before subclass field initializers. onSizeChanged applies the same 95 px rule as
 * BaseLinearLayout and sends message 100 to a RelativeLayoutMessageHandler.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {

  public BaseRelativeLayout(Context context)
  {
    super(context);
    setupView(context);
  }

  public Context context;

  public BaseRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setupView(context);
  }

  protected abstract int getLayout();

  protected abstract void initData();

  protected abstract void initViews(View view);

  public void gone(View...paramVarArgs)
  {
    setViewsVisibility(View.GONE, paramVarArgs);
  }

  protected void initListeners()
  {
  }

  protected void initExtras()
  {
  }

  public void invisble(View... paramArray)
  {
    // 4 is View.INVISIBLE, and 0 in visble is View.VISIBLE.
    setViewsVisibility(4, paramArray);
  }

  public void setInputPanelShow(boolean mark, EditText editText)
  {
    new Handler().postDelayed(new RelativeSoftInputRunnable(this, mark, editText), 0L);
  }
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
  	super.onSizeChanged(w, h, oldw, oldh);
  	int value = 0;
		// arg1 is 2 when the height shrinks or changes by less than 95 px, and 1 otherwise. For
		// example, 1200 to 700 gives 2, and 0 to 1200 gives 1.
		if (( oldh > 0 && h < oldh ) || Math.abs(h - oldh) < 95) {
			value = 2;
		} else{
			value = 1;
		}
		Message msg = new Message();
		msg.what = 100;
		msg.arg1 = value;
		
		new Handler(new RelativeLayoutMessageHandler(this)).sendMessage(msg);
  }
  /**
   * The context must implement OnClickListener, or the cast throws ClassCastException.
   */
  protected void setOnClickListener(View... views)
  {
    if ((views != null) && (views.length > 0))
    {
      View v = null;

      int i = views.length;
      for (int j = 0; j < i; j++)
      {
        v = views[j];
        v.setOnClickListener((OnClickListener)this.context);
      }
    }
  }

  private void setViewsVisibility(int visibility, View...views)
  {
    if ((views != null) && (views.length > 0))
    {
      View v = null;

      int i = views.length;
      for (int j = 0; j < i; j++)
      {
        v = views[j];
        v.setVisibility(visibility);
      }
    }
  }

  private void setupView(Context context)
  {
    this.context = context;
    View root = View.inflate(context, getLayout(), null);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the root fills the width and takes the
    // height it needs.
    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-1, -2);
    addView(root, p);
    initViews(root);
    initData();
  }

  public void visble(View... paramArray)
  {
    setViewsVisibility(0, paramArray);
  }
}
