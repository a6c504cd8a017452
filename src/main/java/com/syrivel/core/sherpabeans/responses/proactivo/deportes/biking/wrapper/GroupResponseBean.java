package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syrivel.core.sherpabeans.cycling.ranking.RankingSummary;
import com.syrivel.core.sherpabeans.cycling.ranking.RankingTable;
import com.syrivel.core.sherpabeans.cycling.classification.ClassificationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonPropertyOrder(alphabetic = true)
public class GroupResponseBean implements Serializable {

	/**
	 * Compared against count, not the size of the runner list.
	 */
	private static final int MAX_RUNNER_PER_GROUP= 2;
	private static final long serialVersionUID = 1L;
	private String name;
	private int index;
	private int km;
	private String time;
	private String timeDiffWithFirsGroup;
	private List<RunnerResponseBean> list;
	private int count;
	private Set<ClassificationType> maillots;

	public GroupResponseBean() 
	{
		this.list 		= new ArrayList<RunnerResponseBean>();
		this.maillots 	= new HashSet<ClassificationType>();
	}

	/**
	 * Returns this so calls can be chained. This is the way to append runners, since getList
	 * returns a read-only view.
	 */
	public GroupResponseBean add(RunnerResponseBean runner) 
	{
		this.list.add(runner);
		return this;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the km
	 */
	public int getKm() {
		return km;
	}

	/**
	 * @return the list
	 */
	public List<RunnerResponseBean> getList() {
		// Read-only view over the internal list; mutating it throws UnsupportedOperationException.
		// It still reflects later add and setList calls.
		return Collections.unmodifiableList(this.list);
	}

	/**
	 * @return the maillots
	 */
	public Set<ClassificationType> getMaillots() {
		return this.maillots;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @return the timeDiffWithFirsGroup
	 */
	public String getTimeDiffWithFirsGroup() {
		return timeDiffWithFirsGroup;
	}
	
	/**
	 * @return if group have more runner than max.
	 */
	public boolean getTooMany(){
		// Uses the stored count, which is set separately from the list. Example: count 3 gives
		// true, count 2 gives false, whatever the list holds.
		return this.count > MAX_RUNNER_PER_GROUP;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @param km the km to set
	 */
	public void setKm(int km) {
		this.km = km;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<RunnerResponseBean> list) {
		// Copies the given list, so the caller's list is not aliased. Null becomes an empty list,
		// keeping add and getList non-null.
		if (list != null)
		{
			this.list = new ArrayList<RunnerResponseBean>(list);
		}
		else 
		{
			this.list = new ArrayList<RunnerResponseBean>();
		}
	}

	/**
	 * @param maillots the maillots to set
	 */
	public void setMaillots(Set<ClassificationType> maillots) {
		// Unlike setList, a non-null set is stored by reference, so outside changes to it show
		// here. Null becomes an empty set.
		if (maillots != null)
		{
			this.maillots = maillots;
		}
		else 
		{
			this.maillots = new HashSet<ClassificationType>();
		}
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @param timeDiffWithFirsGroup the timeDiffWithFirsGroup to set
	 */
	public void setTimeDiffWithFirsGroup(String timeDiffWithFirsGroup) {
		this.timeDiffWithFirsGroup = timeDiffWithFirsGroup;
	}
	
	/**
	 * Both collections are created here because this constructor does not call the no-argument
	 * one. A null summary or table throws NullPointerException.
	 */
	public GroupResponseBean(String groupKey, RankingSummary summary,
			RankingTable table) 
	{
		this.list 		= new ArrayList<RunnerResponseBean>();
		this.maillots 	= new HashSet<ClassificationType>();
		this.name = groupKey;
		this.km = summary.getPosition();
		this.time = summary.getName();
		this.timeDiffWithFirsGroup = table.getName();
		// Goes through setCount, so getTooMany reflects the table's position value.
		setCount(table.getPosition());
	}


}
