/*
 * Looks up and removes rows of the HiddenInformation table through ActiveAndroid query builders.
 * Rows are keyed by a type plus a primary and a secondary id. The two lookups return false instead
 * of throwing on bad input or query errors, while delete and getByType let exceptions reach the
 * caller. deleteOldEntries purges rows whose stamp is more than two days in the past.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.core.util.StringUtils;

import java.util.Calendar;
import java.util.List;

@Table(name = "HiddenInformation")
public class HiddenInformation extends CardItem{

    /**
     * Rejects an empty type or primary id, but rejects the secondary id only when it is null, so
     * an empty string can serve when there is no secondary key.
     */
    public static boolean exists(String type, String primaryId, String secondaryId){
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(primaryId) || secondaryId==null) return false;

        try{
            return new Select().from(HiddenInformation.class).where("type = ? AND primaryId = ? AND secondaryId = ?", type, primaryId, secondaryId).executeSingle()!=null;
        }catch (Exception e) {
            SherpaLog.logError("Exception checking if card was hidden.", e);
            return false;
        }
    }

    /**
     * Same match as exists plus stamp >= the given value, so a row stamped exactly at stamp counts
     * as newer.
     */
    public static boolean existsNewer(String type, String primaryId, String secondaryId, long stamp){
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(primaryId) || secondaryId==null) return false;

        try{
            return new Select().from(HiddenInformation.class).where("type = ? AND primaryId = ? AND secondaryId = ? AND stamp >= ?", type, primaryId, secondaryId, stamp).executeSingle()!=null;
        }catch (Exception e) {
            SherpaLog.logError("Exception checking if card was hidden.", e);
            return false;
        }
    }

    /**
     * Unlike the lookups there is no input check and no catch, so any query failure reaches the
     * caller.
     */
    public static void delete(String type, String primaryId, String secondaryId){
        new Delete().from(HiddenInformation.class).where("type = ? AND primaryId = ? AND secondaryId = ?", type, primaryId, secondaryId).execute();
    }

    public static void deleteOldEntries() {
        try {
            Calendar cal = Calendar.getInstance();
            // The cutoff is now minus two calendar days, in milliseconds; run at noon, it removes
            // rows stamped before noon two days earlier.
            cal.add(Calendar.DATE, -2);
            new Delete().from(HiddenInformation.class).where("stamp < ?", cal.getTimeInMillis()).execute();
        } catch (Exception e) {
            SherpaLog.logError("Error deleteAll", e);
        }
    }

    public static List<HiddenInformation> getByType(String type){
        return new Select().from(HiddenInformation.class).where("type = ?", type).execute();
    }
}
