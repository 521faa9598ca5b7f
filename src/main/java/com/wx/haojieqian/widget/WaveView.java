/*
 * Draws a circular progress gauge filled by two scrolling waves whose height follows progress from
 * 0 to 100, with the percentage in the centre. onMeasure squares the view and creates the wave
 * origins. Each onDraw clips to a circle, draws the ring, both wave paths and the text, advances
 * the wave origins, then schedules the next frame after frameDelay ms, so the view keeps redrawing
 * while it is being drawn. Progress is set directly or animated through setProgress, or raised by
 * one per frame while autoIncrement is on, which calls the finish listener at 100.
 */
package com.wx.haojieqian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.wx.haojieqian.R;

/**
 * Description: 水波纹效果View
 */
public class WaveView extends View {

    private int width;
    private int height;

    private int waveLength = 90; // 第一个波浪的波长
    /**
     * Field initialisers run in textual order, so waveLength must stay above the fields built from
     * it: 180 here, and speeds of 22 and 45 px per frame.
     */
    private int secondWaveLength = waveLength * 2; // 第二个波浪的波长
    private int waveSpeed = waveLength / 4; // 水波移动速度
    private int secondWaveSpeed = secondWaveLength / 4;
    private int waveAmplitude = 100; // 第一个波浪的振幅
    private int secondWaveAmplitude = 60; // 第二个波浪的幅度
    private int progress = 0; // 百分比
    Paint ringPaint; // 圆环画笔
    private Paint wavePaint; // 水波画笔
    private Paint lawPaint; // 水波纹底部装饰画笔
    private Paint textPaint;   // 进度百分比 之前 画笔
    private Paint whiteTextPaint;  // 进度百分比 之后 画笔
    private int frameDelay = 200; //延时时间，重绘
    /**
     * While true, each frame adds 1, so going from 0 to 100 takes about 100 frames, at least 20 s
     * with the 200 ms delay.
     */
    private boolean autoIncrement = false; // 是否自动光+；

    /**
     * Rebuilt every frame and reset right after drawing.
     */
    private Path wavePath, secondWavePath;
    /**
     * y is recomputed from progress each frame, and x scrolls.
     */
    private Point waveOrigin, secondWaveOrigin; // 初始化第一个波浪的初始坐标点和第二个波浪的坐标点

    public WaveView(Context context) {
        super(context);
        init(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 将绘图空间裁剪为圆形
     */
    private void clipCircle(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawColor(Color.WHITE);
    }

    /**
     * 画两个水波，调节起始 X,Y就调节波浪的位置
     */
    private void drawWaves(Canvas canvas) {

        // The scale (height / 2 + width / 2) equals the side length once onMeasure has squared the
        // view. At side 400 and progress 50, the first wave sits at (1 - 0.56) × 400 = 176 and the
        // second at 200.
        waveOrigin.y = (int) ((1 - (progress + 6) / 100.0) * (height / 2 + width / 2));
        secondWaveOrigin.y = (int) ((1 - progress / 100.0) * (height / 2 + width / 2));

        //设置第一个波浪起始坐标点
        wavePath.moveTo(waveOrigin.x, waveOrigin.y + 30);
        //画第一个波浪的进度，通过 progress调进度，
        for (int i = 1, j = 1; i <= 8; i++, j = j + 2) {
            // Eight quadratic segments, each 2 × waveLength = 180 px wide with the control point
            // at its middle; odd segments are pulled up toward y - amplitude and even ones down,
            // so the curve spans 1440 px from the origin.
            if (i % 2 == 0) {
                wavePath.quadTo(waveOrigin.x + (waveLength) * j, waveOrigin.y + waveAmplitude,
                        waveOrigin.x + (waveLength * 2) * i, waveOrigin.y);
            } else {
                wavePath.quadTo(waveOrigin.x + (waveLength) * j, waveOrigin.y - waveAmplitude,
                        waveOrigin.x + (waveLength * 2) * i, waveOrigin.y);
            }
        }
        // Running down to the bottom edge and back to the start turns the curve into a filled
        // region below the wave.
        wavePath.lineTo(width, height);
        wavePath.lineTo(waveOrigin.x, height);
        wavePath.lineTo(waveOrigin.x, waveOrigin.y + 30);
        wavePath.close();
        //画第一个波
        canvas.drawPath(wavePath, lawPaint);

        // Resetting makes the next frame start from an empty path; without it, segments from every
        // frame would pile up.
        wavePath.reset();
        // x grows by 22 per frame from -360; at -8 the next step would reach 0, so it jumps back
        // to -360 and the curve's left end stays left of the view.
        if (waveOrigin.x + waveSpeed >= 0) {
            waveOrigin.x = -waveLength * 4; //重置第一个波原点，使坐标不影响往左移
        } else {
            waveOrigin.x = waveOrigin.x + waveSpeed;
        }

        //绘制第二个波浪起点
        secondWavePath.moveTo(secondWaveOrigin.x, secondWaveOrigin.y - 30);
        //画第二个波浪的进度，通过 progress调进度，progress最大值100
        for (int i = 1, j = 1; i <= 8; i++, j = j + 2) {
            // Segment spacing uses waveLength, as for the first wave; only the amplitude (60), the
            // start height and the speed differ.
            if (i % 2 == 0) {
                secondWavePath.quadTo(secondWaveOrigin.x + (waveLength) * j, secondWaveOrigin.y + secondWaveAmplitude,
                        secondWaveOrigin.x + (waveLength * 2) * i, secondWaveOrigin.y);
            } else {
                secondWavePath.quadTo(secondWaveOrigin.x + (waveLength) * j, secondWaveOrigin.y - secondWaveAmplitude,
                        secondWaveOrigin.x + (waveLength * 2) * i, secondWaveOrigin.y);
            }
        }
        secondWavePath.lineTo(width, height);
        secondWavePath.lineTo(secondWaveOrigin.x, height);
        secondWavePath.lineTo(secondWaveOrigin.x, secondWaveOrigin.y -30);
        secondWavePath.close();
        //画第二个波
        canvas.drawPath(secondWavePath, wavePaint);
        secondWavePath.reset();
        // Steps of 45 from -720; at -45 the next step would reach 0, so x returns to -720.
        if (secondWaveOrigin.x + secondWaveSpeed >= 0) {
            secondWaveOrigin.x = -secondWaveLength * 4;//重置第二个波原点，使坐标不影响往左移
        } else {
            secondWaveOrigin.x = secondWaveOrigin.x + secondWaveSpeed;
        }
    }

    /**
     * 用于测量尺寸
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.UNSPECIFIED) {
            /* 如果没有指定大小，就设置为默认大小*/
            result = defaultSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            /* 如果测量模式是最大取值为size，控件最大是写的尺寸
             */
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            /*  如果是固定的大小，那就不要去改变它     */
            result = specSize;
        }
        return result;
    }

