/*
 * Builds a Uri for a local file. On Android 7.0 and above it returns a content Uri from
 * FileProvider; below that it returns a plain file Uri.
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtil {
    public static Uri getFileUri(Context context, File file) {
        Uri imageUri;
        String auth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            auth = context.getPackageName() + ".fileprovider";
            imageUri = FileProvider.getUriForFile(context, auth, file);
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
}
