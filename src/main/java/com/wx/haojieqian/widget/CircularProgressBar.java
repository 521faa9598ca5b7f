/*
 * Draws a full ring in one colour and, over it, a progress arc that starts at twelve o'clock and
 * runs clockwise. Every setMax or setProgress call invalidates the view and passes the progress,
 * the max and the rate to the listener.
 */
package com.wx.haojieqian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wx.haojieqian.R;

/**
 * Description: 圆形进度条，按 progress/max 画圆环，并通知进度变化
 */
public class CircularProgressBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress, int max, float rate);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    private OnProgressChangeListener listener;

    public CircularProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
        changed();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            // A max of zero or less reports a rate of 0 instead of dividing; for example, 30 of
            // 120 reports 0.25.
            listener.onProgressChanged(progress, max, max > 0 ? (float) progress / max : 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and half of it is inset so that the thick
        // line stays inside the view; a 120 px side gives a stroke of 10 and an inset of 5.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float inset = stroke / 2;
        float size = Math.min(getWidth(), getHeight()) - inset;
        bounds.set(inset, inset, size, size);
        // Centres the square along the longer side; for a 200 by 120 view the square moves (200 -
        // 115 - 5) / 2 = 40 px to the right.
        bounds.offset((getWidth() - size - inset) / 2, (getHeight() - size - inset) / 2);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color_law));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color));
        // -90 degrees is the top of the ring; for example, 25 of 100 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