    /**
     * 将sp转换为px
     */
    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 初始化画笔
     */
    private void init(Context context) {
        wavePath = new Path();
        secondWavePath = new Path();
        //设置圆环画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);                         // 抗锯齿
        // No colour or width is set here; onDraw sets both before each ring it draws.
        ringPaint.setStyle(Paint.Style.STROKE);                // 设置空心

        //设置装饰画笔
        lawPaint = new Paint();
        lawPaint.setAntiAlias(true);
        lawPaint.setStyle(Paint.Style.FILL);
        lawPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color_law));

        //设置水波画笔
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color));

        //设置进度百分比为画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(spToPx(25));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color));

        //设置进度百分比为画笔
        whiteTextPaint = new Paint();
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(spToPx(25));
        whiteTextPaint.setColor(Color.WHITE);
    }

    /**
     * 绘制进度百分比
     */
    private void drawProgressText(Canvas canvas) {
        String showText = "";
        Rect rect = new Rect(0, 0, width, height);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text vertically: for rect 0..400 with a font top of -70 and bottom of 18,
        // the baseline is (400 + 0 - 18 + 70) / 2 = 226. whiteTextPaint has the same 25sp size, so
        // this baseline suits both paints.
        int baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        textPaint.setTextAlign(Paint.Align.CENTER);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        // At 50, the second wave's base height, (1 - 50 / 100) × side, reaches the centre where
        // the text sits, and the text switches to white.
        if (progress <50) {
            showText = progress + "%";
            canvas.drawText(showText, rect.centerX(), baseline, textPaint);
        } else {
            showText = progress + "%";
            canvas.drawText(showText, rect.centerX(), baseline, whiteTextPaint);
        }

    }

    public int getProgress() {
        return this.progress;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setPadding(20, 20, 20, 20);
        //绘制水波前，需要裁剪为圆形底
        clipCircle(canvas);
        int center = getWidth() / 2;
        // At side 400 the radius is 195: the white 2 px ring is drawn at 195 and the coloured 5 px
        // ring at 198, covering 195.5 to 200.5, so its outer half pixel falls outside the
        // radius-200 clip.
        int radius = (width - 2 * 5) / 2;

        //绘制圆环边线
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2);
        canvas.drawCircle(center, center, radius, ringPaint);

        //绘制圆环色
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color));
        ringPaint.setStrokeWidth(5);
        canvas.drawCircle(center, center, radius + 1 + 2, ringPaint);

        //画两个水波
        drawWaves(canvas);

        //进度百分比字
        drawProgressText(canvas);

        //更新进度，控制进度速度
        if (autoIncrement) {
            // autoIncrement is cleared before the listener runs, so the callback fires only once
            // each time auto increment reaches 100.
            if (progress >= 100) {
                autoIncrement = false;
                progress = 100;
                onFinishListener.onFinish();
            } else {
                progress++;
            }
        }
        // Schedules the next frame on every draw, which drives both the wave scrolling and auto
        // increment.
        postInvalidateDelayed(frameDelay);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureSize(400, widthMeasureSpec);
        height = measureSize(400, heightMeasureSpec);
        // Both sides take the smaller size so the view is square. The origins below are created
        // here, so drawWaves relies on a measure pass before drawing, and each re-measure restarts
        // the scroll.
        width = Math.min(width, height);
        height = Math.min(width, height);
        setMeasuredDimension(width, height);
        waveOrigin = new Point(-waveLength * 4, 0); // 初始化第一个波浪的初始坐标点
        secondWaveOrigin = new Point(-secondWaveLength * 4, 0); //初始化第二个波浪的坐标点
    }

    OnFinishListener onFinishListener;


    public interface OnFinishListener {
        void onFinish();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * 设置进度(最大100)
     */
    public void setProgress(int progress) {
        // Values outside 0..100 throw instead of being clamped.
        if (progress > 100 || progress < 0) {
            throw new RuntimeException(this.getClass().getName() + "请设置[0,100]之间的值");
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates linearly from the current progress to the target over time ms; each update goes
     * through setProgress(int), which checks the range and redraws.
     */
    public void setProgress(int progress, int time) {
        if (progress > 100 || progress < 0) {
            throw new RuntimeException(this.getClass().getName() + "请设置[0,100]之间的值");
        }
        ValueAnimator progressAnimator = ValueAnimator.ofInt(this.progress, progress);
        progressAnimator.setDuration(time);
        progressAnimator.setTarget(this.progress);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setProgress((Integer) valueAnimator.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }
}
