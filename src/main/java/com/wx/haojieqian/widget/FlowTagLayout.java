/*
 * Turns a list of Tag beans into TextViews and lays them out left to right, starting a new row
 * when the next tag would overflow. setTags rebuilds every child and gives each one a click
 * handler that passes the bean and its index to the current listener. onMeasure and onLayout run
 * the same row-wrapping walk, with an 8 dp gap between tags and between rows. The first walk finds
 * the height and the second places the children.
 */
package com.wx.haojieqian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wx.haojieqian.R;

import java.util.List;

/**
 * Description: 流式标签，每个标签显示其名称，放不下时换行
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * A bean shown as a tag.
     */
    public interface Tag {
        String getName();
    }

    public interface OnTagClickListener<T> {
        void onTagClick(T tag, int position);
    }

    private final int spacing;
    /**
     * A raw type, so one field can hold a listener for any tag type; it is read at click time, so
     * a listener set after setTags still applies.
     */
    private OnTagClickListener tagClickListener;

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; this is also each tag's vertical padding and half of its horizontal
        // padding.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public <T> void setTagClickListener(OnTagClickListener<T> listener) {
        tagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setTags(List<? extends Tag> tags) {
        // The old tags are dropped, so each call replaces the whole set.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            final int position = i;
            TextView tagView = new TextView(getContext());
            tagView.setText(tag.getName());
            tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            tagView.setBackgroundResource(R.drawable.btn_yan_bg_noclick);
            tagView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
            tagView.setOnClickListener(v -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tag, position);
                }
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag that does not fit starts a new row unless it is already first in its row, so a
            // tag wider than the space still gets a row to itself.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // For example, two rows of 40 px tags with a 16 px gap give 40 + 16 + 40 = 96, plus
        // padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here x starts at the left padding, so the limit is the width minus the right padding,
        // which matches the limit onMeasure uses.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + width > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + width, y + child.getMeasuredHeight());
            x += width + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
