// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import android.content.Context;
import android.widget.Toast;

import com.andy.fast.enums.ToastMode;

public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil obtain() {
        return INSTANCE;
    }

    public void Short(Context context, String msg) {
        show(context, msg, ToastMode.SHORT);
    }

    public void show(Context context, String msg, ToastMode mode) {
        Toast.makeText(context, msg, mode == ToastMode.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
