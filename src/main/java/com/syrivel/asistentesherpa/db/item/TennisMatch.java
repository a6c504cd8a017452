/*
 * Models a tennis match as an ActiveAndroid row and as a notification bean. setData fills it from
 * URL-decoded push extras, and JSON extras are parsed into TV-channel and player lists. Those
 * lists are not columns: fullSave writes them as child rows linked to this match, and getChannels,
 * getLocalPlayers and getVisitorPlayers load them back lazily through getMany. One row per player
 * holds both sides, separated by its local flag. Display helpers (getDateText, getPlayersNames,
 * has4Players) read the status, the start time and these lists.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.io.model.objects.SherpaApkMatchTvProgram;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.DateUtils;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Transient;

@Table(name = "TennisMatch")
public class TennisMatch extends NotificationBean {
	
	public static final String REQUEST_LATI_PREF = "TENNIS_REQUEST_LATITUDE";

	public static final String REQUEST_LONG_PREF = "TENNIS_REQUEST_LONGITUDE";
	
	public static final String REQUEST_TIME_PREF = "TENNIS_REQUEST_TIME";
	
	public final static String STATUS_FUTURE  = "FIXTURE";

	public final static String STATUS_SET_END  = "SET_END";

	public final static String STATUS_PRESENT = "LIVE";

	public final static String STATUS_PAST = "PLAYED";
	
	@Column(name = "status")
	@JsonProperty("status")
	private String status;
	
	@Column(name = "matchId")
	@JsonProperty("competitionId")
	private int matchId;
	
	@Column(name = "round")
	private String round;
	
	@Column(name = "championship")
	@JsonProperty("competition")
	private String championship;
	
	@Column(name = "championshipImage")
	@JsonProperty("competitionLogo")
	private String championshipImage;
	
	/**
	 * Not a column. It is filled from the "canales" extra or from child rows that refer to this
	 * match through their "match" column.
	 */
	@JsonProperty("channels")
	private List<TennisMatchTV> channels;

	@JsonProperty("localPlayers")
	private List<TennisMatchPlayer> localPlayers;
	
	@JsonProperty("visitorPlayers")
	private List<TennisMatchPlayer> visitorPlayers;
	
	@Column(name = "location")
	@JsonProperty("stadium")
	private String location;
	
	@Column(name = "startTime")
	@JsonProperty("dateTime")
	private long startTime;

	/**
	 * Built once by getStart from startTime. Changing startTime afterwards does not update it.
	 */
	private Calendar start;
	
	@Column(name = "points1")
	@JsonProperty("scoreLocal")
	private int points1;

	@Column(name = "points2")
	@JsonProperty("scoreVisitor")
	private int points2;

	@Column(name = "sets1")
	@JsonProperty("partialScoreLocal")
	private String sets1;

	@Column(name = "sets2")
	@JsonProperty("partialScoreVisitor")
	private String sets2;
	
	@Column(name = "possession1")
	private boolean possession1;
	
	@Transient
	private String titular;
	
	@Override
	protected int calculateNotificationFlowId(Bundle extras) {
		return matchId;
	}

	@Override
	protected int calculateNotificationId(Bundle extras) {
		// The point scores and set strings of both sides are part of the id, so each score change
		// gives a new notification id within the same flow.
		return (matchId + "|" + points1 + "|" + sets1 + "|" + points2 + "|" + sets2).hashCode();
	}		

	/**
	 * Each numeric extra is parsed in its own try block, so one bad value becomes 0 or false
	 * without stopping the remaining fields.
	 */
	@Override
	public void setData(Bundle extras) {
		this.status = TextUtil.urlDecode(extras.getString("status"));
		try {
			this.matchId = Integer.parseInt(TextUtil.urlDecode(extras.getString("idPartido")));
		} catch (NumberFormatException e) {
			this.matchId = 0;
		}
		this.round = TextUtil.urlDecode(extras.getString("round"));
		this.championship = TextUtil.urlDecode(extras.getString("championship"));
		this.championshipImage = TextUtil.urlDecode(extras.getString("championshipImage"));
		this.location = TextUtil.urlDecode(extras.getString("stadium"));
		this.titular = TextUtil.urlDecode(extras.getString("titularEsp")).toUpperCase();
		try {
			this.startTime = Long.parseLong(TextUtil.urlDecode(extras.getString("dateTime")));
		} catch (NumberFormatException e) {
			this.startTime = 0;
		}
		try {
			// Any value above 0 sets possession to the local side: "1" gives true, "0" gives
			// false.
			this.possession1 = Integer.parseInt(TextUtil.urlDecode(extras.getString("possession1"))) > 0;
		} catch (NumberFormatException e) {
			this.possession1 = false;
		}
		// If a JSON list fails to parse, the error is logged and the list keeps its previous
		// value.
		LenientObjectMapper mapper = new LenientObjectMapper();
		if (extras.containsKey("canales")) {
			try {
				setTvPrograms(mapper.readValue(TextUtil.urlDecode(extras.getString("canales")),
						mapper.getTypeFactory().constructCollectionType(List.class, SherpaApkMatchTvProgram.class)));
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}
		}
		if (extras.containsKey("localPlayers")) {
			try {
				this.localPlayers = mapper.readValue(TextUtil.urlDecode(extras.getString("localPlayers")),
						mapper.getTypeFactory().constructCollectionType(List.class, TennisMatchPlayer.class));
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}			
		}
		if (extras.containsKey("visitorPlayers")) {
			try {
				this.visitorPlayers = mapper.readValue(TextUtil.urlDecode(extras.getString("visitorPlayers")),
						mapper.getTypeFactory().constructCollectionType(List.class, TennisMatchPlayer.class));
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}			
		}
		try {
			this.points1 = Integer.parseInt(TextUtil.urlDecode(extras.getString("scoreLocal")));
		} catch (NumberFormatException e) {
			this.points1 = 0;
		}
		this.sets1 = TextUtil.urlDecode(extras.getString("partialScoreLocal"));
		try {
			this.points2 = Integer.parseInt(TextUtil.urlDecode(extras.getString("scoreVisitor")));
		} catch (NumberFormatException e) {
			this.points2 = 0;
		}
		this.sets2 = TextUtil.urlDecode(extras.getString("partialScoreVisitor"));
	}

	/**
	 * Wraps each parsed programme in a TennisMatchTV that points back to this match, replacing any
	 * earlier list.
	 */
	private void setTvPrograms(List<SherpaApkMatchTvProgram> programs) {
		this.channels = new ArrayList<>(); 
		for (SherpaApkMatchTvProgram program : programs) {
			this.channels.add(new TennisMatchTV(this, program));
		}
	}
	
	@Override
	public String getDataId() {
		return Integer.toString(matchId);
	}

	@Override
	public long getDateWeigth() {
		// A start time of 0, which is also what setData uses for an unparsable date, maps to the
		// largest weight.
		return startTime == 0 ? Long.MAX_VALUE : startTime;
	}

	public String getChampionship() {
		return championship;
	}
		
	public void setChampionship(String championship) {
		this.championship = championship;
	}

	
	public String getChampionshipImage() {
		return championshipImage;
	}
		
	public void setChampionshipImage(String championshipImage) {
		this.championshipImage = championshipImage;
	}

	public List<TennisMatchTV> getChannels() {
		if (this.channels == null) {
			// Only a match already saved (id above 0) has child rows to load; an unsaved match
			// gets an empty list.
			if (getId() != null && getId() > 0) {
				this.channels = getMany(TennisMatchTV.class, "match");
			} else {
				this.channels = new ArrayList<>();
			}
		}
		return channels;
	}

	public List<TennisMatchPlayer> getLocalPlayers() {
		if (this.localPlayers == null) {
			this.localPlayers = new ArrayList<>();
			// Both player lists query the same rows and split them by isLocal, the flag that
			// fullSave writes.
			if (getId() != null && getId() > 0) {
				List<TennisMatchPlayer> allPlayers = getMany(TennisMatchPlayer.class, "match");
				for (TennisMatchPlayer player : allPlayers) {
					if (player.isLocal()) {
						this.localPlayers.add(player);
					}
				}
			} 
		}
		return localPlayers;
	}

	public List<TennisMatchPlayer> getVisitorPlayers() {
		if (this.visitorPlayers == null) {
			this.visitorPlayers = new ArrayList<>();
			if (getId() != null && getId() > 0) {
				List<TennisMatchPlayer> allPlayers = getMany(TennisMatchPlayer.class, "match");
				for (TennisMatchPlayer player : allPlayers) {
					if (!player.isLocal()) {
						this.visitorPlayers.add(player);
					}
				}
			} 
		}
		return visitorPlayers;
	}

	public String getLocation() {
		return location;
	}
		
	public void setLocation(String location) {
		this.location = location;
	}

	public int getMatchId() {
		return matchId;
	}
	
	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getPoints1() {
		return points1;
	}

	public void setPoints1(int points1) {
		this.points1 = points1;
	}

	public int getPoints2() {
		return points2;
	}

	public void setPoints2(int points2) {
		this.points2 = points2;
	}

	public boolean isPossession1() {
		return possession1;
	}

	public void setPossession1(boolean possession1) {
		this.possession1 = possession1;
	}

	public String getRound() {
		return round;
	}
		
	public void setRound(String round) {
		this.round = round;
	}

	public String getSets1() {
		return sets1;
	}

	public void setSets1(String sets1) {
		this.sets1 = sets1;
	}

	public String getSets2() {
		return sets2;
	}

	public void setSets2(String sets2) {
		this.sets2 = sets2;
	}

	public long getStartTime() {
		return startTime;
	}
		
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * True only when each side has at least two players, which means a doubles match.
	 */
	public boolean has4Players() {
		return getLocalPlayers().size() > 1 && getVisitorPlayers().size() > 1;
	}

	public Calendar getStart() {
		if (start == null) {
			start = Calendar.getInstance();
			start.setTimeInMillis(startTime);
		}
		return start;
	}

	public String getTitular() {
		return titular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}
	
	/**
	 * LIVE and SET_END give an empty string. FIXTURE gives "TODAY, <hour>" when the start is today
	 * or already past, otherwise something like "Monday 5, <hour>". PLAYED gives the
	 * finished-today text, the finished-yesterday text, or a day-month date. getStart never
	 * returns null, so only context decides whether the switch runs.
	 */
	public String getDateText(Context context) {
		String result = "";
		if (getStart() != null && context != null) {
			Calendar start = getStart();
			Calendar current = Calendar.getInstance();
			switch (getStatus()) {
			case STATUS_PRESENT:
			case STATUS_SET_END:
				break;
			case STATUS_FUTURE:
				String date = "";
				if (!start.after(current) || DateUtils.isSameDay(current, start)) {
					date = context.getString(R.string.today_widget_date_today).toUpperCase(Locale.getDefault()).concat(", ");
					SimpleDateFormat f = new SimpleDateFormat(context.getString(R.string.date_format_hour_short), Locale.getDefault());
					date = date.concat(f.format(start.getTime()));
				} else {
					SimpleDateFormat f = new SimpleDateFormat("EEEE d", Locale.getDefault());
					date = f.format(start.getTime());
					f = new SimpleDateFormat(context.getString(R.string.date_format_hour_short), Locale.getDefault());
					date = date.concat(", ").concat(f.format(start.getTime()));
				}
				result = date;
				break;
			case STATUS_PAST:
				if (DateUtils.isSameDay(current, start)) {
					result = context.getResources().getString(R.string.today_widget_sports_finished_today);
				} else {
					// Shifting the current time back one day lets the same isSameDay check detect
					// yesterday.
					current.add(Calendar.DATE, -1);
					if (DateUtils.isSameDay(current, start)) {
						result = context.getResources().getString(R.string.today_widget_sports_finished_yesterday);
					} else {
						SimpleDateFormat f = new SimpleDateFormat(context.getString(R.string.date_format_day_month), Locale.getDefault());
						result = f.format(start.getTime());
					}
				}
				break;
			default:
				break;
			}
		}
		return result;
	}

	public boolean hasStatus(String status) {
		// The argument must not be null; a null stored status simply gives false.
		return status.equals(this.status);
	}
	
	public static List<TennisMatch> getAll() {
		return new Select().from(TennisMatch.class).execute();
	}
	
	/**
	 * Clears the player and channel rows first and the matches last.
	 */
	public static void deleteAll() {
		new Delete().from(TennisMatchPlayer.class).execute();
		new Delete().from(TennisMatchTV.class).execute();
		new Delete().from(TennisMatch.class).execute();
	}
	
	/**
	 * The match is saved first so it has a row id; each child then stores that reference through
	 * setMatch. The local flag is written from the list a player is in, which is how
	 * getLocalPlayers and getVisitorPlayers split them later.
	 */
	public void fullSave() {
		save();
		if (this.channels != null) {
			for (TennisMatchTV channel : this.channels) {
				channel.setMatch(this);
				channel.save();
			}	
		}
		if (this.localPlayers != null) {
			for (TennisMatchPlayer player : this.localPlayers) {
				player.setMatch(this);
				player.setLocal(true);
				player.save();
			}
		}
		if (this.visitorPlayers != null) {
			for (TennisMatchPlayer player : this.visitorPlayers) {
				player.setMatch(this);
				player.setLocal(false);
				player.save();
			}
		}
	}
	
	/**
	 * Uses the first player of each side, for example "A - B", or "A - " when there is no visitor
	 * player.
	 */
	public String getPlayersNames() {
		return (getLocalPlayers().size() > 0 ? getLocalPlayers().get(0).getName() : "")
			+ " - " + (getVisitorPlayers().size() > 0 ? getVisitorPlayers().get(0).getName() : "");
	}
}
