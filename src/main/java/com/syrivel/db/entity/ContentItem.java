/*
 * Holds one content entry as plain fields, mostly public and with accessors, that Jackson maps
 * from JSON with the JSON "id" bound to serverId and the local row id kept out of JSON. Identity
 * rests on serverId alone: equals and hashCode ignore every other field, so two items with the
 * same server id are equal even when their text differs. Permissions are stored as a raw JSON
 * string and only turned into Permission values when getPermissions is called.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import pa.sher.common.onboarding.PermissionManager.Permission;
import timber.log.Timber;

public class ContentItem {
	/**
	 * Local storage key; Jackson ignores it both when reading and when writing JSON, so a server
	 * payload never sets it.
	 */
	@JsonIgnore
	protected long localId;
	@JsonProperty("id")
	public int serverId;

	public String type;
	public int priority;
	public String label;
	public String url;
	public String image;
	public String title;
	public String subtitle;
	public String summary;
	public String detail;
	public String surveyId;
	public long timestamp;
	public String note;
	public String owner;
	public String role;
	public String source;
	public String target;
	public String permissionsJson;

	public String getNote() {
		return note;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public long getLocalId() {
		return localId;
	}
	public void setLocalId(long localId) {
		this.localId = localId;
	}
	public String getSource() {
		return source;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getTarget() {
		return target;
	}
	public String getLabel() {
		return label;
	}
	public String getRole() {
		return role;
	}
	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}
	public String getImage() {
		return image;
	}
	public String getSurveyId() {
		return surveyId;
	}
	public String getType() {
		return type;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	@Override
	public int hashCode() {
		// Hashes only serverId to stay consistent with equals; items whose serverId is still the
		// int default 0 all share one hash.
		return Objects.hash(serverId);
	}
	public void setRole(String role) {
		this.role = role;
	}
	public String getSummary() {
		return summary;
	}

	public void setTarget(String to) {
		this.target = to;
	}

	/**
	 * Builds a new list on each call by parsing permissionsJson as a JSON array and passing each
	 * element's string form to Permission.fromName; elements for which it returns null are
	 * dropped. A null or empty string, or "[]", gives an empty list.
	 */
	public List<Permission> getPermissions() {
		List<Permission> permissions = new LinkedList<>();
		if (!TextUtils.isEmpty(permissionsJson)) {
			try {
				JSONArray jsonArray = new JSONArray(permissionsJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					Permission permission = Permission.fromName(jsonArray.get(i).toString());
					if (null != permission) {
						permissions.add(permission);
					}
				}
			} catch (JSONException e) {
				// Malformed JSON is logged and not rethrown, so the caller gets whatever was
				// collected before the failure.
				Timber.e(e, "getPermissions: " + permissionsJson);
			}
		}
		return permissions;
	}

	public void setNote(String note) {
		this.note = note;
	}
	public String getDetail() {
		return detail;
	}
	public String getOwner() {
		return owner;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setPermissionsJson(String permissionsJson) {
		this.permissionsJson = permissionsJson;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getTitle() {
		return title;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public int getServerId() {
		return serverId;
	}
	public String getUrl() {
		return url;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain ContentItem.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ContentItem that = (ContentItem) obj;

		return serverId == that.serverId;

	}

}
