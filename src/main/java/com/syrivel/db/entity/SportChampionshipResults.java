/*
 * Holds a championship results notification that has the same fields and id rules as the pairings
 * type. setData URL-decodes values from a server KeyValueStore into the fields. The id overrides
 * then derive ids from those fields: the competition id gives the flow id and the secondary id,
 * the category gives the primary id and picks the feedback key, and name plus id form the feedback
 * parameters. Ids computed before setData or the setters run see null fields, which are read as
 * empty.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import text.util.StringHelper;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipResults extends BaseNotification {

	/**
	 * Feedback key for any category except "3".
	 */
	public static final String DEFAULT_HARDCODED_FEEDBACK = "SPORT_CHAMPIONSHIP_RESULTS";
	
	/**
	 * Local id, excluded from JSON and changed only by setId.
	 */
	@JsonIgnore
	protected long id;

	@JsonProperty("titulo")
	private String titulo;

	@JsonProperty("jornada")
	private String jornada;

	@JsonProperty("tituloCol1")
	private String tituloCol1;

	@JsonProperty("tituloCol2")
	private String tituloCol2;
	
	@JsonProperty("categoria")
	private String categoria;
	
	@JsonProperty("nombreCompeticion")
	private String nombreCompeticion;
	
	@JsonProperty("idCompeticion")
	private String idCompeticion;

	@Override
    protected int calculateNotificationFlowId(final KeyValueStore pServerObjectWrapper) {
		// Numeric competition ids are used directly; any other id falls back to its hash
		try{
			// A numeric id such as "15" is returned as 15. Any other value, including null
			// (parseInt throws NumberFormatException on it too), goes to the catch branch, where
			// null hashes as "" to 0.
			return Integer.parseInt(idCompeticion);
		}catch(NumberFormatException e){
			return StringHelper.nullToEmpty(idCompeticion).hashCode();
		}
    }
	
	@Override
    protected int calculateNotificationId(final KeyValueStore pServerObjectWrapper) {
        // Reception date, idCategoria and idEvento from the store are joined with the category and
        // competition id, with each null treated as empty, and the joined text is hashed.
        return  StringHelper.nullToEmpty(pServerObjectWrapper.getString("NOTIFICATION_RECEPTION_DATE"))
                .concat(StringHelper.nullToEmpty(pServerObjectWrapper.getString("idCategoria")))
                .concat(StringHelper.nullToEmpty(pServerObjectWrapper.getString("idEvento")))
                .concat(StringHelper.nullToEmpty(getCategoria()))
                .concat(StringHelper.nullToEmpty(getIdCompeticion()))
                .hashCode();
    }

	public String getCategoria() {
		return categoria;
	}

	@Override
	public String getDataId() {
		// String concatenation renders null as "null"; id "9" and round "3" give "93".
		return 	idCompeticion + jornada;
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}
	
	@Override
	public String getHardCodedFeedback() {
		// Literal-first equals returns false for a null category instead of throwing, so only "3"
		// selects the soccer results key.
		if ( "3".equals( getCategoria() ))
			return "COMPETITION_RESULTS_SOCCER";
		return DEFAULT_HARDCODED_FEEDBACK;
	}

	@Override
	public String getHardCodedFeedbackParams() {
    	// Returns "" unless both parts are non-empty; "Copa" and "9" give "Copa$9".
    	return ! TextUtils.isEmpty(nombreCompeticion) && ! TextUtils.isEmpty(idCompeticion) ? nombreCompeticion + '$' + idCompeticion : "";
    }
	
	public long getId() {
		return id;
	}

	public String getIdCompeticion() {
		return idCompeticion;
	}

	public String getJornada() {
		return jornada;
	}
	
	public String getNombreCompeticion() {
		return nombreCompeticion;
	}


	@Override
	public String getPrimaryId() {
		return getCategoria();
	}

	@Override
	public String getSecondaryId() {
		return getIdCompeticion();
	}

	public String getTitulo() {
		return titulo;
	}

	public String getTituloCol1() {
		return tituloCol1;
	}

	public String getTituloCol2() {
		return tituloCol2;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	@Override
	public void setData(final KeyValueStore pServerObjectWrapper) {
		this.titulo = TextUtil.urlDecode(pServerObjectWrapper.getString("titularEsp"));
		this.jornada = TextUtil.urlDecode(pServerObjectWrapper.getString("jornadaEsp"));
		// The column headers come as a list whose first two entries, when present, become the two
		// column titles.
		List<String> headers = pServerObjectWrapper.getObject("headersEsp", new TypeReference<List<String>>() {});
		if (headers != null) {
			if (!headers.isEmpty()) {
				this.tituloCol1 = headers.get(0);
			}
			// With fewer than two headers tituloCol2 keeps its previous value, so reusing an
			// instance can leave a stale title.
			if (headers.size() > 1) {
				this.tituloCol2 = headers.get(1);
			}
		}
		this.categoria = TextUtil.urlDecode(pServerObjectWrapper.getString("categoria"));
		this.nombreCompeticion = TextUtil.urlDecode(pServerObjectWrapper.getString("nombreCampeonato"));
		this.idCompeticion = TextUtil.urlDecode(pServerObjectWrapper.getString("idCompeticion"));
		// "jornadaEsp" wins when it is non-empty; otherwise the value under the plain "jornada"
		// key is used.
		if(TextUtils.isEmpty(jornada)){
			jornada = TextUtil.urlDecode(pServerObjectWrapper.getString("jornada"));
		}
	}

	@Override
	public String getInformationType() {
		return "SPORT_CHAMPIONSHIP_PAIRINGS";
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIdCompeticion(String idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	public void setNombreCompeticion(String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}

	
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * The two column-title setters exist only on this type, letting callers set headers without
	 * going through setData.
	 */
	public void setTituloCol1(String tituloCol1) {
		this.tituloCol1 = tituloCol1;
	}

	public void setTituloCol2(String tituloCol2) {
		this.tituloCol2 = tituloCol2;
	}
}
