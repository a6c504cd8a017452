/*
 * Represents an event notification that is persisted in the SherpaEvent table and shown through
 * the NotificationBean machinery. Instances are built either from a core SherpaEvent or from a
 * notification Bundle via setData. The base class then calls back into the overrides for
 * notification ids, image URLs, feedback strings and share templates. getAllUndeleted combines the
 * stored rows with HiddenInformation entries of type CONCERT to drop hidden events. Identity rests
 * on externalId plus providerId, with typeTitle compared only when both sides have one.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.events.modelo.SherpaEvent;
import com.syrivel.core.util.StringUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Table(name = "SherpaEvent")
public class SherpaApkEvent extends NotificationBean {

    public static final int HASHING_SEED = 31;
    public static final String REQUEST_TIME_PREF = "CONCERT_REQUEST_TIME";
    public static final String REQUEST_LATI_PREF = "CONCERT_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "CONCERT_REQUEST_LONGITUDE";

    @Column(name = "externalId")
    private String externalId;
    @Column(name = "name")
    private String name;
    @Column(name = "imageUrl")
    private String imageUrl;
    @Column(name = "eventTypeUrl")
    private String eventTypeUrl;
    @Column(name = "providerId")
    private int providerId;

    @Column(name = "eventType")
    private String eventType;
    @Column(name = "place")
    private String place;
    @Column(name = "startTimeMillis")
    private Date startTimeMillis;
    @Column(name = "endTimeMillis")
    private Date endTimeMillis;
    @Column(name = "dateString")
    private String dateString;
    @Column(name = "dateStringShort")
    private String dateStringShort;
    @Column(name = "dayShort")
    private String dayShort;

    @Column(name = "typeTitle")
    private String typeTitle;
    @Column(name = "price")
    private String price;
    @Column(name = "freeEvent")
    private boolean freeEvent;
    @Column(name = "recommendedAge")
    private String recommendedAge;

    //-----------------------------------------------------------------------------------------------------------------
    //Constructor
    //-----------------------------------------------------------------------------------------------------------------

    public SherpaApkEvent() {
    	super();
    }
    
    /**
     * Copies a core SherpaEvent into this bean. freeEvent is taken from the event's highlight
     * flag. Category, venue, start time and end time are read only when their source object is
     * present; otherwise the matching fields stay null.
     */
    public SherpaApkEvent(SherpaEvent event) {
        setFreeEvent(event.isHighlight());
        setPrice(event.getPrice());
        setTypeTitle(event.getHeaderV2());
        setExternalId(event.getEventId());
        setName(event.getName());
        setImageUrl(event.getLogo());
        setProviderId(event.getProviderId());
        setDayShort(event.getDayShort());
        setDateStringShort(event.getDateStringShort());
        setRecommendedAge(event.getAge());
        setShareInfo(event.getShareInfo());
        if (event.getCategory() != null) {
            setEventType(event.getCategory().getName());
            setEventTypeUrl(event.getCategory().getIcon());
        }
        if (event.getVenue() != null) {
            setPlace(event.getVenue().getFullName());
        }
        if (event.getStartLocalTime() != null) {
            setStartTimeMillis(event.getStartLocalTime().getTime());
        }
        if (event.getEndLocalTime() != null) {
            setEndTimeMillis(event.getEndLocalTime().getTime());
        }

        // dateString is copied only when non-empty, so an empty source leaves the field null
        // rather than empty.
        if(!StringUtils.isEmpty(event.getDateString())) {
            setDateString(event.getDateString());
        }
    }

    //-----------------------------------------------------------------------------------------------------------------
    //Getters y Setters
    //-----------------------------------------------------------------------------------------------------------------

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEventTypeUrl() {
        return eventTypeUrl;
    }

    public void setEventTypeUrl(String eventTypeUrl) {
        this.eventTypeUrl = eventTypeUrl;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public Date getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(Date startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public Date getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(Date endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isFreeEvent() {
        return freeEvent;
    }

    public void setFreeEvent(boolean freeEvent) {
        this.freeEvent = freeEvent;
    }

    //-----------------------------------------------------------------------------------------------------------------
    //Metodos de consultas
    //-----------------------------------------------------------------------------------------------------------------

    public static List<SherpaApkEvent> getAll() {
        return new Select().from(SherpaApkEvent.class).execute();
    }
    
    /**
     * Loads every stored event and removes each one matched by a hidden entry of type CONCERT. A
     * match needs externalId equal to the entry's primary id and providerId, written as a decimal
     * string, equal to its secondary id. For example, an event with externalId "abc" and
     * providerId 7 is dropped by an entry with primary "abc" and secondary "7".
     */
    public static List<SherpaApkEvent> getAllUndeleted() {
    	List<HiddenInformation> eliminados = HiddenInformation.getByType("CONCERT");
    	List<SherpaApkEvent> eventos = getAll();

        Iterator<SherpaApkEvent> it = eventos.iterator();
        while(it.hasNext()) {
            SherpaApkEvent e = it.next();

            for(HiddenInformation rem : eliminados) {
                String externalId = e.getExternalId();
                String providerId = Integer.toString(e.getProviderId());

                if(externalId != null && externalId.equals(rem.getPrimaryId()) && providerId != null && providerId.equals(rem.getSecondaryId())) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping, and break stops checking further entries once this event is gone.
                    it.remove();
                    break;
                }
            }
        }
        return eventos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SherpaApkEvent that = (SherpaApkEvent) o;

        // Events are equal when externalId matches (null matching null), providerId matches, and
        // typeTitle either agrees or is empty on either side. For example, "abc"/7 titled "Rock"
        // equals "abc"/7 with an empty title, but not "abc"/7 titled "Jazz".
        return equalExternalId(that) && providerId == that.getProviderId() && (StringUtils.isEmpty(that.getTypeTitle()) || StringUtils.isEmpty(this.getTypeTitle()) || this.getTypeTitle().equals(that.getTypeTitle()));
    }

    /**
     * Compara el externalId evitando los nulls
     *
     * @param that notificacion contra la que se va a comparar
     * @return si el externalId es igual entre notificaciones
     */
    private boolean equalExternalId(SherpaApkEvent that) {
        return externalId != null ? externalId.equals(that.externalId) : that.externalId == null;
    }

    @Override
    public int hashCode() {
        // Hashes only externalId, which equal events always share, so the hash stays consistent
        // with the looser equals.
        int result = externalId != null ? externalId.hashCode() : 0;
        return result;
    }

    public static void deleteAll() {
        new Delete().from(SherpaApkEvent.class).execute();
    }

    /**
     * Deletes rows by the externalId and providerId pair that identifies an event; providerId is
     * passed as a string to bind into the query.
     */
    public static void deleteById(String externalId, String providerId) {
        new Delete().from(SherpaApkEvent.class).where("externalId = ? and providerId = ?", externalId, providerId).execute();
    }

    @Override
	public void setData(Bundle data) {
		// Fills the bean from a push payload, URL-decoding each value. The Bundle keys use the
		// server's names: headerV2 feeds typeTitle, eventId feeds externalId, and categoryName and
		// categoryIcon feed eventType and eventTypeUrl.
		setName(TextUtil.urlDecode(data.getString("name")));
		setImageUrl(TextUtil.urlDecode(data.getString("logo")));
		setTypeTitle(TextUtil.urlDecode(data.getString("headerV2")));
		setPlace(TextUtil.urlDecode(data.getString("place")));
		setPrice(TextUtil.urlDecode(data.getString("price")));
		setExternalId(TextUtil.urlDecode(data.getString("eventId")));
		// A providerId that is not an integer makes Integer.valueOf throw NumberFormatException,
		// leaving the fields set above already changed.
		setProviderId(Integer.valueOf(TextUtil.urlDecode(data.getString("providerId"))));
		setEventType(TextUtil.urlDecode(data.getString("categoryName")));
		setDateString(TextUtil.urlDecode(data.getString("dateString")));
		setEventTypeUrl(TextUtil.urlDecode(data.getString("categoryIcon")));
		setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
		// Boolean.parseBoolean yields true only for "true" in any letter case; any other value, or
		// null, gives false.
		setFreeEvent(Boolean.parseBoolean(TextUtil.urlDecode(data.getString("freeEvent"))));
	}

	@Override
	public void setImageUrls() {
		// Rebuilds the list from scratch so repeated calls do not duplicate URLs. The event image
		// comes first, then the category icon, each added only when non-empty.
		getImageUrls().clear();
		
		if (!StringUtils.isEmpty(getImageUrl())) {
			getImageUrls().add(getImageUrl());
		}
		
		if (!StringUtils.isEmpty(getEventTypeUrl())) {
			getImageUrls().add(getEventTypeUrl());
		}
	}

	/** conciertos no se agrupan*/
	@Override
	protected int calculateNotificationFlowId(Bundle data) {
		// Returns the base class's unique id and ignores the payload entirely.
		return getNotificationUniqueId();
	}
	
	@Override
	protected int calculateNotificationId(Bundle payload) {
		// Joins externalId and providerId into one string and hashes it. For example, "abc" with
		// provider 7 hashes "abc7", while an empty or null externalId hashes just "7", so such
		// events from one provider share an id.
		return !StringUtils.isEmpty(getExternalId()) ? getExternalId().concat(String.valueOf(getProviderId())).hashCode() : String.valueOf(getProviderId()).hashCode();
	}

	public String getTitulo() {
		return getName();
	}

	public String getTexto() {
		return getDateString();
	}

	@Override
	public String getFeedback() {
		return "GET_EVENT";
	}

	@Override
	public String getFeedbackParams() {
		// Joins provider, id and name with pipes, for example "7|abc|Rock"; when externalId or
		// name is null the result is an empty string.
		return externalId != null && name != null ? String.valueOf(providerId).concat("|").concat(externalId).concat("|").concat(name) : "";
	}

	@Override
	public String getDirectActionCategory() {
		return String.valueOf(10);
	}

	@Override
	public String compileShareTemplate(String shareTemplate, Context context) {
		// Rewrites placeholders named after SherpaEvent properties to this bean's field names
		// before the base class fills the template. For example, {{venue.fullName}} becomes
		// {{place}} and {{startLocalTime}} becomes {{startTimeMillis}}.
		return super.compileShareTemplate(shareTemplate.replace("{{highlight}}", "{{freeEvent}}").
                replace("{{headerV2}}", "{{typeTitle}}").
                replace("{{eventId}}", "{{externalId}}").
                replace("{{category.name}}", "{{eventType}}").
                replace("{{venue.fullName}}", "{{place}}").
                replace("{{highlight}}", "{{freeEvent}}").
                replace("{{startLocalTime}}", "{{startTimeMillis}}"), context);
	}

	@Override
	public String getDataId() {
		return externalId;
	}

	@Override
	public long getDateWeigth() {
		// Events without a start time get the largest possible weight, Long.MAX_VALUE; otherwise
		// the weight is the start instant in epoch milliseconds.
		return startTimeMillis != null ? startTimeMillis.getTime() : Long.MAX_VALUE;
	}


    public void setRecommendedAge(String recommendedAge) {
        this.recommendedAge = recommendedAge;
    }

    public String getRecommendedAge() {
        return recommendedAge;
    }

    public String getDateStringShort() {
        return dateStringShort;
    }

    public void setDateStringShort(String dateStringShort) {
        this.dateStringShort = dateStringShort;
    }

    public String getDayShort() {
        return dayShort;
    }

    public void setDayShort(String dayShort) {
        this.dayShort = dayShort;
    }
}
