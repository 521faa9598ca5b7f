// Stand-in for the JPush SDK (cn.jpush.android): a small plain substitute, not the real library.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only opened and received notifications reach callbacks in this stub, built from three
        // extras; the real SDK also calls onRegister, onMessage, onConnected and the other
        // callbacks.
        String action = intent == null ? null : intent.getAction();
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            onNotifyMessageOpened(context, toMessage(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            onNotifyMessageArrived(context, toMessage(intent));
        }
    }

    private static NotificationMessage toMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
