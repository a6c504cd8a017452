/*
 * Holds a sports schedule notification in table SportSchedule, with its listed events stored as
 * SportScheduleRow rows linked by a "schedule" column. setData copies URL-decoded display fields
 * from the Bundle, and when a "schedule" key holds a JSON array it turns each entry into a row
 * attached to this schedule. Otherwise getRows loads the linked rows on its first call and caches
 * them. setImageUrls collects the icon and footer addresses. Notification ids come from bundle
 * keys and feedback values, while the flow id is fixed at 0 and the date weight at the largest
 * long.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.io.model.objects.SportScheduleBean;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Transient;

@Table(name = "SportSchedule")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportSchedule extends NotificationBean {

	/**
	 * Preference key exposed for callers; this class does not read it.
	 */
	public static final String REQUEST_TIME_PREF = "SCHEDULE_REQUEST_TIME";

	@Column(name = "iconUrl")
	private String iconUrl;

	@Column(name = "footerUrl")
	private String footerUrl;

	@Column(name = "name")
	private String name;

	@Column(name = "subtitle")
	private String subtitle;

	@Column(name = "urlFlags")
	private String urlFlags;

	@JsonProperty("listado")
	@Transient
	List<SportScheduleRow> rows;

	@Override
	protected int calculateNotificationFlowId(final Bundle bundle) {
		// Every schedule notification shares flow id 0.
		return 0;
	}

	@Override
	protected int calculateNotificationId(final Bundle bundle) {
		// Hashes idCategoria, idEvento, feedback and feedback params with nulls turned into "", so
		// identical pushes map to one id.
		return TextUtils2.nullToEmpty(bundle.getString("idCategoria"))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty(getFeedback()))
				.concat(TextUtils2.nullToEmpty(getFeedbackParams())).hashCode();
	}

	@Override
	public void setData(final Bundle bundle) {
		this.iconUrl = TextUtil.urlDecode(bundle.getString("icon"));
		this.footerUrl = TextUtil.urlDecode(bundle.getString("footer"));
		this.urlFlags = TextUtil.urlDecode(bundle.getString("urlFlags"));
		this.name = TextUtil.urlDecode(bundle.getString("titularEsp"));
		this.subtitle = TextUtil.urlDecode(bundle.getString("subtitularEsp"));
		// On IOException the error is logged and any rows already held stay unchanged.
		if (bundle.containsKey("schedule")) {
			try {
				LenientObjectMapper mapper = new LenientObjectMapper();
				List<SportScheduleBean> scheduleBeans = mapper.readValue(TextUtil.urlDecode(
						bundle.getString("schedule")), mapper.getTypeFactory()
						.constructCollectionType(List.class, SportScheduleBean.class));
				if (scheduleBeans != null) {
					List<SportScheduleRow> scheduleRows = new ArrayList<SportScheduleRow>(4);
					for (SportScheduleBean bean : scheduleBeans) {
						scheduleRows.add(new SportScheduleRow(SportSchedule.this, bean));
					}
					setRows(scheduleRows);
				}
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}
		}
	}

	@Override
	public void setImageUrls() {
		// Clearing avoids duplicates on repeated calls; the icon is added before the footer, and
		// empty values are skipped.
		getImageUrls().clear();
		if (!StringUtils.isEmpty(this.iconUrl)) {
			getImageUrls().add(this.iconUrl);
		}
		if (!StringUtils.isEmpty(this.footerUrl)) {
			getImageUrls().add(this.footerUrl);
		}
	}

	public static List<SportSchedule> getAll() {
		return new Select().from(SportSchedule.class).execute();
	}

	/**
	 * Queries the SportRound table, not this one, matching categoria exactly.
	 */
	public static List<SportRound> getByCategory(final String category) {
		return new Select().from(SportRound.class)
				.where("categoria = ?", category)
				.execute();
	}

	public List<SportScheduleRow> getRows() {
		// Rows load lazily in the order getMany returns them, with no sorting. A failure is logged
		// at debug level and leaves whatever was added so far.
		if (rows == null) {
			rows = new ArrayList<SportScheduleRow>(4);
			try {
				List<SportScheduleRow> scheduleRows = getMany(SportScheduleRow.class, "schedule");
				if (scheduleRows != null) {
					rows.addAll(scheduleRows);
				}
			} catch (Exception e) {
				SherpaLog.debug("Exception loading sport schedule rows", e);
			}
		}
		return rows;
	}

	/**
	 * The list must be non-null; each row is re-pointed at this schedule so a later save links it
	 * here.
	 */
	public void setRows(List<SportScheduleRow> rows) {
		this.rows = rows;
		for (SportScheduleRow row : this.rows) {
			row.setSchedule(this);
		}
	}

	/**
	 * Delete all schedules
	 */
	public static void deleteAll() {
		// Only schedules are deleted here. Linked rows carry ON DELETE CASCADE, so they go too
		// wherever the database enforces foreign keys.
		new Delete().from(SportSchedule.class).execute();
	}

	@Override
	public String getDataId() {
		// Null parts become "", so the id is never null; it is feedback followed by its params.
		return TextUtils2.nullToEmpty(getFeedback()).concat(TextUtils2.nullToEmpty(getFeedbackParams()));
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getFooterUrl() {
		return footerUrl;
	}

	public String getUrlFlags() {
		return urlFlags;
	}
}
