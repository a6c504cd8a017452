package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.log.SherpaLog;

import java.util.Calendar;
import java.util.List;

/**
 * <p>Historial de diferentes búsquedas.</p>
 *
 * <p>Cuando se realiza una búsqueda (en el cuadro de la aplicación o por dictado),
 * se mete la frase o palabra(s) que se ha buscado para después poder presentar a
 * través de las sugerencias las búsquedas más frecuentes o las últimas realizadas.</p>
 */
@Table(name = "QueryHistory")
public class QueryHistory extends Model {

    @Column(name = "title", index = true)
    private String title;

    @Column(name = "type")
    private int type;

    @Column(name = "numVisits", index = true)
    private int numVisits = 0;

    @Column(name = "lastAccessTime", index = true)
    private long lastAccessTime;

    /**
     * Constructor por defecto.
     */
    public QueryHistory() {
    };

    /**
     * Creates an entry for the given query.
     *
     * @param aTitle text of the query
     * @param aType type of the query
     */
    public QueryHistory(final String aTitle, final int aType) {
        this.setTitle(aTitle);
        this.setType(aType);
    }

    /**
     * Finds the entry with the given title.
     *
     * @param aTitle text of the query
     * @return the matching entry, or null if there is none
     */
    public static QueryHistory getByTitle(final String aTitle) {
        // Titles are not declared unique; if several rows match, executeSingle returns just one of
        // them.
        return new Select().from(QueryHistory.class).where("title = ?", aTitle).executeSingle();
    }

    /**
     * Get all the queries ordered by last access time.
     * @return  the last visited queries.
     */
    public static List<QueryHistory> getLastVisited() {
        return new Select().from(QueryHistory.class).orderBy(
                "lastAccessTime DESC").execute();
    }

    /**
     * Get all the queries dynamically limited by number of them.
     * @param aLimit
     *            number of queries.
     * @return  the most visited queries.
     */
    public static List<QueryHistory> getMostVisited(final int aLimit) {

        // This loop only prints table names to standard output and does not affect the query
        // result.
        for (TableInfo ti : Cache.getTableInfos()) {
            System.out.println(ti.getTableName());
        }
        // Ties on visit count are broken by the most recent access; aLimit caps the number of rows
        // returned.
        return new Select().from(QueryHistory.class).orderBy(
                "numVisits DESC, lastAccessTime DESC").limit(aLimit).execute();
    }

    /**
     * Deletes entries older than 30 days.
     */
    public static void deleteOldEntries() {
        try {
            Calendar cal = Calendar.getInstance();
            // Removes entries last accessed more than 30 days ago, e.g. anything before day 1 for
            // a call on day 31; failures are logged and swallowed.
            cal.add(Calendar.DATE, -30);
            new Delete().from(QueryHistory.class).where(
                    "lastAccessTime < ?",
                    cal.getTimeInMillis()).execute();
        } catch (Exception ex) {
            SherpaLog.logError("Error deleteOldEntries", ex);
        }
    }

    /**
     * Unlike deleteOldEntries, this removes every row without any date filter.
     */
    public static void deleteAll() {
        new Delete().from(QueryHistory.class).execute();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String aTitle) {
        this.title = aTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(final int aType) {
        this.type = aType;
    }

    public int getNumVisits() {
        return numVisits;
    }

    public void setNumVisits(final int aNumVisits) {
        this.numVisits = aNumVisits;
    }

    public long getLastAccessTime() {
        return this.lastAccessTime;
    }

    public void setLastAccessTime(final long aLastAccessTime) {
        this.lastAccessTime = aLastAccessTime;
    }

}
