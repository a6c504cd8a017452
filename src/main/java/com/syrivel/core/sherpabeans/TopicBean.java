package com.syrivel.core.sherpabeans;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class allowing to express topics
 * 
 * 
 */
public class TopicBean extends JsonBean {
	/**
	 * Ids are unique, so adding one twice has no further effect.
	 */
	private final Set<Integer> topicSet;

	public TopicBean() {
		super();
		topicSet = new HashSet<Integer>();
	}

	/**
	 * Duplicates are dropped. Passing a null collection throws NullPointerException.
	 */
	public void addAllTopic(Collection<Integer> topicSet) {
		this.topicSet.addAll(topicSet);
	}

	/**
	 * Add a specific topic id to the currently provided topic set
	 * 
	 * @param topic
	 *            topic id to be added
	 */
	public void addTopic(int topic) {
		this.topicSet.add(topic);
	}

	/**
	 * @return an unmodifiable set containing all topic ids of this item
	 */
	public Set<Integer> getTopicSet() {
		// A read-only view backed by the live set, so later add and remove calls show through it.
		return Collections.unmodifiableSet(topicSet);
	}

	/**
	 * @param topic
	 *            topic id to be checked
	 * @return whether this item has the provided topic
	 */
	public boolean hasTopic(int topic) {
		return this.topicSet.contains(topic);
	}

	/**
	 * Allows removing from the list topic id
	 * 
	 * @param topic
	 *            topic to be removed
	 */
	public void removeTopic(int topic) {
		// Removes the id by value. An id that is absent is ignored.
		this.topicSet.remove(topic);
	}
	
	/**
	 * Copies the ids, so later changes to either bean do not reach the other. A null source
	 * throws.
	 */
	public TopicBean(TopicBean sourceTopics) {
		this.topicSet = new HashSet<Integer>();
		this.topicSet.addAll(sourceTopics.getTopicSet());
	}
}
