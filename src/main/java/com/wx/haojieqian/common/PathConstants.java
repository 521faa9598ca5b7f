/*
 * Builds the app's storage paths once, at class load, from the external storage root; each
 * directory path ends with a separator so a file name can be appended directly. It also holds two
 * integer constants.
 */
package com.wx.haojieqian.common;

import android.os.Environment;

import java.io.File;

public class PathConstants {
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = externalStorageRoot + File.separator + "haojieqian" + File.separator;
    public static final String imageDir = appDir + "image" + File.separator;
    public static final String logDir = appDir + "log" + File.separator;
    public static final String fileDir = appDir + "file" + File.separator;
    public static final Integer platform = 111;
    public static final Integer pageSize = 10;
}
