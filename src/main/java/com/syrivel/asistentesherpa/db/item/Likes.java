package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.Calendar;

/**
 * <p>Entidad que almacena todos los likes que el usuario ha dado en la aplicación.</p>
 */
@Table(name = "Likes")
public class Likes extends CardItem {

    /**
     * Checks whether a like exists for the given card.
     *
     * @param aType card type
     * @param aPrimaryId primary id of the card
     * @param aSecondaryId secondary id of the card
     * @return true if a matching like is stored
     */
    public static boolean exists(final String aType, final String aPrimaryId, final String aSecondaryId) {
        boolean exists = false;
        // A null or empty type or primary id, or a null secondary id, returns false without
        // touching the database; an empty secondary id is still queried.
        if (!StringUtils.isEmpty(aType) && !StringUtils.isEmpty(aPrimaryId) && aSecondaryId != null) {
            try {
                CardItem card = new Select().from(Likes.class)
                        .where("type = ? AND primaryId = ? AND secondaryId = ?", aType, aPrimaryId, aSecondaryId)
                        .executeSingle();
                exists = card != null;
            } catch (Exception ex) {
                SherpaLog.logError("Exception checking if card was hidden.", ex);
            }
        }
        return exists;
    }

    /**
     * Deletes the like stored for the given card.
     *
     * @param aType card type
     * @param aPrimaryId primary id of the card
     * @param aSecondaryId secondary id of the card
     */
    public static void delete(final String aType, final String aPrimaryId, final String aSecondaryId) {
        // Null ids become "" so they match rows stored with empty ids; the type is passed as
        // given.
        new Delete().from(Likes.class).where("type = ? AND primaryId = ? AND secondaryId = ?", aType,
                TextUtils2.nullToEmpty(aPrimaryId), TextUtils2.nullToEmpty(aSecondaryId)).execute();
    }

    /**
     * Deletes all rows older than 2 days.
     */
    public static void deleteAll() {
        try {
            Calendar twoDaysAgo = Calendar.getInstance();
            // Despite its name, deleteAll only removes likes whose stamp is more than two days
            // before now, e.g. a call on day 10 removes stamps from before day 8 at the same hour.
            twoDaysAgo.add(Calendar.DATE, -2);
            new Delete().from(Likes.class).where("stamp < ?", twoDaysAgo.getTimeInMillis()).execute();
        } catch (Exception ex) {
            SherpaLog.logError("Error deleteAll", ex);
        }
    }
}
