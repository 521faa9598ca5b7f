/*
 * Draws a money gauge: a solid 240 degree arc, a dashed inner half circle, 18 coloured tick marks,
 * a needle with a centre hub, and a fixed caption inside a rounded box. onMeasure works out the
 * radius, centre, arc rectangles and needle length from the measured width, and onDraw reads them,
 * so drawing relies on a measure pass first. setVelocity moves the needle within
 * minValue..maxValue, and setProgress greys the ticks beyond its share of maxValue. Both setters
 * only store the value and request a redraw.
 */
package com.wx.haojieqian.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wx.haojieqian.R;

/**
 * Description: 自定义钱的仪表盘
 */
public class MoneyDashBoardView extends View {

    // 仪表盘上圆弧和小圆点内部字体的间距
    private int arcInset;
    /**
     * Shared bounds buffer: onMeasure fills it with the height of "0" at 16sp to inset dashBounds,
     * and onDraw overwrites it when it measures text.
     */
    private Rect textBounds;
    private int minValue;
    private int maxValue;
    /**
     * Value the needle points at; setVelocity keeps it within minValue..maxValue, and it starts at
     * minValue, so the needle first points at startAngle.
     */
    int velocity;
    private float centerX;
    private float centerY;
    /**
     * Set in onMeasure as half the width left after padding and stroke on both sides; it sizes the
     * hub, the needle width, the needle length and the tick positions.
     */
    private int radius;
    /**
     * Rectangle for the main arc, inset by padding plus strokeWidth; its bottom edge also comes
     * from the measured width, so it is square.
     */
    private RectF arcBounds;
    // 最小值对应的角度
    private int startAngle;
    /**
     * Angles follow the Canvas convention, degrees clockwise from 3 o'clock with y pointing down;
     * 150 + 240 ends at 390, which is 30 degrees, so the arc is open at the bottom.
     */
    private int sweepAngle;
    private int strokeWidth;
    private String text;
    private Paint paint;
    private String[] labels;
    // 限制仪表盘角度
    private int dashStartAngle;
    /**
     * Dashed arc covers 180 to 360 degrees, the upper half of its circle.
     */
    private int dashSweepAngle;
    // 指针箭头在大圆外部长度
    private int tailLength;
    /**
     * Number of gaps between the 18 ticks; it is passed as colorForValue's maxValue, so tick
     * indices fall into its three colour bands.
     */
    final int colorSteps;
    /**
     * Compared with maxValue to decide how many ticks keep their colour; setProgress stores it
     * without a range check.
     */
    float progress;
    Paint tickPaint;
    /**
     * Degrees between neighbouring ticks.
     */
    float tickAngle;
    /**
     * Rectangle for the dashed arc, inset from each edge of the drawing area by the digit height
     * plus 30dp.
     */
    private RectF dashBounds;
    public MoneyDashBoardView(Context context) {
        this(context, null);
    }

    public MoneyDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are assigned before init(), which reads labelStep, minValue and maxValue to build
     * the labels.
     */
    public MoneyDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngle = 150;
        sweepAngle = 240;
        colorSteps = 17;
        // Equals 240 / 17, so the 17 steps between 18 ticks cover exactly the 240 degree sweep.
        tickAngle = 14.117647F;
        dashStartAngle = 180;
        dashSweepAngle = 180;
        minValue = 0;
        maxValue = 20000;
        labelStep = 1;
        text = " ";
        progress = 0;
        velocity = minValue;
        scale = 1;
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Returns one of three fixed colours by comparing value with thirds of maxValue, worked out in
     * int. For the ticks (maxValue 17), highBound is 34 / 3 = 11 and lowBound is 17 / 3 = 5, so
     * ticks 0-4 get the first colour, 5-10 the second and 11-17 the third.
     */
    public static int colorForValue(float value, int maxValue) {
        final int highBound = maxValue * 2 / 3;
        final int steps = 510 / highBound;
        // The division happens in int before widening to float, so 17 gives 5.0, not 5.67.
        final float lowBound = maxValue * 1 / 3;
        int red;
        int green;
        int blue;

            if (value < lowBound) {
                red = 254;
                green = 225;
                blue = 88;
            }
            else {
                if (value >= lowBound && value < highBound) {
                    red = 242;
                    green = 177;
                    blue = 52;
                }
                else {
                    red = 235;
                    green = 128;
                    blue = 33;
                }
            }
        return Color.rgb(red, green, blue);
    }

