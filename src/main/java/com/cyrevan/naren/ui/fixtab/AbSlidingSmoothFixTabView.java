/*
 * The constructor builds three stacked children in code: a horizontal tab row, a 2 dp line and a
 * ViewPager that fills the remaining height. It binds the pager to an adapter backed by the
 * fragments list. The pager's callbacks keep the tabs in step: scrolling calls moveIndicator, page
 * selection calls selectTab, and onSizeChanged places the line again once a width is known.
 * tabItems and fragments are matched by index, and selected lets the colour setters repaint
 * without knowing the page.
 */
package com.cyrevan.naren.ui.fixtab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs over a ViewPager of fragments. A line under the tabs follows the
 * pager smoothly while it is swiped, and the chosen tab takes the selected text colour. Tapping a
 * tab shows its page. The host activity must be a FragmentActivity. Used by the contacts and the
 * photo screens.
 */
public class AbSlidingSmoothFixTabView extends LinearLayout {

    private final LinearLayout tabLayout;
    private final View indicator;
    private final ViewPager viewPager;
    /**
     * The number of entries here sets the line width in moveIndicator, and each entry's list index
     * is the page its click opens.
     */
    private final List<TextView> tabItems = new ArrayList<TextView>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final FragmentPagerAdapter pagerAdapter;
    private int tabColor = 0xFF000000;
    private int tabSelectedColor = 0xFF000000;
    private int tabTextSize = 16;
    /**
     * The last position passed to selectTab, kept so setTabColor and setTabSelectedColor can
     * repaint with the same tab highlighted.
     */
    private int selected = 0;

    public AbSlidingSmoothFixTabView(Context context) {
        this(context, null);
    }

    public AbSlidingSmoothFixTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        indicator = new View(context);
        indicator.setBackgroundColor(tabSelectedColor);
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        // The line starts zero wide; moveIndicator gives it one tab's width once the view has a
        // width.
        addView(indicator, new LayoutParams(0, lineHeight));

        viewPager = new ViewPager(context);
        // FragmentPagerAdapter tags its fragments with the container's id, so the pager must have
        // one.
        viewPager.setId(R.id.sliding_tab_pager);
        // Height 0 with weight 1 gives the pager whatever height the tab row and the line leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // The context must be a FragmentActivity; any other context throws ClassCastException
        // here.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        pagerAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // onPageScrolled passes the page and the fraction swiped so the line slides with the
        // finger, and onPageSelected recolours the tabs.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Adds one tab per title, showing the fragment at the same index.
     */
    public void addItemViews(List<String> tabTexts, List<Fragment> items) {
        fragments.addAll(items);
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            // The index comes from tabItems.size(), so a second call continues the numbering:
            // after two tabs, the next tab opens page 2.
            final int index = tabItems.size();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabItems.add(tab);
        }
        // The adapter must see the new fragment count before the tabs are coloured and the line is
        // placed.
        pagerAdapter.notifyDataSetChanged();
        selectTab(viewPager.getCurrentItem());
        // Before the first layout getWidth() is 0, so the line stays zero wide here until
        // onSizeChanged places it again.
        moveIndicator(viewPager.getCurrentItem(), 0);
    }

    public void setTabColor(int color) {
        tabColor = color;
        selectTab(selected);
    }

    public void setTabSelectedColor(int color) {
        tabSelectedColor = color;
        indicator.setBackgroundColor(color);
        selectTab(selected);
    }

    /**
     * Text size of the tabs, in sp.
     */
    public void setTabTextSize(int size) {
        tabTextSize = size;
        // Only tabs already added are resized; later tabs read tabTextSize in addItemViews.
        for (TextView tab : tabItems) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTabLayoutBackgroundResource(int resid) {
        tabLayout.setBackgroundResource(resid);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        // The padding is not stored, so tabs added after this call keep their default padding.
        for (TextView tab : tabItems) {
            tab.setPadding(left, top, right, bottom);
        }
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setTextColor(i == position ? tabSelectedColor : tabColor);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The line's width follows the tabs' width, known only now.
        post(new Runnable() {
            @Override
            public void run() {
                moveIndicator(viewPager.getCurrentItem(), 0);
            }
        });
    }

    /**
     * Puts the line under the tab at position, moved by offset (0 to 1) toward the next one.
     */
    private void moveIndicator(int position, float offset) {
        if (tabItems.isEmpty()) {
            return;
        }
        // With a width of 1080 px, no padding and 3 tabs, each tab is 360 px; at position 1 with
        // offset 0.5 the line is shifted 540 px.
        int tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / tabItems.size();
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // The width is set only when it changes, because setLayoutParams requests a new layout and
        // this runs on every scroll frame.
        if (lp.width != tabWidth) {
            lp.width = tabWidth;
            indicator.setLayoutParams(lp);
        }
        indicator.setTranslationX(tabWidth * (position + offset));
    }
}
