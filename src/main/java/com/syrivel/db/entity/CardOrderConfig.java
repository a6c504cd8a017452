/*
 * Display settings for one card type: its type, maximum item count, importance flag and an order
 * value. It is built either from a CardConfig, or empty through the no-argument constructor and
 * then filled with setters. Equality and hashing use only type, important and maxItems. Two
 * configs that differ only in order or id therefore count as equal.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.cardorder.v3.CardConfig;

/**
 * Manejo de items para la base datos de la clase CardOrder.
 */
public class CardOrderConfig {

    @JsonIgnore
    protected long id;

    private int type;
    private Long order;
    /**
     * Defaults to the largest int, so the item count is effectively unbounded until it is set.
     */
    private int maxItems = Integer.MAX_VALUE;
    private Boolean important = Boolean.FALSE;

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public Long getOrder() {
        return order;
    }

    public Boolean getImportant() {
        return important;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class, so an instance of a subclass never equals a CardOrderConfig.
        if (CardOrderConfig.class != obj.getClass())
            return false;
        CardOrderConfig other = (CardOrderConfig) obj;
        if (type != other.type)
            return false;
        if (important != other.important)
            return false;
        if (maxItems != other.maxItems)
            return false;
        return true;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImportant(Boolean important) {
        this.important = important;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + type;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + ((important == true) ? 1231 : 1237);
        result = prime * result + maxItems;
        return result;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setOrder(Long order) {
        this.order = order;
    }


    public CardOrderConfig(CardConfig config) {
        type = config.getCardType();
        maxItems = config.getNumItems();
        // A null importance from the config becomes false. For example, type 3, 5 items and null
        // importance give important = false.
        important = config.isImportant() != null ? config.isImportant() : false;
    }

    /**
     * Leaves the defaults: type 0, order null, maxItems at its maximum and important false.
     */
    public CardOrderConfig() {
    }

}
