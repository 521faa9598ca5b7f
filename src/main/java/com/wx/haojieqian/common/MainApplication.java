/*
 * Sets up app-wide services at start, keeps track of every open activity so all of them can be
 * closed at once, and decides what to do about a newer version. onCreate stores the instance that
 * getInstance hands out. It then installs the crash handler, the Glide image loader and the REST
 * client's base URL. Last, it registers lifecycle callbacks that add each created activity to the
 * list and drop it again when the activity is destroyed. finishAllActivities and exitApp walk that
 * list, while handleVersion uses only the context it is given.
 */
package com.wx.haojieqian.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andy.fast.util.BuildUtil;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.util.net.RxRest.RxRestClient;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.VersionBean;
import com.wx.haojieqian.service.UpdateService;
import com.wx.haojieqian.util.GlideImageLoader;
import com.wx.haojieqian.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

    /**
     * Set in onCreate and null before that, so static callers such as finishAllActivities depend
     * on the application having been created.
     */
    private static MainApplication instance;

    // 打开的页面
    private final List<Activity> activities = new ArrayList<>();

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        ImageLoader.init(new GlideImageLoader());
        // The REST client gets its base URL resource here, in Application.onCreate, which runs
        // before any activity can make a request.
        RxRestClient.init(getString(R.string.base_url));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void finishAllActivities() {
        // The loop runs over a copy, so removals made by onActivityDestroyed cannot disturb it.
        for (Activity activity : new ArrayList<>(instance.activities)) {
            activity.finish();
        }
    }

    /**
     * Closes every page and ends the app's own process.
     */
    public static void exitApp() {
        finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    /**
     * A version newer than the installed one asks whether to update, and on yes downloads it with
     * UpdateService; otherwise says it is the latest only when asked from the menu.
     */
    public static void handleVersion(Context context, VersionBean version, boolean fromMenu) {
        // An equal or older server version code counts as current; for example, server code 3
        // against installed code 3 shows nothing unless fromMenu is true.
        if (version.getVersionCode() <= BuildUtil.getAppVersionCode(context)) {
            if (fromMenu) {
                ToastUtil.obtain().Short(context, "已是最新版本");
            }
            return;
        }
        // The dialog cannot be cancelled, so it closes only through the close, back or sure views
        // wired below.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_info, false)
                .cancelable(false)
                .show();
        View view = dialog.getCustomView();
        ((TextView) view.findViewById(R.id.tv_title)).setText("版本更新");
        ((TextView) view.findViewById(R.id.tv_content)).setText("发现新版本 " + version.getVersionName() + "，是否更新？");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.iv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            // The download address reaches UpdateService as the appUrl extra.
            context.startService(new Intent(context, UpdateService.class).putExtra("appUrl", version.getUrl()));
        });
    }
}
