/*
 * Turns a TextView into a countdown. Each tick shows the remaining whole seconds plus the suffix
 * and makes the view grey and unclickable. On finish it shows finishText, makes the view clickable
 * again and restores the orange colour and clickable background.
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wx.haojieqian.R;

public class SmsCodeTimer extends CountDownTimer{

    private TextView textView;
    private Context context;
    private String suffix;//秒的文字
    private String finishText; //倒计时结束的文字
    /**
     * @param context
     * @param tv 控件
     * @param millisInFuture 倒计时时长
     * @param countDownInterval 时间间隔
     */
    public SmsCodeTimer(Context context, TextView tv, long millisInFuture, long countDownInterval,String suffix,String finishText) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        textView = tv;
        this.suffix=suffix;
        this.finishText = finishText;
    }

    /**
     * 倒计时结束后调用的方法
     */
    @Override
    public void onFinish() {
        // Stops the timer, then undoes the text, clickability, colour and background set during
        // the ticks.
        cancel();
        textView.setText(finishText);
        textView.setClickable(true);
        textView.setTextColor(ContextCompat.getColor(context, R.color.login_code_orange));
        textView.setBackgroundResource(R.drawable.btn_yan_bg_canclick);
    }
    /**
     * @param l 倒计时中
     */
    @Override
    public void onTick(long l) {
        textView.setClickable(false);//重置textView属性
        // Integer division truncates: with 59600 ms left, the text is "59" followed by the suffix.
        textView.setText(l/1000+suffix);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
        textView.setBackgroundResource(R.drawable.btn_yan_bg_noclick);

        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_deep));
        // Colours only characters 0 to 2, which is the seconds part while 10 or more seconds
        // remain. The text must be at least two characters long.
        spannableString.setSpan(colorSpan, 0 , 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
