/*
 * Pairs a display name with a code to serve as a Label: the code is its id and toString shows the
 * name. Equality and hashing use name and code together and ignore the JSON-hidden recordId.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

import pa.sher.common.data.model.Label;

public class NamedEntry implements Label {
	@JsonIgnore
	private long recordId;
	private String name;
	private String code;

	public NamedEntry() {
	}

	@Override
	public String getId() {
		return code;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		NamedEntry that = (NamedEntry) obj;

		if (!Objects.equals(name, that.name)) {
			return false;
		}
		return Objects.equals(code, that.code);

	}
	public long getRecordId() {
		return recordId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, code);
	}

	public NamedEntry(String name, String code) {
		this.name = name;
		this.code = code;
	}
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return name;
	}

}
