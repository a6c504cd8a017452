/*
 * Content that also carries an int id for its notification.
 */
package pa.sher.common.data.model;

public interface NotifiableContent extends Content {
    int getNotificationUniqueId();
}
