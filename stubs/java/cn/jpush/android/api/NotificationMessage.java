// Stand-in for the JPush client SDK (cn.jpush.android.api.NotificationMessage): a notification and
// its extras (a JSON string).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