    /**
     * Uses the system display metrics rather than the view's context and truncates toward zero;
     * for example, 3dp at density 2.75 gives 8 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Creates the paint, the bounds objects and the label strings; every size that depends on the
     * view's width waits for onMeasure.
     */
    private void init() {
        strokeWidth = dpToPx(3);
        tickLength = dpToPx(10);
        offset = 0;
        arcInset = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();
        dashBounds = new RectF();
        textBounds = new Rect();
        labels = new String[labelStep + 1];

        for (int i = 0; i < labels.length; i++) {
            // Label i is minValue plus i steps of (maxValue - minValue) / labelStep, in int; with
            // labelStep 1 this yields "0" and "20000".
            labels[i] = String.valueOf(minValue + ((maxValue - minValue) / labelStep) * i);
        }

        colors = new int[]{ContextCompat.getColor(getContext(), R.color.color_green), ContextCompat.getColor(getContext(), R.color.color_yellow), ContextCompat.getColor(getContext(), R.color.color_red)};
    }

    /**
     * Returns {x, y} at distance radius from the centre, at angle a in degrees clockwise from the
     * positive x axis with y down. Every branch reduces to (centerX + radius·cos a, centerY +
     * radius·sin a). Angles above 360 fall into the last branch and still land on that point; for
     * example, 450 gives the point straight below the centre. centerX and centerY must already be
     * set by onMeasure.
     */
    public float[] pointOnCircle(int radius, float a) {
        float circlePoint[] = new float[2];
        double a1 = Math.toRadians(a);
        if (a < 90) {
            circlePoint[0] = (float) (centerX + radius * Math.cos(a1));
            circlePoint[1] = (float) (centerY + radius * Math.sin(a1));
        } else if (a == 90) {
            circlePoint[0] = centerX;
            circlePoint[1] = centerY + radius;
        } else if (a > 90 && a < 180) {
            a = 180 - a;
            a1 = a * Math.PI / 180;
            circlePoint[0] = (float) (centerX - radius * Math.cos(a1));
            circlePoint[1] = (float) (centerY + radius * Math.sin(a1));
        } else if (a == 180) {
            circlePoint[0] = centerX - radius;
            circlePoint[1] = centerY;
        } else if (a > 180 && a < 270) {
            a = a - 180;
            a1 = a * Math.PI / 180;
            circlePoint[0] = (float) (centerX - radius * Math.cos(a1));
            circlePoint[1] = (float) (centerY - radius * Math.sin(a1));
        } else if (a == 270) {
            circlePoint[0] = centerX;
            circlePoint[1] = centerY - radius;
        } else {
            a = 360 - a;
            a1 = a * Math.PI / 180;
            circlePoint[0] = (float) (centerX + radius * Math.cos(a1));
            circlePoint[1] = (float) (centerY - radius * Math.sin(a1));
        }

        return circlePoint;
    }


    public float getProgress() {
        return progress;
    }



