/*
 * One shared instance turns each push-service result into a log line. Each of the four handlers
 * labels the operation with its value and passes it to report. report logs at info level for error
 * code 0 and at error level with the code otherwise. The context argument is not used.
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Handles the results of the push service's alias, tag and mobile number operations.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        report("alias " + message.getAlias(), message);
    }

    public void handleTagResult(Context context, JPushMessage message) {
        report("tags " + message.getTags(), message);
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        report("check tag " + message.getCheckTag(), message);
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        report("mobile number " + message.getMobileNumber(), message);
    }

    /**
     * Zero is the only success code; any nonzero code is logged as a failure with its number.
     */
    private void report(String operation, JPushMessage message) {
        if (message.getErrorCode() == 0) {
            Log.i("PushManager", operation + " set");
        } else {
            Log.e("PushManager", operation + " failed, error code " + message.getErrorCode());
        }
    }
}
