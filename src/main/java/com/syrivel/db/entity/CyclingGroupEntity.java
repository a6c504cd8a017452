/*
 * Holds one group's standing within a cycling live record: its name, position, elapsed time and
 * gap to the leading group, linked to the parent record through liveId. The two-argument
 * constructor copies these values from a GroupResponseBean, and @JsonIgnore keeps id and liveId
 * out of JSON.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.GroupResponseBean;

public class CyclingGroupEntity {
	@JsonIgnore
	protected long id;
	@JsonIgnore
	private long liveId;
	private String groupName;
	private int position;
	private String time;
	private String timeDiffWithFirstGroup;

	public CyclingGroupEntity() {
	}

	public long getId() {
		return this.id;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return this.groupName;
	}

	public int getPosition() {
		return this.position;
	}

	/**
	 * @return the liveId
	 */
	public long getLiveId() {
		return this.liveId;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return this.time;
	}

	/**
	 * @return the timeDiffWithFirstGroup
	 */
	public String getTimeDiffWithFirstGroup() {
		return this.timeDiffWithFirstGroup;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @param liveId
	 *            the liveId to set
	 */
	public void setLiveId(long liveId) {
		this.liveId = liveId;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @param timeDiffWithFirstGroup
	 *            the timeDiffWithFirstGroup to set
	 */
	public void setTimeDiffWithFirstGroup(String timeDiffWithFirstGroup) {
		this.timeDiffWithFirstGroup = timeDiffWithFirstGroup;
	}

	/**
	 * Builds a group row tied to the given live record. liveId is whatever cyclingLive.getId
	 * returns at this moment, so the live record should have its id before groups are built from
	 * it. Position is not copied here and stays 0 until setPosition is called.
	 */
	public CyclingGroupEntity(CyclingLive cyclingLive, GroupResponseBean groupBean) {
		setLiveId(cyclingLive.getId());
		this.groupName = groupBean.getName();
		this.time = groupBean.getTime();
		this.timeDiffWithFirstGroup = groupBean.getTimeDiffWithFirsGroup();
		
	}
}
