/*
 * Stores one onboarding dialog option, filled from a backend option by bindBackend and linked to a
 * parent row through parentId.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import pa.sher.common.data.model.DialogOption;
import pa.sher.common.network.model.OnboardingDialogActionOptionBackend;

public class OnboardingOption implements DialogOption {
	@JsonIgnore
	protected long dbId;
	private long parentId;
	public String key;
	public String text;
	public String textColorAck;
	public String colorAck;

	@Override
	public String getId() {
		return colorAck;
	}

	@Override
	public void bindBackend(OnboardingDialogActionOptionBackend backend) {
		parentId = backend.parentId;
		key = backend.key;
		text = backend.text;
		textColorAck = backend.textColorAck;
		colorAck = backend.colorAck;
	}

	@Override
	public String getLabel() {
		return textColorAck;
	}

	public long getDbId() {
		return dbId;
	}
	public long getParentId() {
		return parentId;
	}
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	@Override
	public String getKey() {
		return key;
	}
	@Override
	public String getText() {
		return text;
	}

}
