/*
 * Wraps an AndPermission runtime request and forwards its three outcomes (rationale, granted and
 * denied) to a single PermissionCallback.
 */
package com.wx.haojieqian.util;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PermissionUtil {

    /**
     * 权限请求回调
     */
    public interface PermissionCallback {
        /**
         * Called when the library wants the request explained first; the caller uses the executor
         * to continue or cancel the request.
         */
        void onRationale(Context context, List<String> permissions, RequestExecutor executor);
        void onGranted(List<String> permissions);
        void onDenied(List<String> permissions);
    }

    //申请权限
    public static void requestPermissions(Context activity, PermissionCallback callback, String[]... permissions) {
        // Each String[] argument is a permission group. Results arrive asynchronously after
        // start(). The callback must be non-null, because each listener calls it directly when
        // fired.
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .rationale((context, requested, executor) -> notifyRationale(callback, context, requested, executor))
                .onGranted(granted -> notifyGranted(callback, granted))
                .onDenied(denied -> notifyDenied(callback, denied))
                .start();
    }

    private static void notifyRationale(PermissionCallback callback, Context context, List<String> permissions, RequestExecutor executor) {
        callback.onRationale(context, permissions, executor);
    }

    private static void notifyGranted(PermissionCallback callback, List<String> permissions) {
        callback.onGranted(permissions);

    }

    private static void notifyDenied(PermissionCallback callback, List<String> permissions) {
        callback.onDenied(permissions);
    }

}
