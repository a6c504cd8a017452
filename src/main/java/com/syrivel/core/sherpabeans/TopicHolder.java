/*
 * Keeps a set of integer topic ids for a JSON-serializable model, where duplicates collapse.
 * getTopicSet returns a read-only view that still reflects later additions and removals.
 */
package com.syrivel.core.sherpabeans;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TopicHolder extends JsonModel {

	private Set<Integer> topicSet = new HashSet<Integer>();
	
	public void addTopic(int topic) {
		topicSet.add(topic);
	}

	public void addAllTopic(Collection<Integer> tIds) {
		topicSet.addAll(tIds);
	}

	public boolean hasTopic(int tId) {
		return topicSet.contains(tId);
	}

	public void removeTopic(int tId) {
		topicSet.remove(tId);
	}
	
	public Set<Integer> getTopicSet() {
		return Collections.unmodifiableSet(topicSet);
	}
}
