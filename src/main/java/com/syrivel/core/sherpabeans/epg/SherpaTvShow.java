/*
 * Holds one television programme entry as read from and written to JSON. To the title, channel,
 * schedule and category data kept by SherpaTvShowBase it adds details, credits, images, rating,
 * votes and the country it airs in. The full constructor hands the shared fields to the base class
 * first and only then builds the id from them, so generateId sees the title, channel and schedule
 * already set. Equality and hashing extend the base rule of same class, title and channel with the
 * id, so entries that differ only in air day or country stay distinct. Unknown JSON properties are
 * ignored.
 */
package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.syrivel.core.util.language.Language;

import java.util.List;
import java.util.Map;

/**
 * Bean con los datos correspondientes a un espacio televisivo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaTvShow extends SherpaTvShowBase {
	@JsonProperty("id")
	private String id;
	@JsonProperty("country")
	private String country;
	/**
	 * Starts as an empty string rather than null, so an entry read from JSON without a category
	 * still returns a non-null value from getCategory.
	 */
	@JsonProperty("category")
	private String category = "";
	@JsonProperty("details")
	private String details;
	@JsonProperty("categoryImageURL")
	private String categoryImageURL;
	@JsonProperty("website")
	private String web;
	@JsonProperty("episode")
	private String episode;
	/**
	 * Each key maps to a list of names, and the map is stored and returned as given, with no copy
	 * made.
	 */
	@JsonProperty("showCredits")
	private Map<String, List<String>> credits;
	@JsonProperty("rating")
	private String rating;
	@JsonProperty("channelImageURL")
	private String channelImageURL;
	@JsonProperty("imageHeight")
	private int imageHeight;
	@JsonProperty("imageWidth")
	private int imageWidth;
	@JsonProperty("voteAverage")
	private int voteAverage;
	@JsonProperty("emissionCountryCode")
	private String emissionCountryCode;


	public String getCategory() {
		return category;
	}

	public String getCategoryImageURL() {
		return categoryImageURL;	}

	public String getChannelImageURL() {
		return channelImageURL;	}

	public String getCountry() {
		return country;
	}

	public Map<String, List<String>> getCredits() {
		return credits;
	}

	public String getDetails() {
		return details;
	}

	public String getEmissionCountryCode() {
		return emissionCountryCode;
	}

	public String getEpisode() {
		return episode;
	}

	public String getId() {
		return id;
	}

	/**
	 * Boxes the primitive field, so this never returns null, and an entry whose JSON lacked the
	 * value reads as 0.
	 */
	public Integer getImageHeight() {
		return imageHeight;
	}

	public Integer getImageWidth() {
		return imageWidth;
	}

	public String getRating() {
		return rating;
	}

	public int getVoteAverage() {
		return voteAverage;
	}

	public String getWeb() {
		return web;
	}

	
	public void setCategory(String aCategory) {
		category = aCategory;
	}

	public void setCategoryImageURL(String aCategoryImageURL) {
		categoryImageURL = aCategoryImageURL;
	}

	public void setChannelImageURL(String aChannelImageURL) {
		channelImageURL = aChannelImageURL;
	}

	public void setCountry(String aCountry) {
		country = aCountry;
	}

	public void setCredits(Map<String, List<String>> aCredits) {
		credits = aCredits;
	}

	public void setDetails(String aDetails) {
		details = aDetails;
	}

	public void setEmissionCountryCode(String anEmissionCountryCode) {
		emissionCountryCode = anEmissionCountryCode;
	}

	public void setEpisode(String anEpisode) {
		episode = anEpisode;
	}

	/**
	 * The argument is unboxed into an int field, so passing null throws NullPointerException.
	 */
	public void setImageHeight(Integer anImageHeight) {
		imageHeight = anImageHeight;
	}

	public void setImageWidth(Integer anImageWidth) {
		imageWidth = anImageWidth;
	}

	public void setRating(String aRating) {
		rating = aRating;
	}

	public void setVoteAverage(int aVoteAverage) {
		voteAverage = aVoteAverage;
	}

	public void setWeb(String aWebSite) {
		web = aWebSite;
	}

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starting from the base hash of title and channel keeps objects that are equal here
        // hashing equally; the id is then mixed in with the factor 31.
        int result = super.hashCode();
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The base check rejects null and a different runtime class and requires equal title and
        // channel, and only after that is the id compared.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final SherpaTvShow other = (SherpaTvShow) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }
    
	public SherpaTvShow(String aTitle, int anIdCategory, Map<Integer, String> aCategoryLangMap, String aChannel, String aDetail, List<SherpaSchedule> aSchedule, String aImageURL,
			String aCategoryImageURL, Language anIdSherpa,String countryCode) {
		super(aTitle, aChannel, aCategoryLangMap, aSchedule, aImageURL, anIdCategory, anIdSherpa);
		// Must run after the super call, because generateId reads title, channel and schedule from
		// the base class. It gives an empty id when any of them or countryCode is null, or when
		// the schedule is empty.
		this.id = generateId(countryCode);
		this.details = aDetail;
		this.categoryImageURL = aCategoryImageURL;
		this.setIdiomaSherpa(anIdSherpa);
		this.emissionCountryCode = countryCode;
	}

	public SherpaTvShow() {
		super();
	}
	
	/**
	 * Instantiates a new sherpa tv show.
	 * 
	 * @param aUsuarioSherpaIdioma the locale configuration
	 */
	public SherpaTvShow(final Language aUsuarioSherpaIdioma) {
		super(aUsuarioSherpaIdioma);
	}

	public SherpaTvShow(SherpaTvShowBase aSherpaTvShowBase, final Language aIdioma) {
		// Copies the base fields of another entry but not its id, details or any other field of
		// this class, which keep their defaults. Year, rating stars and number identifier are
		// copied afterwards through setters.
		super(aSherpaTvShowBase.getTitle(), aSherpaTvShowBase.getChannel(), aSherpaTvShowBase.getCategoryLangMap(), aSherpaTvShowBase.getSchedule(), aSherpaTvShowBase.getImageURL(),
				aSherpaTvShowBase.getIdCategory(), aIdioma);
		this.setYear(aSherpaTvShowBase.getYear());
		this.setRatingStars(aSherpaTvShowBase.getRatingStars());
		this.setNumberIdentifier(aSherpaTvShowBase.getNumberIdentifier());
	}

}
