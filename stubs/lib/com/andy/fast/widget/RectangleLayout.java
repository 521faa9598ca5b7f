// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A square RelativeLayout: as high as it is wide.
 */
public class RectangleLayout extends RelativeLayout {
    public RectangleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
