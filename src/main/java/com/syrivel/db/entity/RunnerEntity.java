package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;

/**
 * A runner belonging to a cycling group through groupId.
 */
public class RunnerEntity  {

	@JsonIgnore
	protected long id;
	/**
	 * groupId is kept out of JSON, so the link to the group is not serialized.
	 */
	@JsonIgnore
	private long groupId;
	private String name;
	private String flagUrl;
	private String shortTeamName;

	public RunnerEntity() {
	}

	public long getId() {
		return this.id;
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return the groupId
	 */
	public long getGroupId() {
		return this.groupId;
	}

	/**
	 * @return the flagUrl
	 */
	public String getFlagUrl() {
		return this.flagUrl;
	}

	public String getShortTeamName() {
		return this.shortTeamName;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param groupId
	 *            the groupId to set
	 */
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	/**
	 * @param flagUrl
	 *            the flagUrl to set
	 */
	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}

	/**
	 * @param shortTeamName
	 *            the shortTeamName to set
	 */
	public void setShortTeamName(String shortTeamName) {
		this.shortTeamName = shortTeamName;
	}


	public RunnerEntity(CyclingGroupEntity group, RunnerResponseBean runnerBean) {
		// groupId is taken from the group's id, which the group's own constructor leaves at 0.
		// setId must therefore be called on the group before this constructor, or the link is 0.
		setGroupId(group.getId());
		this.flagUrl = runnerBean.getFlagUrl();
		this.name = runnerBean.getName();
		this.shortTeamName = runnerBean.getShortTeamName();
	}
}
