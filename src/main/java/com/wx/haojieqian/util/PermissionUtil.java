package com.wx.haojieqian.util;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Wraps AndPermission so callers receive the rationale, granted and denied results through one
 * callback object.
 */
public class PermissionUtil {

    /**
     * 权限请求回调
     */
    public interface PermissionCallback {
        /**
         * The executor lets the implementer continue or cancel the request after showing the
         * rationale.
         */
        void onRationale(Context context, List<String> permissions, RequestExecutor executor);
        void onGranted2(List<String> permissions);
        void onDenied2(List<String> permissions);
    }

    //申请权限
    public static void requestPermissions(Context activity, PermissionCallback callback, String[]... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .rationale((context, permissions1, executor) -> notifyRationale(callback, context, permissions1, executor))
                .onGranted(permissions12 -> notifyGranted(callback, permissions12))
                .onDenied(permissions13 -> notifyDenied(callback, permissions13))
                .start();
    }

    private static void notifyRationale(PermissionCallback callback, Context context, List<String> permissions, RequestExecutor executor) {
        callback.onRationale(context, permissions, executor);
    }

    private static void notifyGranted(PermissionCallback callback, List<String> permissions) {
        callback.onGranted2(permissions);

    }

    private static void notifyDenied(PermissionCallback callback, List<String> permissions) {
        callback.onDenied2(permissions);
    }

}
