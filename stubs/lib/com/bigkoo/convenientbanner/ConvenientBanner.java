// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a small working substitute, not the real library.
// A ViewPager of pages with a row of indicator points and timed auto turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    /**
     * This stub's enum holds only CENTER_HORIZONTAL, while the library's enum also offers
     * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout pointsRow;
    private final List<View> pages = new ArrayList<>();
    private int[] indicatorIds;
    private long turningTime;
    private boolean turning;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                // After the last page, this stub jumps back to page 0 without a scroll animation.
                // By default the library loops its pages without end, so turning keeps scrolling
                // forward.
                int next = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointsRow = new LinearLayout(context);
        pointsRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.bottomMargin = dp(10);
        lp.rightMargin = dp(10);
        addView(pointsRow, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (datas != null) {
            for (T item : datas) {
                View view = inflater.inflate(holderCreator.getLayoutId(), pager, false);
                Holder holder = holderCreator.createHolder(view);
                holder.updateUI(item);
                pages.add(view);
            }
        }
        pager.setAdapter(new PageAdapter(new ArrayList<>(pages)));
        if (indicatorIds != null) {
            buildPoints();
        }
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointsRow.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        indicatorIds = page_indicatorId;
        buildPoints();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) pointsRow.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            lp.removeRule(ALIGN_PARENT_RIGHT);
            lp.rightMargin = 0;
            lp.addRule(CENTER_HORIZONTAL);
        }
        pointsRow.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        removeCallbacks(turnRunnable);
        turningTime = autoTurningTime;
        turning = true;
        postDelayed(turnRunnable, autoTurningTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnRunnable);
            postDelayed(turnRunnable, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    private void buildPoints() {
        pointsRow.removeAllViews();
        int pad = dp(5);
        for (int i = 0; i < pages.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(pad, 0, pad, 0);
            pointsRow.addView(point);
        }
        updatePoints(pager.getCurrentItem());
    }

    private void updatePoints(int current) {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < pointsRow.getChildCount(); i++) {
            ((ImageView) pointsRow.getChildAt(i)).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static class PageAdapter extends PagerAdapter {
        private final List<View> views;

        PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
