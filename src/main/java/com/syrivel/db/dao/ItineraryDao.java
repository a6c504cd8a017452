package com.syrivel.db.dao;

import java.util.List;

import com.syrivel.db.entity.SportChannelEntity;
import com.syrivel.db.entity.SportEvent;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.entity.SportScorer;
import com.syrivel.db.entity.SportStatistic;
import com.syrivel.db.model.MatchDetail;

/**
 * Data Access Object (DAO) for managing MatchDetail and all related entities.
 */
public abstract class ItineraryDao {

    /**
     * Inserts a match and all its children, linking each child to the match id.
     *
     * @param detail the match to insert
     */
    public void saveMatch(MatchDetail detail) {
        // The header must be saved first, because saveHeader writes the generated id into detail
        // before the children read it through getId.
        saveHeader(detail);
        for (SportChannelEntity channel : detail.getChannels()) {
            // Each child is linked to the parent match id before its own insert, and its generated
            // id is then stored on the child.
            channel.setChannelId(detail.getId());
            saveChannel(channel);
        }
        for (SportEvent event : detail.getEvents()) {
            event.setRelatedId(detail.getId());
            saveEvent(event);
        }
        for (SportScorer scorer : detail.getScorers()) {
            scorer.setRelatedId(detail.getId());
            saveScorer(scorer);
        }
        for (SportStatistic statistic : detail.getStatistics()) {
            statistic.setRelatedId(detail.getId());
            saveStatistic(statistic);
        }
    }

    /**
     * Updates a match and all its children.
     *
     * @param detail the match to update
     */
    public void updateMatch(MatchDetail detail) {
        // Unlike saveMatch, this does not set relatedId on the children. Each child keeps
        // whatever link it already holds.
        updateHeader(detail);
        for (SportChannelEntity channel : detail.getChannels()) {
            updateChannel(channel);
        }
        for (SportEvent event : detail.getEvents()) {
            updateEvent(event);
        }
        for (SportScorer scorer : detail.getScorers()) {
            updateScorer(scorer);
        }
        for (SportStatistic statistic : detail.getStatistics()) {
            updateStatistic(statistic);
        }
    }

    /**
     * Inserts a channel and stores its generated ID.
     *
     * @param channel the channel to insert
     */
    public void saveChannel(SportChannelEntity channel) {
        // Writing the generated id back lets a later update call target the row that was just
        // inserted.
        long id = insertChannel(channel);
        channel.setId(id);
    }

    /**
     * Inserts a match header and stores its generated ID.
     *
     * @param header the match to insert
     */
    public void saveHeader(SportMatch header) {
        // saveMatch depends on this id being set before it links the children to
        // detail.getId().
        long id = insertHeader(header);
        header.setId(id);
    }

    /**
     * Inserts an event and stores its generated ID.
     *
     * @param event the event to insert
     */
    public void saveEvent(SportEvent event) {
        long id = insertEvent(event);
        event.setId(id);
    }

    /**
     * Inserts a scorer and stores its generated ID.
     *
     * @param scorer the scorer to insert
     */
    public void saveScorer(SportScorer scorer) {
        long id = insertScorer(scorer);
        scorer.setId(id);
    }

    /**
     * Inserts a statistic and stores its generated ID.
     *
     * @param statistic the statistic to insert
     */
    public void saveStatistic(SportStatistic statistic) {
        long id = insertStatistic(statistic);
        statistic.setId(id);
    }

    /**
     * Deletes all stored data, then inserts the given matches.
     *
     * @param details list of matches to insert
     */
    public void saveAll(List<MatchDetail> details) {
        // Every existing match and child row is deleted first, so an empty list leaves all tables
        // empty. Rows are not merged with the stored data.
        refreshAll();
        for (MatchDetail detail : details) {
            saveMatch(detail);
        }
    }

    //----------------------------------------------------------
    // Update operations
    //----------------------------------------------------------

    /**
     * Updates an existing channel in the database.
     *
     * @param channel the channel to update
     */
    protected abstract void updateChannel(SportChannelEntity channel);

    /**
     * Updates an existing match header in the database.
     *
     * @param header the match to update
     */
    protected abstract void updateHeader(SportMatch header);

    /**
     * Updates an existing event in the database.
     *
     * @param event the event to update
     */
    protected abstract void updateEvent(SportEvent event);

    /**
     * Updates an existing scorer in the database.
     *
     * @param scorer the scorer to update
     */
    protected abstract void updateScorer(SportScorer scorer);

    /**
     * Updates an existing statistic in the database.
     */
    protected abstract void updateStatistic(SportStatistic statistic);

    //----------------------------------------------------------
    // Query operations
    //----------------------------------------------------------

    /**
     * Retrieves all matches.
     *
     * @return a list of MatchDetail
     */
    public abstract List<MatchDetail> listMatches();

    /**
     * Retrieves a match by its ID.
     *
     * @param matchId the ID of the match
     * @return the matching MatchDetail
     */
    public abstract MatchDetail findMatch(int matchId);

    /**
     * Retrieves matches for the given name.
     *
     * @param name the name criteria
     * @return a list of matching MatchDetail
     */
    public abstract List<MatchDetail> findByName(String name);

    //----------------------------------------------------------
    // Insert operations (raw)
    //----------------------------------------------------------

    /**
     * Inserts a channel entity.
     *
     * @param channel the channel entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertChannel(SportChannelEntity channel);

    /**
     * Inserts a match header entity.
     *
     * @param header the match entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertHeader(SportMatch header);

    /**
     * Inserts an event entity.
     *
     * @param event the event entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertEvent(SportEvent event);

    /**
     * Inserts a scorer entity.
     *
     * @param scorer the scorer entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertScorer(SportScorer scorer);

    /**
     * Inserts a statistic entity and returns its generated id, which saveStatistic stores on the
     * object.
     */
    protected abstract long insertStatistic(SportStatistic statistic);

    //----------------------------------------------------------
    // Deletion operations
    //----------------------------------------------------------

    /**
     * Deletes all channels.
     */
    protected abstract void clearChannels();

    /**
     * Deletes all events.
     */
    protected abstract void clearEvents();

    /**
     * Deletes all scorers.
     */
    protected abstract void clearScorers();

    /**
     * Deletes all statistics.
     */
    protected abstract void clearStatistics();

    /**
     * Deletes all matches and their related entries.
     */
    public void refreshAll() {
        // Matches are cleared first, followed by channels, events, scorers and statistics in that
        // order.
        clearMatches();
        clearChannels();
        clearEvents();
        clearScorers();
        clearStatistics();
    }

    /**
     * Deletes all matches.
     */
    protected abstract void clearMatches();
}
