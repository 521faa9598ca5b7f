// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small working substitute, not the real library.
// Pull down at the top to refresh, pull up at the bottom to load more; no header or footer views.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Every child is measured and laid out over the whole content area, and only the first child is
 * dragged; the library instead tells header, content and footer children apart and moves them
 * together.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float THRESHOLD_DP = 60f;

    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private int direction; // 1 = pulling down (refresh), -1 = pulling up (load more)
    private float downY;
    private float startY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only the ViewGroup constructor here, so srl-prefixed settings such as
     * srlEnableLoadMore have no effect, unlike the library, which reads them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Pulling up loads more here whether or not a listener is set; in the library, setting a
        // non-null listener is what turns load-more on.
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            resetContent();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            resetContent();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // every child fills the layout's content area
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging || tryStartDrag(ev.getY())) {
                    dragTo(ev.getY());
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || tryStartDrag(ev.getY())) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release(false);
                }
                return true;
            default:
                return true;
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean tryStartDrag(float y) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            direction = 1;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            direction = -1;
        } else {
            return false;
        }
        dragging = true;
        startY = downY + direction * touchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void dragTo(float y) {
        float offset = (y - startY) / 2f;
        getContent().setTranslationY(direction > 0 ? Math.max(0f, offset) : Math.min(0f, offset));
    }

    private void release(boolean allowTrigger) {
        dragging = false;
        View content = getContent();
        if (content == null) {
            return;
        }
        float offset = content.getTranslationY();
        if (!allowTrigger || Math.abs(offset) < threshold) {
            content.setTranslationY(0f);
            return;
        }
        content.setTranslationY(direction * threshold);
        if (direction > 0) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }

    private void resetContent() {
        View content = getContent();
        if (content != null && !dragging) {
            content.setTranslationY(0f);
        }
    }
}