    public int getVelocity() {
        return this.velocity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 1. arc
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_orange));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        // 虚线圆弧
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_orange));
        // Dashes are 8 px on, 8 px off; the arc is trimmed one degree at each end, so it runs from
        // 181 to 359 degrees.
        paint.setPathEffect(new DashPathEffect(new float[]{8,8},0));
        canvas.drawArc(dashBounds, dashStartAngle + 1, dashSweepAngle - 2, false, paint);

        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.BUTT);
        tickPaint.setStrokeWidth(dpToPx(10));
        // Each tick is a horizontal line left of the centre, reaching from radius - 10dp to radius
        // - 20dp away from it; canvas rotation then places it around the dial.
        float lineX = dpToPx(10);
        float startX = radius - dpToPx(10);
        canvas.save();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        // A plain PathEffect replaces the dash, so the hub and needle are drawn solid.
        paint.setPathEffect(new PathEffect());
        paint.setShader(null);

        // 3 pointer
        float angle = (this.startAngle + this.sweepAngle * (this.velocity - this.minValue) / (this.maxValue - this.minValue));
        float[] pointer = pointOnCircle(this.needleLength, angle);
        // The tail points the opposite way; for 270 the angle 450 lands straight below the centre,
        // tailLength away.
        float[] tail = pointOnCircle(this.tailLength, angle + 180F);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_orange));
        // Hub size and needle width use int division: radius 381 gives a 47 px hub radius and a 47
        // / 3 = 15 px stroke.
        canvas.drawCircle(centerX, centerY, radius / 8, paint);
        paint.setStrokeWidth(radius / 8 / 3);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_orange));
        canvas.drawLine(pointer[0], pointer[1], centerX, centerY, paint);
        canvas.drawLine(centerX, centerY, tail[0], tail[1], paint);


            // Turning -30 degrees moves the 9 o'clock tick to 150 degrees, the start of the arc;
            // each pass then turns tickAngle clockwise, so tick 17 sits at 150 + 240 = 30 degrees,
            // the end of the arc.
            canvas.rotate(-30, centerX, centerY);
            for(int i=0; i<18; i++) {
                canvas.save();
                tickPaint.setColor(colorForValue(i, colorSteps));
                // Ticks past the progress share of maxValue (20000) turn grey. Progress 10000 gives
                // index 9, so ticks 0-9 keep their colour.
                if (i > (int) (progress / maxValue * 18)) {
                    tickPaint.setColor(Color.GRAY);
                }
                tickPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(centerX - startX, centerY, centerX - startX + lineX, centerY, tickPaint);
                canvas.rotate(tickAngle, centerX, centerY);
            }
        canvas.restore();

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(new PathEffect());
        paint.setShader(null);

        // The restore above pops the save from the last tick pass, which left the rotation at -30
        // + 17 × tickAngle = 210 degrees; adding 150 makes 360, so the caption and box are drawn
        // upright.
        canvas.rotate(150, centerX, centerY);

        // 5. text
        paint.setTextSize(spToPx(16));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Caption centred on centerX, with its baseline 50dp below the centre.
        canvas.drawText("预估借款额度", centerX, centerY + dpToPx(50), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        // Box is 8 × 16sp wide, centred on centerX, and runs from 30dp to 45dp + 16sp below the
        // centre with a 16sp corner radius; STROKE style draws only its outline.
        canvas.drawRoundRect(new RectF(centerX - spToPx(16) * 4, centerY + dpToPx(30),
                        centerX + spToPx(16) * 4, centerY + dpToPx(45) + spToPx(16)),
                spToPx(16), spToPx(16), paint);
    }

    /**
     * Set in onMeasure to radius - 30dp.
     */
    private int needleLength;
    private int tickLength;
    private int offset;
    /**
     * Number of intervals between labels; labels holds labelStep + 1 entries.
     */
    private int labelStep;
    private int scale;
    private int padding;
    private int[] colors;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Applying the largest padding to all four sides keeps the square dial centred.
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);

        int defaultSize = dpToPx(260);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        // Example: width 780, padding 0 and strokeWidth 9 give radius (780 - 18) / 2 = 381.
        radius = (width - padding * 2 - strokeWidth * 2) / 2;
        // Centre is taken from width on both axes, so the dial is laid out as a square of side
        // width. It is set before the end points, which are measured from it.
        centerX = width / 2f;
        centerY = width / 2f;
        float startPoint[] = pointOnCircle(radius, startAngle);
        float endPoint[] = pointOnCircle(radius, startAngle + sweepAngle);

        // Measure Height by getting the max height of arc
        int height = (int) Math.max(startPoint[1], endPoint[1]) + getPaddingTop() + getPaddingBottom();


        setMeasuredDimension(width, height);

        // The bottom edge uses getMeasuredWidth, not the height, which keeps the oval a circle.
        arcBounds.set(getPaddingLeft() + strokeWidth, getPaddingTop() + strokeWidth,
                getMeasuredWidth() - getPaddingRight() - strokeWidth, getMeasuredWidth() - getPaddingBottom() - strokeWidth);

        paint.setTextSize(spToPx(16));
        // The height of "0" at 16sp sets how far the dashed arc sits inside the main arc.
        paint.getTextBounds("0", 0, 1, textBounds);

        dashBounds.set(getPaddingLeft() + arcInset + textBounds.height() + dpToPx(30),
                getPaddingTop() + arcInset + textBounds.height() + dpToPx(30),
                getMeasuredWidth() - getPaddingRight() - arcInset - textBounds.height() - dpToPx(30),
                getMeasuredWidth() - getPaddingBottom() - arcInset - textBounds.height() - dpToPx(30));

        needleLength = radius - dpToPx(30);
        tailLength = dpToPx(25);
    }

    /**
     * Stores the value with no range check and calls invalidate, which must run on the UI thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Ignores a value equal to the current one or outside minValue..maxValue; postInvalidate
     * allows calls from a non-UI thread.
     */
    public void setVelocity(int velocity) {
        if (this.velocity != velocity && velocity >= this.minValue && velocity <= this.maxValue) {
            this.velocity = velocity;
            postInvalidate();
        }
    }
}
