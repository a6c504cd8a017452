/*
 * Models a news item as a RecommendableItem that Jackson fills from JSON, ignoring unknown keys.
 * Identity rests on the title alone, because equals and hashCode both ignore case. Hash-based sets
 * therefore keep one of two items whose titles differ only in case. Natural ordering uses the
 * fecha string, greatest first, and is separate from equality. Id and timestamp getters return 0
 * for null, and most string fields start empty rather than null.
 */
package com.syrivel.core.sherpabeans.noticias.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.g.Empty;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;
import text.util.NumberParser;
import com.syrivel.core.util.language.Language;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Noticia extends RecommendableItem implements  Comparable<Noticia>, Serializable {
	
	/**
	 * Keeping this fixed lets previously serialized instances still deserialize while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 4312255018184406103L;
	private String antiguedadNoticia;
	private String clickURL = "";
	private Long idNoticia;
	private String countryCode = "";
	private String fecha = "";
	private String fuente = "";
	private String idioma = "";
	private Integer imageHeight;
	private Integer imageWidth;
	private String niceUrl;
	/**
	 * LinkedHashSet keeps topics in insertion order without duplicates; setSherpaTopics replaces
	 * the whole set.
	 */
	private Set<String> sherpaTopics = new LinkedHashSet<>();
	private String texto = "";
	private Long timestamp;
	private String titulo = "";
	private String url = "";
	private String urlFuente = "";
	private String urlImage = "";
	private String defaultImageUrl = "";
	private ImageBackground defaultImageType = ImageBackground.LEFTBACKGROUND;
	private boolean enriched = false;
	private Empty newsSource;
	private Integer idFuente;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		if (this.titulo!=null) {
			Noticia other = (Noticia) obj;
			if (other.getTitulo()!=null) {
				return this.titulo.equalsIgnoreCase(other.getTitulo());				
			}			
		}
		return false;
	}

	public String getAntiguedadNoticia() {
		return antiguedadNoticia;
	}

	public String getClickURL() {
		return clickURL;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public ImageBackground getDefaultImageType() {
		return defaultImageType;
	}

	public String getDefaultImageUrl() {
		return defaultImageUrl;
	}

	public String getFecha() {
		return fecha;
	}

	public String getFuente() {
		return fuente;
	}

	public Integer getIdFuente() {
		return idFuente;
	}

	public Long getIdNoticia() {
		return idNoticia;
	}


	@Override
	public String getIdentifier() {
		// Returns the id as text, or "0" when the id is null.
		return (this.idNoticia==null)? String.valueOf(0) : String.valueOf(this.idNoticia);	
	}
	public String getIdioma() {
		return idioma;
	}




	public Integer getImageHeight() {
		return imageHeight;
	}

	public Integer getImageWidth() {
		return imageWidth;
	}

	public Empty getNewsSource() {
		return newsSource;
	}

	public String getNiceUrl() {
		return niceUrl;
	}

	/**
	 * Unboxes the id and gives 0 for a null id, matching the "0" that getIdentifier returns.
	 */
	public long getNumberIdentifier(){
		return (this.idNoticia==null)? 0 : this.idNoticia;
	}

	public Set<String> getSherpaTopics() {
		return sherpaTopics;
	}

	public String getTexto() {
		return texto;
	}

	public Long getTimestamp() {
		// A missing timestamp reads as 0, so callers can unbox without a null check.
		return timestamp==null?0l:timestamp;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlFuente() {
		return urlFuente;
	}

	public String getUrlImage() {
		return urlImage;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((titulo == null) ? 0 : titulo.toUpperCase().hashCode());
		return result;
	}
	public boolean isEnriched() {
		return enriched;
	}


	public void setAntiguedadNoticia(String antiguedadNoticia) {
		this.antiguedadNoticia = antiguedadNoticia;
	}

	public void setClickURL(String clickURL) {
		this.clickURL = clickURL;
	}

	public void setCountryCode(String countryCode) {
		// Stores the code in lower case, so "ES" becomes "es". A null argument is ignored and the
		// previous value, empty by default, is kept.
		if(countryCode!=null) {
			this.countryCode = countryCode.toLowerCase();
		}
	}

	public void setDefaultImageType(ImageBackground defaultImageType) {
		this.defaultImageType = defaultImageType;
	}

	public void setDefaultImageUrl(String defaultImageUrl) {
		this.defaultImageUrl = defaultImageUrl;
	}

	public void setEnriched(boolean enriched) {
		this.enriched = enriched;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setFuente(String fuente) {
		this.fuente = fuente;
	}

	public void setIdFuente(Integer idFuente) {
		this.idFuente = idFuente;
	}

	public void setIdNoticia(Long idNoticia) {
		this.idNoticia = idNoticia;
	}

	public void setIdioma(String idioma) {
		// The raw value is always stored. Only an integer string also sets the Sherpa locale
		// through Language.findById; anything else leaves that locale unchanged.
		this.idioma = idioma;
		if(idioma!=null && NumberParser.isInteger(idioma)) {
			this.setIdiomaSherpa(Language.findById(Integer.valueOf(idioma)));			
		}
	}

	public void setImageHeight(Integer imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageWidth(Integer imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setNewsSource(Empty newsSource) {
	}

	public void setNiceUrl(String niceUrl) {
		this.niceUrl = niceUrl;
	}

	public void setSherpaTopics(Set<String> sherpaTopics) {
		this.sherpaTopics = sherpaTopics;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlFuente(String urlFuente) {
		this.urlFuente = urlFuente;
	}

	public void setUrlImage(String urlImag) {
		this.urlImage = urlImag;
	}

	public Noticia() { }
	@Override
	public int compareTo(Noticia o) {
		if (this.fecha != null && o.getFecha() != null) {
			return o.getFecha().compareTo(this.fecha);
		}
		return 0;
    }
	
}
