/*
 * Builds the serializable response for one cycling stage from a Stage, a match status, start and
 * finish points and a competition id, and exposes it as a biking HighlightSearchEvent. The
 * constructor copies the stage data and splits the title into name1 and name2. The percent is
 * derived from the km strings on the first getPercent call and then cached, so later setKm or
 * setCurrentKm calls do not change it. Jackson writes the properties in alphabetical order and
 * skips getTv.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper;

import com.syrivel.core.util.language.Language;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syrivel.core.sherpabeans.cycling.stage.Stage;
import com.syrivel.core.sherpabeans.cycling.stage.StageType;
import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchEvent;
import com.syrivel.core.sherpabeans.deportes.modelo.SportType;
import com.syrivel.core.sherpabeans.match.status.MatchStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

@JsonPropertyOrder(alphabetic = true)
public class StageResponseBean implements Serializable, HighlightSearchEvent<String> {

	private static final long serialVersionUID = 1L;

	private List<GroupResponseBean> groups;
	private Date date;
	private String dateText;
	private String id;
	private String name;
	private String competitionName;
	/**
	 * Progress text: calcPercent drops its first three characters and parses the integer that
	 * follows, so "km 50" yields 50.
	 */
	private String currentKm;
	/**
	 * Total distance text: calcPercent drops its last three characters, so "200 km" yields 200.
	 */
	private String km;
	private MatchStatus status;
	private StageType type;
	private String competitionId;
	private String name1;
	private String name2;
	private String tvId;
	private List<Object> channels;
	/**
	 * Stays null until getPercent first runs calcPercent, and then holds the cached result.
	 */
	private Integer percent;
	
	public StageResponseBean(){
		this.groups = new ArrayList<GroupResponseBean>();
		this.dateText = null;
		this.channels = new ArrayList<Object>();
		this.percent = null;
	}
	
	/**
	 * A null or empty distance on either side gives 0. Otherwise each string is trimmed and its
	 * first integer token is read, and text without one makes nextInt throw.
	 */
	private void calcPercent(){
		if(this.km == null || this.currentKm == null || this.km.isEmpty() || this.currentKm.isEmpty()){
			this.percent = 0;
		}else{
			// strip the unit suffix from the total distance and the prefix from the current distance
			Scanner sc = new Scanner(this.km.substring(0, this.km.length()-3));
			int distance = sc.nextInt();
			sc.close();
			
			sc = new Scanner(this.currentKm.substring(3, this.currentKm.length()));
			int distanceStage = sc.nextInt();
			sc.close();
			
			// Rounds up to a whole percent. With total 200 and current 50, the result is 25.0,
			// giving 25. Current 51 gives 25.5, which becomes 26.
			this.percent = (int) Math.ceil((double)distanceStage/(double)distance*100);
		}
	}
	
	/**
	 * Calls the no-argument constructor first so the groups and channels lists exist. The title is
	 * split right away, so a null title throws.
	 */
	public StageResponseBean(String id, Stage stage, MatchStatus status, String startPoint, String finishPoint, String competitionId){
		this();
		this.id = id;
		this.date = stage.getDate();
		this.status = status;
		this.type = stage.getStageType();
		this.name = stage.getTitle();
		this.currentKm = startPoint;
		this.km = finishPoint;
		this.splitName();
		this.competitionId = competitionId;
		this.tvId = stage.getDescription();
	}
	
	@JsonIgnore
	public boolean getTv(){
		return !this.channels.isEmpty();
	}
	
	/**
	 * Strips trailing digits one at a time, so "Tour 2019" becomes "Tour " with its space kept. An
	 * empty or all-digit name reaches index -1 and throws.
	 */
	private String getCleanCompetitionName()
	{
		String competitionName = this.getCompetitionName();
		char[] charArray = competitionName.toCharArray();
		while (Character.isDigit(charArray[charArray.length - 1])) {
			competitionName = competitionName.substring(0, competitionName.length()-1);
			charArray = competitionName.toCharArray();
		}
		return competitionName;
	}
	
	private final void setName2(String name2){
		this.name2 = name2;
		// Cuts at the first parenthesis and trims, so "Paris (ITT)" becomes "Paris". A parenthesis
		// at index 0 leaves the text whole.
		int index = name2.indexOf("(");
		if (index > 0)
			this.name2 = name2.substring(0, index).trim();
	}
	
	private final void splitName(String name, String sep) {
		// Only the first two parts are used, so any text after a second separator is dropped.
		String[] nameTmp = name.split(sep);
		this.name1 = nameTmp[0];
		this.setName2(nameTmp[1]);
	}
	
	private final void splitName() {
		// Replacing the en dash lets " – " match the hyphen case. " - " is tried before three
		// spaces, and with neither the whole title goes to name2 while name1 stays null. For
		// example, "Nice – Paris (ITT)" gives name1 "Nice" and name2 "Paris".
		String name = this.name.replace("\u2013", "-");
		if (name.contains(" - "))
			this.splitName(name, "\\s\\-\\s");
		else if (name.contains("   "))
			this.splitName(name, "\\s{3}");
		else
			this.setName2(name);
	}
	
	public List<Object> getChannels() {
		return channels;
	}

	public String getCompetitionName() {
		return competitionName;
	}

	public String getCurrentKm() {
		return currentKm;
	}

	public Date getDate() {
		return date != null ? (Date) date.clone() : null;
	}

	public String getDateText() {
		return dateText;
	}

	@Override
	public Date getDateUTC() {
		// Unlike getDate, this returns the stored Date itself rather than a copy.
		return this.date;
	}

	@Override
	public SportType getDeporte() {
		return SportType.BIKING;
	}

	@Override
	public String getEstadoPartido() {
		return MatchStatus.PLAYED.equals(this.getStatus()) ? "played" : "fixture";
	}

	@Override
	public String getFilterText(Language locale) {
		// The id must parse as an int and is normalised, so id "007" with competition "Tour 2019"
		// gives "7 Tour ". The locale is not used.
		return Integer.valueOf(this.getId()).toString() + " " + this.getCleanCompetitionName();
	}

	public List<GroupResponseBean> getGroups() {
		return groups;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getIdCompeticion() {
		return this.competitionId;
	}

	@Override
	public String getIdEvento() {
		// Joins the two ids with colons, so competition "12" and id "345" give ":12:345".
		return ":" + this.competitionId + ":" + this.id;
	}

	public String getKm() {
		return km;
	}

	public String getName() {
		return name;
	}

	public String getName1() {
		return name1;
	}

	public String getName2() {
		return name2;
	}

	@Override
	public String getNombreLiga() {
		return this.name;
	}

	public int getPercent() {
		if(this.percent == null)calcPercent();
		return this.percent;
	}

	public MatchStatus getStatus() {
		return this.status;
	}

	public String getTvId() {
		return tvId;
	}

	public StageType getType() {
		return type;
	}

	public void setChannels(List<Object> channels) {
		this.channels = channels;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setCompetitionName(String competitionName) {
		this.competitionName = competitionName;
	}

	public void setCurrentKm(String currentKm) {
		this.currentKm = currentKm;
	}

	public void setDate(Date date) {
		this.date = date != null ? (Date) date.clone() : null;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public void setGroups(List<GroupResponseBean> groups) {

		// A null list is replaced by an empty one, so groups is never null.
		if(groups == null)this.groups = new ArrayList<GroupResponseBean>();
		else this.groups = groups;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(MatchStatus status) {
		this.status = status;
	}

	public void setType(StageType type) {
		this.type = type;
	}

	@Override
	public boolean validToNotifyVideos() {
		
		boolean valid = true;
		
		return valid;
	}

	@Override
	public String toString() {
		return "StageResponseBean [groups=" + groups + ", date=" + date + ", dateText=" + dateText + ", id=" + id
				+ ", name=" + name + ", currentKm=" + currentKm + ", km=" + km + ", status=" + status + ", type=" + type
				+ "]";
	}


}
