/*
 * Looks up and inserts notification and history records for several sports through abstract
 * queries. The load methods take a filled-in row, pull its key fields out, pass them to the
 * matching query and return what that query finds.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.BaseItem;
import com.syrivel.db.entity.EventItem;
import com.syrivel.db.entity.FootballMatch;
import com.syrivel.db.entity.ReminderItem;

import java.util.List;

public abstract class ProgramDao {

    @Deprecated
    public EventItem loadF1Notification(EventItem row) {
        return queryF1Notification(row.getSeasonId(), row.getEventId());
    }

    @Deprecated
    public ReminderItem loadMotoNotification(ReminderItem row) {
        return queryMotoNotification(row.getSeasonId(), row.getEventId());
    }

    // Event types 3, 5 and 6 are looked up by season and event only; 36 and 37 also by penalties.
    public FootballMatch loadSoccerNotification(FootballMatch row) {
        // A null row returns null without running any query.
        if (row == null) {
            return null;
        } else if (3 == row.getEventId() || 5 == row.getEventId() || 6 == row.getEventId()) {
            // The row's count is passed as the match id parameter, here and in both branches
            // below.
            return querySoccerNotification(row.getCount(), row.getEventId());
        } else if (36 == row.getEventId() || 37 == row.getEventId()) {
            return querySoccerNotificationByPenalties(row.getCount(), row.getEventId(), row.getPenaltyA(), row.getPenaltyB());
        } else {
            // Any other event id, such as 10, is matched on the two scores.
            return querySoccerNotificationByScore(row.getCount(), row.getEventId(), row.getScoreA(), row.getScoreB());
        }
    }

    public abstract EventItem queryF1Notification(int seasonId, int eventId);

    public abstract ReminderItem queryMotoNotification(int seasonId, int eventId);

    public abstract List<FootballMatch> listSoccerNotifications();

    public abstract List<BaseItem> listHistoryEntries(long stamp);

    /**
     * Two ways to find one history entry within a category and event: by a numeric notification
     * id, or by a string data id.
     */
    public abstract BaseItem queryHistoryEntryByNotificationId(int categoryId, int eventId, int notificationId);

    public abstract BaseItem queryHistoryEntryByDataId(int categoryId, int eventId, String dataId);

    public abstract FootballMatch querySoccerNotification(int matchId, int eventId);

    public abstract FootballMatch querySoccerNotificationByScore(int matchId, int eventId, String localScore, String visitorScore);

    public abstract FootballMatch querySoccerNotificationByPenalties(int matchId, int eventId, String localPenalty, String visitorPenalty);

    public abstract void insertF1Notification(EventItem row);

    public abstract void insertMotoNotification(ReminderItem row);

    public abstract void insertSoccerNotification(FootballMatch row);

    public abstract void insertHistoryEntry(BaseItem row);

}
