package com.wx.haojieqian.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    /**
     * The device's IMEI, or null where the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            // The SecurityException is swallowed, so callers must handle null.
            return null;
        }
    }
}
