/*
 * Holds a medal standings notification: a stored header with icon, title and subtitle, plus
 * SportMedalsRow children that point back to it through their "competition" column. Data arrives
 * from a Medallero bean, from a push Bundle whose "medallero" JSON setData parses, or from
 * storage, where getTeamsResults loads the rows lazily and sorts them by position. fullSave stores
 * the header before its rows so the rows can reference it. equals, hashCode and the notification
 * and data ids are all built from title, subtitle, feedback and feedback params.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.deportes.modelo.MedallasPorEquipo;
import com.syrivel.core.sherpabeans.deportes.modelo.Medallero;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Transient;

/**
 * Sport medals standings.
 * 
 */
@SuppressWarnings("serial")
@Table(name = "SportMedals")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportMedals extends NotificationBean {

	/**
	 * Name of the preference to store the most recent request latitude
	 */
	public static final String REQUEST_LATI_PREF = "SPORT_MEDALS_REQUEST_LATITUDE";
	/**
	 * Name of the preference to store the most recent request longitude
	 */
	public static final String REQUEST_LONG_PREF = "SPORT_MEDALS_REQUEST_LONGITUDE";
	/**
	 * Name of the preference to store the time for most recent data request
	 */
	public static final String REQUEST_TIME_PREF = "SPORT_MEDALS_REQUEST_TIME";

	/**
	 * Listed first by setImageUrls, ahead of any team shields.
	 */
	@Column(name = "iconUrl")
	private String iconUrl;
	@Column(name = "titular")
	private String titular;
	@Column(name = "subTitular")
	private String subTitular;

	/**
	 * Has no Column annotation, so rows are kept in their own table, not here; null means they
	 * have not been loaded yet.
	 */
	@Transient
	List<SportMedalsRow> teamResults;

	/**
	 * Default constructor for ActiveAndroid
	 */
	public SportMedals() {
		//Required for ActiveAndroid processing
	}

	/**
	 * Copies header and feedback from the bean and builds one row per team in source order; unlike
	 * setTeamResults it does not sort by position.
	 */
	public SportMedals(Medallero medals) {
		this.iconUrl = medals.getIconUrl();
		this.titular = medals.getTitular();
		this.subTitular = medals.getSubTitular();
		setFeedback(medals.getFeedback());
		setFeedbackParams(medals.getFeedbackParams());
		teamResults = new ArrayList<SportMedalsRow>();
		for (MedallasPorEquipo medTeam : medals.getMedallasPorEquipos()) {
			SportMedalsRow team = new SportMedalsRow(this, medTeam);
			this.teamResults.add(team);
		}
	}

	/**
	 * Get all variants of the medals standings.
	 */
	public static List<SportMedals> getAll() {
		return new Select().from(SportMedals.class).execute();
	}

	/**
	 * Get medal standings by category
	 */
	public static List<SportMedals> getByCategory(String category) {
		// Filters on the "categoria" column with a bound parameter rather than building the value
		// into the SQL.
		return new Select().from(SportMedals.class).where("categoria = ?", category).execute();
	}

	/**
	 * Loads the rows whose competition column points at this record and sorts them by ascending
	 * position, so positions 3, 1, 2 come back as 1, 2, 3. Any exception is only logged at debug
	 * level, and because the list is already non-null the load is not retried.
	 */
	public List<SportMedalsRow> getTeamsResults() {
		if (teamResults == null) {
			teamResults = new ArrayList<SportMedalsRow>(4);
			try {
				List<SportMedalsRow> records = getMany(SportMedalsRow.class, "competition");
				if (records != null) {
					teamResults.addAll(records);
				}
				Collections.sort(teamResults, new Comparator<SportMedalsRow>() {
					public int compare(SportMedalsRow lhs, SportMedalsRow rhs) {
						return Integer.valueOf(lhs.getPosition()).compareTo(Integer.valueOf(rhs.getPosition()));
					};
				});
			} catch (Exception e) {
				SherpaLog.debug("Exception loading sport medal team results", e);
			}
		}
		return teamResults;
	}

	/**
	 * The caller's list itself is stored and sorted in place, not copied, and each row is pointed
	 * at this standings so a later save links it correctly.
	 */
	public void setTeamResults(List<SportMedalsRow> teamResults) {
		this.teamResults = teamResults;
		for (SportMedalsRow eachRow : this.teamResults) {
			eachRow.setCompetition(this);
		}
		Collections.sort(this.teamResults, new Comparator<SportMedalsRow>() {
			public int compare(SportMedalsRow lhs, SportMedalsRow rhs) {
				return Integer.valueOf(lhs.getPosition()).compareTo(Integer.valueOf(rhs.getPosition()));
			};
		});
	}

	/**
	 * Delete all stored data
	 */
	public static void deleteAll() {
		// Child rows are deleted before the standings rows they point to.
		new Delete().from(SportMedalsRow.class).execute();
		new Delete().from(SportMedals.class).execute();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// instanceof lets subclasses through, but Model's equals must still agree.
		if (!(obj instanceof SportMedals)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		SportMedals other = (SportMedals) obj;

		// Compares title, subtitle, feedback and feedback params null-safely; icon and team rows
		// are ignored.
		return (getTitular() != null ? getTitular().equals(other.getTitular()) : other.getTitular() == null)
				&& (getSubTitular() != null ? getSubTitular().equals(other.getSubTitular())
						: other.getSubTitular() == null)
				&& (getFeedback() != null ? getFeedback().equals(other.getFeedback()) : other.getFeedback() == null)
				&& (getFeedbackParams() != null ? getFeedbackParams().equals(other.getFeedbackParams())
						: other.getFeedbackParams() == null);

	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals so equal standings hash alike.
		int result = super.hashCode();
		final int prime = 31;
		result = prime * result + (getTitular() != null ? getTitular().hashCode() : 0);
		result = prime * result + (getSubTitular() != null ? getSubTitular().hashCode() : 0);
		result = prime * result + (getFeedback() != null ? getFeedback().hashCode() : 0);
		result = prime * result + (getFeedbackParams() != null ? getFeedbackParams().hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#setData(android.os.Bundle)
	 */
	@Override
	public void setData(Bundle bundle) {
		iconUrl = TextUtil.urlDecode(bundle.getString("icon"));
		setTitular(TextUtil.urlDecode(bundle.getString("titularEsp")));
		setSubTitular(TextUtil.urlDecode(bundle.getString("subtitularEsp")));
		// An empty title falls back to getCommonTitle.
		if (StringUtils.isEmpty(getTitular())) {
			setTitular(getCommonTitle());
		}
		// Rows are replaced only when "medallero" is present and parses; a missing key or a parse
		// failure, which is logged, keeps the current rows.
		if (bundle.containsKey("medallero")) {
			try {
				LenientObjectMapper mapper = new LenientObjectMapper();
				List<MedallasPorEquipo> teams = mapper.readValue(TextUtil.urlDecode(bundle.getString("medallero")),
						mapper.getTypeFactory()
								.constructCollectionType(List.class, MedallasPorEquipo.class));
				if (teams != null) {
					List<SportMedalsRow> teamsResults = new ArrayList<SportMedalsRow>(4);
					for (MedallasPorEquipo medTeam : teams) {
						teamsResults.add(new SportMedalsRow(this, medTeam));
					}
					setTeamResults(teamsResults);
				}
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#calculateNotificationFlowId(android.os.Bundle)
	 */
	@Override
	protected int calculateNotificationFlowId(Bundle data) {
		// Delegates to getNotificationUniqueId, so the flow id does not depend on the bundle.
		return getNotificationUniqueId();
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#calculateNotificationId(android.os.Bundle)
	 */
	@Override
	protected int calculateNotificationId(Bundle bundle) {
		//Base the hash on the date and event received
		return TextUtils2.nullToEmpty(bundle.getString("NOTIFICATION_RECEPTION_DATE"))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idCategoria")))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty(getFeedback())).concat(TextUtils2.nullToEmpty(getFeedbackParams()))
				.hashCode();
	}

	/**
	 * @return the titular
	 */
	public String getTitular() {
		return titular;
	}

	/**
	 * @param titular
	 *            the titular to set
	 */
	public void setTitular(String titular) {
		this.titular = titular;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @param iconUrl
	 *            the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * @return the subTitular
	 */
	public String getSubTitular() {
		return subTitular;
	}

	/**
	 * @param subTitular
	 *            the subTitular to set
	 */
	public void setSubTitular(String subTitular) {
		this.subTitular = subTitular;
	}

	/**
	 * Saves both the medals standings and its associated medals detail by team.
	 */
	public void fullSave() {
		// The header is saved first so it has its id before each row, linked to it again here, is
		// saved with that reference.
		save();
		for (SportMedalsRow team : getTeamsResults()) {
			team.setCompetition(this);
			team.save();
		}
	}

	/**
	 * Get medal detail for one team
	 * 
	 * @param number
	 *            index of the team in the standings.
	 */
	public SportMedalsRow getTeamsMedals(int number) {
		// Indexes the list as sorted by position; with 3 rows, 0 to 2 return a row and 3 or -1
		// return null.
		SportMedalsRow team = null;
		if (getTeamsResults() != null) {
			if (number >= 0 && number < getTeamsResults().size()) {
				team = getTeamsResults().get(number);
			}
		}
		return team;
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#getDataId()
	 */
	@Override
	public String getDataId() {
		// Feedback "MEDALS" and params "x" give "MEDALSx".
		return getFeedback().concat(getFeedbackParams());
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#getDateWeigth()
	 */
	@Override
	public long getDateWeigth() {
		//Medals standings do not have a given date.
		return Long.MAX_VALUE;
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#setImageUrls()
	 */
	@Override
	public void setImageUrls() {
		// Cleared first so repeated calls do not duplicate; the icon comes first, then each
		// non-empty shield in row order.
		getImageUrls().clear();
		if (!StringUtils.isEmpty(iconUrl)) {
			getImageUrls().add(iconUrl);
		}
		if (!CollectionUtils.isEmpty(getTeamsResults())) {
			for (SportMedalsRow team : getTeamsResults()) {
				if (!StringUtils.isEmpty(team.getShieldUrl())) {
					this.getImageUrls().add(team.getShieldUrl());
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#getDirectActionCategory()
	 */
	@Override
	public String getDirectActionCategory() {
		// The same category is returned whatever the standings hold.
		return "0";
	}
}
