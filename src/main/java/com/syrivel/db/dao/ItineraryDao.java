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
    public void saveItinerary(MatchDetail detail) {
        // The header must be saved first, because saveHeader writes the generated id into detail
        // before the children read it through getId.
        saveHeader(detail);
        for (SportChannelEntity leg : detail.getChannels()) {
            // Each child is linked to the parent match id before its own insert, and its generated
            // id is then stored on the child.
            leg.setChannelId(detail.getId());
            saveLeg(leg);
        }
        for (SportEvent node : detail.getEvents()) {
            node.setRelatedId(detail.getId());
            saveNode(node);
        }
        for (SportScorer stop : detail.getScorers()) {
            stop.setRelatedId(detail.getId());
            saveStop(stop);
        }
        for (SportStatistic waypoint : detail.getStatistics()) {
            waypoint.setRelatedId(detail.getId());
            saveWaypoint(waypoint);
        }
    }

    /**
     * Updates a match and all its children.
     *
     * @param detail the match to update
     */
    public void updateItinerary(MatchDetail detail) {
        // Unlike saveItinerary, this does not set relatedId on the children. Each child keeps
        // whatever link it already holds.
        updateHeader(detail);
        for (SportChannelEntity leg : detail.getChannels()) {
            updateLeg(leg);
        }
        for (SportEvent node : detail.getEvents()) {
            updateNode(node);
        }
        for (SportScorer stop : detail.getScorers()) {
            updateStop(stop);
        }
        for (SportStatistic waypoint : detail.getStatistics()) {
            updateWaypoint(waypoint);
        }
    }

    /**
     * Inserts a channel and stores its generated ID.
     *
     * @param leg the channel to insert
     */
    public void saveLeg(SportChannelEntity leg) {
        // Writing the generated id back lets a later update call target the row that was just
        // inserted.
        long id = insertLeg(leg);
        leg.setId(id);
    }

    /**
     * Inserts a match header and stores its generated ID.
     *
     * @param header the match to insert
     */
    public void saveHeader(SportMatch header) {
        // saveItinerary depends on this id being set before it links the children to
        // detail.getId().
        long id = insertHeader(header);
        header.setId(id);
    }

    /**
     * Inserts an event and stores its generated ID.
     *
     * @param node the event to insert
     */
    public void saveNode(SportEvent node) {
        long id = insertNode(node);
        node.setId(id);
    }

    /**
     * Inserts a scorer and stores its generated ID.
     *
     * @param stop the scorer to insert
     */
    public void saveStop(SportScorer stop) {
        long id = insertStop(stop);
        stop.setId(id);
    }

    /**
     * Inserts a statistic and stores its generated ID.
     *
     * @param waypoint the statistic to insert
     */
    public void saveWaypoint(SportStatistic waypoint) {
        long id = insertWaypoint(waypoint);
        waypoint.setId(id);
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
            saveItinerary(detail);
        }
    }

    //----------------------------------------------------------
    // Update operations
    //----------------------------------------------------------

    /**
     * Updates an existing channel in the database.
     *
     * @param leg the channel to update
     */
    protected abstract void updateLeg(SportChannelEntity leg);

    /**
     * Updates an existing match header in the database.
     *
     * @param header the match to update
     */
    protected abstract void updateHeader(SportMatch header);

    /**
     * Updates an existing event in the database.
     *
     * @param node the event to update
     */
    protected abstract void updateNode(SportEvent node);

    /**
     * Updates an existing scorer in the database.
     *
     * @param stop the scorer to update
     */
    protected abstract void updateStop(SportScorer stop);

    /**
     * Updates an existing statistic in the database.
     */
    protected abstract void updateWaypoint(SportStatistic waypoint);

    //----------------------------------------------------------
    // Query operations
    //----------------------------------------------------------

    /**
     * Retrieves all matches.
     *
     * @return a list of MatchDetail
     */
    public abstract List<MatchDetail> listItineraries();

    /**
     * Retrieves a match by its ID.
     *
     * @param itineraryId the ID of the match
     * @return the matching MatchDetail
     */
    public abstract MatchDetail findItinerary(int itineraryId);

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
     * @param leg the channel entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertLeg(SportChannelEntity leg);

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
     * @param node the event entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertNode(SportEvent node);

    /**
     * Inserts a scorer entity.
     *
     * @param stop the scorer entity to insert
     * @return the inserted entity's generated ID
     */
    protected abstract long insertStop(SportScorer stop);

    /**
     * Inserts a statistic entity and returns its generated id, which saveWaypoint stores on the
     * object.
     */
    protected abstract long insertWaypoint(SportStatistic waypoint);

    //----------------------------------------------------------
    // Deletion operations
    //----------------------------------------------------------

    /**
     * Deletes all channels.
     */
    protected abstract void clearLegs();

    /**
     * Deletes all events.
     */
    protected abstract void clearNodes();

    /**
     * Deletes all scorers.
     */
    protected abstract void clearStops();

    /**
     * Deletes all statistics.
     */
    protected abstract void clearWaypoints();

    /**
     * Deletes all matches and their related entries.
     */
    public void refreshAll() {
        // Matches are cleared first, followed by channels, events, scorers and statistics in that
        // order.
        clearItineraries();
        clearLegs();
        clearNodes();
        clearStops();
        clearWaypoints();
    }

    /**
     * Deletes all matches.
     */
    protected abstract void clearItineraries();
}
