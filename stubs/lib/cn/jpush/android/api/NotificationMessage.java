// Stand-in for the JPush SDK (cn.jpush.android): a small plain substitute, not the real library.
package cn.jpush.android.api;

/**
 * This stub keeps only three of JPush's fields.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
