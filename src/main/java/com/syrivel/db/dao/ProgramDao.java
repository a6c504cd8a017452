package com.syrivel.db.dao;

import com.syrivel.db.entity.BaseItem;
import com.syrivel.db.entity.EventItem;
import com.syrivel.db.entity.FootballMatch;
import com.syrivel.db.entity.ReminderItem;

import java.util.List;

/**
 * The row passed to the loaders supplies the season and event id, plus the extra values the lookup
 * needs.
 */
public abstract class ProgramDao {

    @Deprecated
    public EventItem loadChannelInfo(EventItem row) {
        return queryChannelInfo(row.getSeasonId(), row.getEventId());
    }

    @Deprecated
    public ReminderItem loadChannelSummary(ReminderItem row) {
        return queryChannelSummary(row.getSeasonId(), row.getEventId());
    }

    // Event types 3, 5 and 6 are looked up by season and event only; 36 and 37 also by penalties.
    public FootballMatch loadProgramInfo(FootballMatch row) {
        // A null row yields null without any query.
        if (row == null) {
            return null;
        } else if (3 == row.getEventId() || 5 == row.getEventId() || 6 == row.getEventId()) {
            return queryProgramInfo(row.getCount(), row.getEventId());
        } else if (36 == row.getEventId() || 37 == row.getEventId()) {
            return queryProgramInfoDetails(row.getCount(), row.getEventId(), row.getPenaltyA(), row.getPenaltyB());
        } else {
            return queryProgramInfoByKind(row.getCount(), row.getEventId(), row.getScoreA(), row.getScoreB());
        }
    }

    public abstract EventItem queryChannelInfo(int seasonId, int eventId);

    public abstract ReminderItem queryChannelSummary(int seasonId, int eventId);

    public abstract List<FootballMatch> listProgramInfos();

    public abstract List<BaseItem> listProgramEntries(long stamp);

    public abstract BaseItem queryProgramEntryByCode(int categoryId, int eventId, int notificationId);

    public abstract BaseItem queryProgramEntryByName(int categoryId, int eventId, String dataId);

    public abstract FootballMatch queryProgramInfo(int matchId, int eventId);

    public abstract FootballMatch queryProgramInfoByKind(int matchId, int eventId, String localScore, String visitorScore);

    public abstract FootballMatch queryProgramInfoDetails(int matchId, int eventId, String localPenalty, String visitorPenalty);

    public abstract void insertChannelInfo(EventItem row);

    public abstract void insertChannelSummary(ReminderItem row);

    public abstract void insertProgramInfo(FootballMatch row);

    public abstract void insertProgramEntry(BaseItem row);

}
