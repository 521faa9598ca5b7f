// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up lists and grids with their layout manager and the gap between rows.
 */
public class ViewUtil {
    public enum Model {
        VERTICAL
    }

    public static void initList(Context context, RecyclerView recyclerView, Model model, int space) {
        initList(context, recyclerView, model, space, 0, android.R.color.transparent);
    }

    /**
     * Rows are dividerHeight px apart, with a divider of the colour resource inset by margin px.
     */
    public static void initList(Context context, RecyclerView recyclerView, Model model, int dividerHeight, int margin, int colorId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new Divider(dividerHeight, margin, ContextCompat.getColor(context, colorId)));
    }

    public static void initGrid(Context context, RecyclerView recyclerView, int spanCount, int spaceId) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        int space = context.getResources().getDimensionPixelSize(spaceId);
        recyclerView.addItemDecoration(new Divider(space, 0, ContextCompat.getColor(context, android.R.color.transparent)));
    }

    private static class Divider extends RecyclerView.ItemDecoration {
        private final int height;
        private final int margin;
        private final Paint paint = new Paint();

        Divider(int height, int margin, int color) {
            this.height = height;
            this.margin = margin;
            paint.setColor(color);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, height);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                canvas.drawRect(child.getLeft() + margin, child.getBottom(), child.getRight() - margin, child.getBottom() + height, paint);
            }
        }
    }
}
