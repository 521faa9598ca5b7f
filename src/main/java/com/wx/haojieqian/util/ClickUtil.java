/*
 * Debounces clicks: isFastClick accepts a click only when more than 2000 ms have passed since the
 * last accepted click.
 */
package com.wx.haojieqian.util;

/**
 * 防止点击过快
 */
public class ClickUtil {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
