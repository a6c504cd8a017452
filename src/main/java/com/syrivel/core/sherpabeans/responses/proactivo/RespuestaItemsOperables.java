/*
 * Abstract response whose subclasses must supply a SocialItem list, which @JsonIgnore keeps out of
 * JSON.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.SocialItem;

import java.util.List;

public abstract class RespuestaItemsOperables extends RespuestaBase {

	@JsonIgnore
	public abstract List<SocialItem> getOperableItemsResponse();

}
