/*
 * Reads the UMENG_CHANNEL meta-data value, which ProtocolActivity appends as its channel query
 * parameter; a failed package lookup gives an empty string.
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtil {
    public static String getChannel(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
