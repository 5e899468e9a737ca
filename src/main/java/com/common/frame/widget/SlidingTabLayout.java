/*
 * A horizontally scrolling strip of text tabs that follows a ViewPager2. setViewPager stores the
 * titles and registers a page callback. One TextView per title is then built inside a
 * LinearLayout. Taps move the pager, and the pager's callbacks report back the current page and
 * the scroll fraction. Those two fields drive the auto-scroll that centres the current tab and the
 * indicator bar drawn in onDraw, which slides between neighbouring tabs while a page is dragged.
 * Styling comes from the tl_ attributes and cannot change after construction.
 */
package com.common.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager2 联动的文字标签栏，选中标签下方画指示条。
 * tl_textBold: 0 不加粗，1 选中加粗，2 全部加粗。
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Holds the tab TextViews in title order, so a child's index equals its page index.
     */
    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private ViewPager2 viewPager;
    /**
     * During a drag this is the page on the left; otherwise it is the selected page.
     */
    private int currentTab;
    /**
     * The fraction, from 0 to 1, of the way toward the next page.
     */
    private float currentPositionOffset;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final float indicatorHeight;
    /**
     * The default -1 makes the indicator as wide as the tab. A positive value fixes its width,
     * centred on the tab.
     */
    private final float indicatorWidth;
    private final float indicatorCornerRadius;
    private final float indicatorMarginBottom;
    private final int textSelectColor;
    private final int textUnselectColor;
    private final float textSelectSize;
    private final float textUnselectSize;
    private final int textBold;
    private final boolean tabSpaceEqual;
    private final float tabPadding;
    /**
     * The default -1 lets tabs wrap their text, with tabPadding on each side.
     */
    private final float tabWidth;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Drags only move the scroll and the indicator; text styling waits for onPageSelected.
            currentTab = position;
            currentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filling the viewport stretches the container to the full width, so equal-weight tabs
        // share all of it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorPaint.setColor(ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#ffffff")));
        // By default the indicator is white, 2dp high and as wide as the tab.
        indicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        indicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        indicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0);
        indicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0);
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnSelectColor, Color.parseColor("#AAffffff"));
        textUnselectSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textUnSelectSize, sp2px(14));
        // The selected size defaults to the unselected size, which itself defaults to 14sp.
        textSelectSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textSelectSize, textUnselectSize);
        textBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0);
        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        tabWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, -1);
        tabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp2px(20));
        ta.recycle();
    }

    /**
     * 绑定 ViewPager2，每页一个标题
     */
    public void setViewPager(ViewPager2 viewPager, List<String> titles) {
        // Unregistering the old pager's callback stops that pager from moving this strip.
        if (this.viewPager != null) this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        this.viewPager = viewPager;
        this.titles.clear();
        // The titles are copied, so later changes to the caller's list are not seen.
        this.titles.addAll(titles);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            LinearLayout.LayoutParams lp;
            // Equal spacing takes priority over a fixed tabWidth. Padding is applied only when
            // tabs wrap their text.
            if (tabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            } else if (tabWidth > 0) {
                lp = new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            }
            tabsContainer.addView(tab, lp);
        }
        // The index is clamped to the last tab: with 3 titles and the pager at item 5, tab 2 is
        // selected. With no titles the index is 0, no child exists, and nothing is drawn.
        currentTab = viewPager == null ? 0 : Math.min(viewPager.getCurrentItem(), Math.max(titles.size() - 1, 0));
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Sizes are raw pixels, because the attributes were read with getDimension.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textUnselectSize);
            // tl_textBold 2 bolds every tab, 1 bolds only the selected tab, and any other value
            // bolds none.
            boolean bold = textBold == 2 || (textBold == 1 && selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    /**
     * During a drag this returns the page on the left, not necessarily the selected one.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 选中标签并切换 ViewPager2 到对应页
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        currentPositionOffset = 0f;
        // setCurrentItem animates the pager, and its callbacks then slide the indicator and
        // restyle the tabs again.
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
        updateTabSelection(currentTab);
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        // The drag fraction shifts the target by part of one tab width. Centring example: a tab
        // with left 300 and width 100 in a 400px strip gives 300 − 150 = 150. A negative target
        // becomes 0.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // An indicator height of 0 or less hides the bar.
        if (tab == null || indicatorHeight <= 0) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        // While the pager scrolls, the indicator moves toward the next tab by the page offset.
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0f) {
            // Example: tab 1 spans 100–200 and tab 2 spans 200–320; at offset 0.5 the bar spans
            // 150–260.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // A fixed width of 20 then centres the bar at 205, so it spans 195–215.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        // The bar sits on the bottom edge, raised by the margin, and is indicatorHeight tall.
        float bottom = getHeight() - indicatorMarginBottom;
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    /**
     * Used only for the constructor's default values.
     */
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
