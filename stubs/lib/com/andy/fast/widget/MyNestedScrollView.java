// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
