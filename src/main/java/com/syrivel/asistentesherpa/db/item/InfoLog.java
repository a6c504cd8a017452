/*
 * Keeps timestamped log entries grouped by a type string. Each entry has a sent flag that starts
 * false and is flipped only through setSent. Reads return either the newest entry of a type or all
 * of its entries, and deleteAllOlderByType trims a type's entries by ts.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "InfoLog")
public class InfoLog extends Model {

    @Column(name="ts")
    private long ts;
    @Column(name="type")
    private String type;
    @Column(name="info")
    private String info;
    @Column(name="sent")
    private boolean sent;

    public InfoLog() {
    }

    public InfoLog(long ts, String type, String info) {
        this.ts = ts;
        this.type = type;
        this.info = info;
        this.sent = false;
    }

    public String getInfo() {
        return info;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public static InfoLog getLastByType(String type){
        // Newest means highest row Id, i.e. insertion order, not the largest ts; returns null when
        // the type has no rows.
        return new Select().from(InfoLog.class).where("type = ?", type).orderBy("Id DESC").executeSingle();
    }

	public static List<InfoLog> getAllByType(String type){
		return new Select().from(InfoLog.class)
				.where("type = ?", type)
				.execute();
	}

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public static void deleteAllOlderByType(long ts, String type) {
        // The comparison is strict, so an entry whose ts equals the cutoff is kept.
        new Delete().from(InfoLog.class).where("ts < ? AND type = ?", ts, type).execute();
    }
}
