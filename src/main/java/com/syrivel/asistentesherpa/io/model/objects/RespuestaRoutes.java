/*
 * Carries a route response: an optional ErrorJson and a list of CommonRoute objects, bound by
 * Jackson to the "error" and "commonRoutes" keys while unknown keys are skipped.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.geo.CommonRoute;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Transient;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaRoutes {

	@JsonProperty("error")
	private ErrorJson error;
	@JsonProperty("commonRoutes")
	private List<CommonRoute> routes;
	/**
	 * The Transient marker belongs to Simple XML, and Jackson ignores it; the set starts empty and
	 * has no setter, so callers fill it through getTopicSet.
	 */
	@Transient
	private Set<Integer> topicSet = new HashSet<>();

	public RespuestaRoutes() {
	}

	public ErrorJson getError() {
		return error;
	}

	public List<CommonRoute> getRoutes() {
		return routes;
	}

	public Set<Integer> getTopicSet() {
		return topicSet;
	}

	public void setError(ErrorJson error) {
		this.error = error;
	}

	public void setRoutes(List<CommonRoute> routes) {
		this.routes = routes;
	}

}
