/*
 * Stacks a text label over a CircularProgressBar inside a FrameLayout and shows the bar's progress
 * as a whole percentage. The view registers itself as the bar's change listener, and its setters
 * forward max and progress to the bar. The text changes only when the bar reports a change through
 * onProgressChanged.
 */
package com.wx.haojieqian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wx.haojieqian.R;

/**
 * Description: 自定义按百分比显示文本圆形进度条控件
 */
public class RateTextCircularProgressBar extends FrameLayout implements CircularProgressBar.OnProgressChangeListener {

    private CircularProgressBar circularProgressBar;
    private TextView rateText;

    public RateTextCircularProgressBar(Context context) {
        super(context);
        init();
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The bar is added before the text, so the FrameLayout draws the text on top; both children
     * share one full-size, centred LayoutParams.
     */
    private void init() {
        circularProgressBar = new CircularProgressBar(getContext());
        addView(circularProgressBar);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        circularProgressBar.setLayoutParams(layoutParams);

        rateText = new TextView(getContext());
        addView(rateText);

        rateText.setLayoutParams(layoutParams);
        rateText.setGravity(Gravity.CENTER);
        rateText.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        rateText.setTextSize(16);

        circularProgressBar.setOnProgressChangeListener(this);
    }

    @Override
    public void onProgressChanged(int progress, int max, float progressRate) {
        // Truncates toward zero, so a rate of 0.456 shows "45%".
        int rate = (int) (progressRate * 100);
        rateText.setText(rate + "%");
    }


    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setMax(int max) {
        circularProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        circularProgressBar.setProgress(progress);
    }

    public void setTextColor(int textColor) {
        rateText.setTextColor(textColor);
    }

    /**
     * TextView.setTextSize(float) reads this size in sp.
     */
    public void setTextSize(float textSizeSp) {
        rateText.setTextSize(textSizeSp);
    }
}
