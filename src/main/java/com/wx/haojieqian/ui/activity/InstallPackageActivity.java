/*
 * Acts as a trampoline with no UI for installing the downloaded APK. On creation it reads
 * "apkPath" from its intent and opens the system installer on that file through an ACTION_VIEW
 * intent with the APK MIME type. It then cancels all of the app's notifications and shuts the app
 * down through MainApplication.
 */
package com.wx.haojieqian.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.wx.haojieqian.common.MainApplication;
import com.wx.haojieqian.util.FileUriUtil;

import java.io.File;

public class InstallPackageActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installApk();
    }

    private void installApk() {
        //获取intent中的apk路径值
        String apkPath = getIntent().getStringExtra("apkPath");
        // The extra is required, because new File(null) throws NullPointerException.
        File file = new File(apkPath);
        //再创建一个Intent用来开启应用进行安装
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the receiving installer is granted read access to the URI from FileUriUtil.
        // Earlier versions get FLAG_ACTIVITY_NEW_TASK instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        installIntent.setDataAndType(FileUriUtil.getFileUri(this,file),
                "application/vnd.android.package-archive");
        startActivity(installIntent);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        MainApplication.finishAllActivities();
        MainApplication.exitApp();
    }
}
