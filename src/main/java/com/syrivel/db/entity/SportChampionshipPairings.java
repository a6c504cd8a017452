/*
 * Holds a championship pairings notification. setData fills it from a server KeyValueStore,
 * URL-decoding each scalar value, and the overridden id methods then derive the notification's ids
 * from those fields. The competition id drives the flow id and the secondary id, and together with
 * the competition name it forms the feedback parameters. The category picks the feedback key and
 * serves as the primary id. Both calculate methods read fields, so their results depend on setData
 * or the setters having run first.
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
public class SportChampionshipPairings extends BaseNotification {

	/**
	 * Feedback key returned for every category other than "3".
	 */
	public static final String DEFAULT_HARDCODED_FEEDBACK = "SPORT_CHAMPIONSHIP_PAIRINGS";
	
	/**
	 * Local id, kept out of JSON and set only through setId.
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
			// Integer.parseInt also throws NumberFormatException on null, so a null id reaches the
			// fallback and hashes "" to 0; "42" gives 42, while "ABC" gives its String hash 64578.
			return Integer.parseInt(idCompeticion);
		}catch(NumberFormatException e){
			return StringHelper.nullToEmpty(idCompeticion).hashCode();
		}
    }
	
	@Override
    protected int calculateNotificationId(final KeyValueStore pServerObjectWrapper) {
        // Joins the reception date, idCategoria and idEvento from the store with this object's
        // category and competition id, each null read as empty, then hashes the joined text; a
        // missing key simply drops out.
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
		// Plain string concatenation, so a null part becomes the text "null": id "7" and round
		// "12" give "712".
		return idCompeticion + jornada;
	}
	
	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}
	@Override
	public String getHardCodedFeedback() {
		// The constant is on the left, so a null category cannot throw and returns the default
		// key.
		if ( "3".equals( getCategoria() ))
			return "COMPETITION_PLAYOFF_SCHEDULE";
		return DEFAULT_HARDCODED_FEEDBACK;
	}
	
	@Override
	public String getHardCodedFeedbackParams() {
    	// Both parts must be non-empty; name "Liga" and id "7" give "Liga$7", and anything else
    	// gives the empty string.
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
		// Headers arrive as a list: entry 0 titles column one and entry 1 titles column two.
		List<String> headers = pServerObjectWrapper.getObject("headersEsp", new TypeReference<List<String>>() {});
		if(headers != null) {
			if(!headers.isEmpty()) {
				this.tituloCol1 = headers.get(0); 
			}
			// A single-entry list leaves tituloCol2 unchanged, and a null or empty list leaves
			// both column titles as they were.
			if(headers.size() > 1){
				this.tituloCol2 = headers.get(1);
			}
		}
		this.categoria = TextUtil.urlDecode(pServerObjectWrapper.getString("categoria"));
		this.nombreCompeticion = TextUtil.urlDecode(pServerObjectWrapper.getString("nombreCampeonato"));
		this.idCompeticion = TextUtil.urlDecode(pServerObjectWrapper.getString("idCompeticion"));
		// The plain "jornada" key is read only when "jornadaEsp" decoded to null or empty.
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
}
