/*
 * Keeps restaurants and their opening-hour TimeRange rows in step. Inserts write the restaurant
 * first and use its generated id as the group id of each range. Updates rewrite both the
 * restaurant and its ranges, and replaceAll clears everything, then reinserts.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.Restaurant;
import com.syrivel.db.entity.TimeRange;
import com.syrivel.db.model.RestaurantWithHours;

import java.util.List;

public abstract class RestaurantDao {

    public void clearAll() {
        // Hours are cleared before restaurants; both run on every call.
        clearHours();
        clearRestaurants();
    }

    protected abstract void clearHours();

    protected abstract void clearRestaurants();

    protected abstract long insertRestaurantRow(Restaurant restaurant);

    protected abstract void updateRestaurantRow(Restaurant restaurant);

    protected abstract void updateHoursRow(TimeRange range);

    protected abstract long insertHoursRow(TimeRange range);

    public abstract List<RestaurantWithHours> getAllRestaurants();

    public void insertRestaurant(RestaurantWithHours restaurant) {
        // The parent row must be inserted first because its returned id becomes the groupId of
        // every range, and each range then receives its own returned id. For example, parent id 7
        // gives every range groupId 7.
        long parentId = insertRestaurantRow(restaurant);
        restaurant.setId(parentId);
        for (TimeRange range : restaurant.getHours()) {
            range.setGroupId(parentId);
            long childId = insertHoursRow(range);
            range.setRecordId(childId);
        }
    }

    public void updateRestaurant(RestaurantWithHours restaurant) {
        updateRestaurantRow(restaurant);
        for (TimeRange range : restaurant.getHours()) {
            updateHoursRow(range);
        }
    }

    public void replaceAll(List<RestaurantWithHours> restaurants) {
        clearAll();
        for (RestaurantWithHours r : restaurants) {
            insertRestaurant(r);
        }
    }
}
