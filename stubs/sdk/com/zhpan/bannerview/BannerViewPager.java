// Stand-in for zhpan BannerViewPager (not served by a registry): a ViewPager2-based banner with page clicks and timed auto-play (wrapping to the first page when looping).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * The library's canLoop makes its banner scroll forward through a repeated page range. This stub
 * keeps the plain page count, and auto-play jumps from the last page straight back to page 0.
 */
public class BannerViewPager<T> extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(android.view.View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int interval = 3000;
    private boolean looping;

    /** 翻到下一页；最后一页时可循环则回到第一页，否则停止轮播。 */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getItemCount();
            int next = viewPager.getCurrentItem() + 1;
            if (count <= 1 || (next >= count && !canLoop)) {
                looping = false;
                return;
            }
            // The jump back to page 0 has no scroll animation, because smoothScroll is false
            // whenever next reaches count.
            viewPager.setCurrentItem(next < count ? next : 0, next < count);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** 替身不画指示器，隐藏即无事可做。 */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public void create(List<T> data) {
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        startLoop();
    }

    public void refreshData(List<? extends T> data) {
        stopLoop();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        if (viewPager.getCurrentItem() >= data.size()) {
            viewPager.setCurrentItem(0, false);
        }
        startLoop();
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        if (autoPlay && !looping && adapter != null && adapter.getItemCount() > 1) {
            looping = true;
            postDelayed(nextPage, interval);
        }
    }

    private void stopLoop() {
        looping = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
