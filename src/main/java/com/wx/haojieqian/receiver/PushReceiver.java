/*
 * Receives the JPush SDK's callbacks and routes them to the app. Results of alias, tag, tag-check
 * and mobile-number operations go to the PushManager singleton before the superclass handles them.
 * Tapping a notification opens PushActivity with its title, content and extras copied into a
 * Bundle. Taps on notification action buttons are logged by which extra they carry. Connection,
 * registration, command, arrival and dismissal events are only logged, and custom messages are
 * logged and then passed to a private helper.
 */
package com.wx.haojieqian.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.wx.haojieqian.ui.activity.PushActivity;
import com.wx.haojieqian.util.PushManager;

public class PushReceiver extends JPushMessageReceiver {
    private void showCustomMessage(Context context, CustomMessage customMessage) {



    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // PushManager sees the result before the base receiver does. The tag, check-tag and
        // mobile-number callbacks below use the same order.
        PushManager.getInstance().handleAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("PushMessageReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageReceiver", "[onMessage] " + customMessage);
        showCustomMessage(context, customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager.getInstance().handleMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The tapped button's identifier arrives as a string extra under the SDK's key. If the key
        // is absent the value is null, which the first branch handles.
        String actionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (actionExtra == null) {
            Log.d("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        } else if (actionExtra.equals("my_extra1")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (actionExtra.equals("my_extra2")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (actionExtra.equals("my_extra3")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageOpened] " + notificationMessage);
        // Any failure while building or launching the intent is caught and discarded, so a tap
        // that cannot open PushActivity raises no error.
        try {
            //打开自定义的Activity
            Intent pushIntent = new Intent(context, PushActivity.class);
            Bundle bundle = new Bundle();
            // The Bundle keys match JPush's own intent extra names, so PushActivity must read
            // these exact keys.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            bundle.putString("cn.jpush.android.EXTRA", notificationMessage.notificationExtras);
            pushIntent.putExtras(bundle);
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(pushIntent);

        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("PushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
