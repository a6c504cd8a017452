/*
 * Carries the fields that every television programme entry shares: title, channel, per-language
 * category names, schedule, image, category id, year and rating stars. SherpaTvShow extends it.
 * Two entries are equal when they are of the same class and have the same title and channel, and
 * hashCode uses just those two fields to match. generateId builds a text key from title, channel,
 * the first schedule start day and a country code, while numberIdentifier supplies the identifier
 * exposed as a recommendable item.
 */
package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import app.date.util.DateFormatter;
import com.syrivel.core.util.language.Language;
import text.util.CollectionUtils;
import text.util.StringHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bean con los datos correspondientes a un espacio televisivo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaTvShowBase extends RecommendableItem {
    @JsonProperty("year")
    private String year;
    
    @JsonProperty("title")
    private String title = "";

    @JsonProperty("channel")
    private String channel = "";

    @JsonProperty("categoryLangMap")
    private Map<Integer, String> categoryLangMap = new HashMap<Integer, String>();

    /**
     * Defaults to 0, so getIdentifier returns "0" for an entry whose number was never set.
     * getNumberIdentifier unboxes it, so it must not be set to null.
     */
    private Long numberIdentifier = 0l;

    @JsonProperty("schedule")
    private List<SherpaSchedule> schedule;

    @JsonProperty("imageURL")
    private String imageURL;

    @JsonProperty("idCategory")
    private int idCategory;
    
    @JsonProperty("ratingStars")
    private String ratingStars;
    
	private String userZone;



	/**
	 * Text that is all one case, such as "EVENING NEWS" or "evening news", is lowercased and
	 * passed to StringHelper.capitalize, while mixed case such as "Evening News" is kept. Text
	 * without letters, such as "24", counts as all one case. A null title throws
	 * NullPointerException.
	 */
	private String normalize(String title) {
		if(title.equals(title.toUpperCase())||title.equals(title.toLowerCase())) {
			return StringHelper.capitalize(title.toLowerCase());
		}else{
			return title;
		}
	}
	public String getYear() {
		return year;
	}

	public void setYear(String aYear) {
		year = aYear;
	}
	
	public String getRatingStars() {
		return ratingStars;
	}

	public void setRatingStars(String anIMDBrating) {
		ratingStars = anIMDBrating;
	}
	
	public String getUserZone() {
		return userZone;
	}

	public void setUserZone(String aUserZone) {
		userZone = aUserZone;
	}
    public Map<Integer, String> getCategoryLangMap() {
        return categoryLangMap;
    }

    public String getChannel() {
		return channel;
	}

    /**
     * Returns the same value as getRatingStars under another name. JsonIgnore keeps it out of the
     * JSON, so the value is written only once, as ratingStars.
     */
    @JsonIgnore
	public String getIMDBStars() {
		return ratingStars;
	}
    
    public int getIdCategory() {
        return idCategory;
    }

    @Override
    public String getIdentifier() {
        return String.valueOf(numberIdentifier);
    }

    public String getImageURL() {
        return imageURL;
    }

    public long getNumberIdentifier() {
        return numberIdentifier;
    }

	public List<SherpaSchedule> getSchedule() {
		return schedule;
	}

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((channel == null) ? 0 : channel.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SherpaTvShowBase other = (SherpaTvShowBase) obj;
        // A null title or channel on this side matches only a null on the other side.
        if ((title == null ? other.getTitle() == null : title.equals(other.getTitle()))
                && (channel == null ? other.getChannel() == null : channel.equals(other.getChannel()))) {
        	return true;
        }
        return false;
    }
    
	public String generateId(String countryCode){
		String id = "";
		// Every part must be present and the schedule non-empty, or the id stays an empty string.
		if(title!=null && channel!=null && !CollectionUtils.isEmpty(schedule)   && countryCode!=null){
			
			// For title "News", channel "TV1" and country "ES", the result is "NewsTV1", followed
			// by the UTC day of the first slot's start as yyyy-MM-dd, followed by "es", with no
			// separators.
			id = 	id	.concat(title)
					.concat(channel)
					.concat(DateFormatter.formatDateUtc(new Date(this.schedule.get(0).getFrom()), "yyyy-MM-dd"))
					.concat(countryCode.toLowerCase());
		}
		return id;
	}
	
	public void setChannel(String aChannel) {
		channel = aChannel;
	}

    /**
     * @param aIdCategory the idCategory to set
     */
    public void setIdCategory(int aIdCategory) {
        idCategory = aIdCategory;
    }

	public void setImageURL(String aImageURL) {
		imageURL = aImageURL;
	}

	public void setNumberIdentifier(Long aNumberIdentifier) {
		numberIdentifier = aNumberIdentifier;
	}

	public void setSchedule(List<SherpaSchedule> aSchedule) {
        schedule = aSchedule;
	}

    
    public void setTitle(String aTitle) {
        // Only this setter normalizes case; the constructor stores the title exactly as given.
        title = normalize(aTitle);
    }

    
   

    public SherpaTvShowBase() {
        super();
    }

    /**
     * @param aUsuarioSherpaIdioma the locale configuration
     */
    public SherpaTvShowBase(String aTitle, String aChannel, Map<Integer, String> aCategoryLangMap, List<SherpaSchedule> aSchedule, String aPathImage, int anIdCategory,
                            final Language aUsuarioSherpaIdioma) {
        super(aUsuarioSherpaIdioma);
        title = aTitle;
        categoryLangMap = aCategoryLangMap;
        channel = aChannel;
        schedule = aSchedule;
        imageURL = aPathImage;
        idCategory = anIdCategory;

    }

    /**
     * @param aUsuarioSherpaIdioma the idioma
     */
    public SherpaTvShowBase(final Language aUsuarioSherpaIdioma) {
        super(aUsuarioSherpaIdioma);
    }


}
