package pa.sher.common.notification;

/**
 * What the notification receiver needs to show an item in the status bar: the ids that group and
 * identify the notification, and its two status bar texts.
 */
public interface NotificationInfo {
    int getNotificationFlowId();

    int getNotificationUniqueId();

    String getStatusBarTitle();

    String getStatusBarSubtitle();
}
