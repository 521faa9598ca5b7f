// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device and app facts for the crash report; a value the app may not read is null.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class BuildUtil {
    public static String getIMSI(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            return telephony(context).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAndroidVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
