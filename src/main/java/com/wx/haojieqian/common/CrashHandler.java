/*
 * Installs itself as the process-wide handler for uncaught exceptions and, on a crash, gathers
 * device details into a shared map and writes them, with the full cause chain, to a timestamped
 * file under PathConstants.logDir, then exits the app. init must run first, since it stores the
 * Context that collectDeviceInfo passes to the permission request and device lookups, and it saves
 * the previous default handler. The single instance is created eagerly and reached through
 * getInstance.
 */
package com.wx.haojieqian.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.andy.fast.util.BuildUtil;
import com.wx.haojieqian.util.DeviceUtil;
import com.wx.haojieqian.util.PermissionUtil;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局错误处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static String logDir = PathConstants.logDir;

    /**
     * Built when the class loads; the private constructor keeps this the only instance.
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * Filled by collectDeviceInfo and read by saveCrashLog; it is never cleared, so a later crash
     * overwrites entries with the same key and keeps the rest.
     */
    private Map<String, Object> deviceInfo = new HashMap<String, Object>();

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * The handler installed before init replaced it; used only when handleCrash returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    private CrashHandler() {
    }

    /**
     * Returns the file name whenever no exception is thrown, even when storage is not mounted and
     * nothing is written; returns null only if building the name or writing the file throws.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer ret = new StringBuffer();

        for (Map.Entry<String, Object> entry : deviceInfo.entrySet()) {
            ret.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = ex;
        // Prints the throwable, then its cause, then that cause's cause, until getCause returns
        // null.
        do {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        } while (cause != null);
        printWriter.close();
        String result = writer.toString();
        ret.append(result);
        try {
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            String time = dateFormat.format(new Date());
            // Gives names like crash-<yyyy-MM-dd-HH-mm-ss>-times-<epoch millis>.log; the
            // millisecond suffix separates crashes within the same second.
            String fileName = "crash-" + time + "-times-"
                    + System.currentTimeMillis() + ".log";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(logDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // logDir already ends with a separator, so plain concatenation puts the file
                // inside it.
                File crashLog = new File(logDir + fileName);
                if (!crashLog.exists()) {
                    crashLog.createNewFile();
                }
                try (FileOutputStream fos = new FileOutputStream(logDir + fileName)) {
                    fos.write(ret.toString().getBytes());
                }
            }
            return fileName;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
        }
        return null;
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns false only for a null throwable; otherwise it returns true even if writing the log
     * failed, which decides whether uncaughtException defers to the previous handler.
     */
    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }

        collectDeviceInfo();

        saveCrashLog(ex);

        return true;
    }

    public void collectDeviceInfo() {
        try {
            // Requests the phone permission group; the identifiers are stored only inside
            // onGranted, while denial or a rationale leaves the map untouched.
            PermissionUtil.requestPermissions(context, new PermissionUtil.PermissionCallback() {
                @Override
                public void onRationale(Context context, List<String> permissions, RequestExecutor executor) {

                }

                @Override
                public void onGranted(List<String> permissions) {
                    String imsi = BuildUtil.getIMSI(context);
                    String imei = DeviceUtil.getImei(context);
                    String phoneNumber = BuildUtil.getPhoneNumber(context);
                    String appversionName = BuildUtil.getAppVersionName(context);
                    int appversionCode = BuildUtil.getAppVersionCode(context);
                    String osVersionName = BuildUtil.getAndroidVersionName();
                    int osVersionCode = BuildUtil.getAndroidVersionCode();
                    deviceInfo.put("IMSI", imsi);
                    deviceInfo.put("IMEI", imei);
                    deviceInfo.put("phoneNumber", phoneNumber);
                    deviceInfo.put("appversionName", appversionName);
                    deviceInfo.put("appversionCode", appversionCode);
                    deviceInfo.put("osVersionName", osVersionName);
                    deviceInfo.put("osVersionCode", osVersionCode);
                }

                @Override
                public void onDenied(List<String> permissions) {

                }
            }, new String[][]{Permission.Group.PHONE});
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Reads every declared field of Build by reflection with a null target, which works for
        // static fields; an instance field or a null value throws, which is logged and that field
        // skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Defers to the previous handler only when handleCrash returned false and one exists;
        // every other case, including a null throwable with no previous handler, exits through
        // MainApplication.exitApp.
        if (!handleCrash(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            MainApplication.exitApp();
        }
    }
}
