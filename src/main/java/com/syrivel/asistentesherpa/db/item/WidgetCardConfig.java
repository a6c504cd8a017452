/*
 * Stores how one card type is shown in a widget: the item count, an importance flag and the card
 * type id, linked to its WidgetConfig row. The CardType object is not a column; it is resolved
 * lazily from the stored id. Instances are built from a server CardConfig or copied from another
 * config, and the widget link must then be set separately.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.core.sherpabeans.cardorder.v3.CardConfig;

import org.simpleframework.xml.Transient;

@Table(name = "WidgetCardConfig")
public class WidgetCardConfig extends Model {

    /**
     * Deleting or updating the owning widget row cascades to this row.
     */
    @Column(name = "widget", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private WidgetConfig widget;

    /**
     * Default used when no count is given.
     */
    @Column(name = "items")
    private int numItems = Integer.MAX_VALUE;

    @Column(name = "important")
    private Boolean isImportant = false;

    @Column(name = "cardType")
    private int cardType;

    /**
     * Not a column, so it is empty after loading from the database until getCard fills it.
     */
    @Transient
    private CardType card;

    public WidgetCardConfig() {
        super();
    }

    /**
     * Copies the card fields but not the widget link, so setWidget is needed before saving the
     * copy.
     */
    public WidgetCardConfig(WidgetCardConfig config) {
        super();

        this.cardType = config.getCardType();
        this.card = config.getCard();
        this.numItems = config.getNumItems();
        this.isImportant = config.isImportant();
    }

    public WidgetCardConfig(CardConfig config) {
        super();

        this.cardType = config.getCardType();
        this.card = CardType.fromId(this.cardType);
        this.numItems = config.getNumItems();

        // A missing importance value in the source becomes false.
        this.isImportant = config.isImportant() != null ? config.isImportant() : false;
    }

    public static void deleteAll() {
        new Delete().from(WidgetCardConfig.class).execute();
    }

    public WidgetConfig getWidget() {
        return widget;
    }

    public void setWidget(WidgetConfig widget) {
        this.widget = widget;
    }

    public int getCardType() {
        return cardType;
    }

    public int getNumItems() {
        return numItems;
    }

    public Boolean isImportant() {
        return isImportant;
    }

    public CardType getCard() {
        // Resolves on first use and caches the result, because rows read from the database carry
        // only cardType.
        if (this.card == null) {
            this.card = CardType.fromId(this.cardType);
        }
        return card;
    }

    public void setCard(CardType card) {
        this.card = card;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the Model hash, then mixes in type, importance (1231 or 1237, as
        // Boolean.hashCode uses) and item count.
        int result = super.hashCode();
        result = prime * result + cardType;
        result = prime * result + (isImportant ? 1231 : 1237);
        result = prime * result + numItems;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Model equality must hold first; only then are the card fields compared.
        if (!super.equals(obj)) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        WidgetCardConfig other = (WidgetCardConfig) obj;
        if (cardType != other.cardType) {
            return false;
        }

        if (isImportant != other.isImportant) {
            return false;
        }

        if (numItems != other.numItems) {
            return false;
        }

        return true;
    }
}
