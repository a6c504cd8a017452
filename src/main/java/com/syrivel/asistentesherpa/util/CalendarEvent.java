/*
 * Calendar event shown as a visible item, with a display type that decides which time it shows.
 * compareTo orders by start only, while equals and hashCode use id, calendar id, start, end, title
 * and location. So two events with the same start compare as 0 yet may be unequal. The @Transient
 * fields are left out of Simple XML serialization.
 */
package com.syrivel.asistentesherpa.util;

import com.syrivel.asistentesherpa.db.item.SherpaVisible;
import pa.sher.common.util.CalendarUtil;

import org.simpleframework.xml.Transient;

public class CalendarEvent extends SherpaVisible implements Comparable<CalendarEvent> {
    public enum EventType{ STARTS_TODAY,ENDS_TODAY, WHOLE_DAY}

    private int calendarId;
    private String title;
    private String location;
    private String latitude;
    private String longitude;
    private long start;
    private long end;
    /**
     * Defaults to STARTS_TODAY; setAllDay(false) also resets to it, even after setType chose
     * ENDS_TODAY.
     */
    @Transient
    private EventType type = EventType.STARTS_TODAY;
    @Transient
    private String descriptionText;
    @Transient
    private String dayText;
    @Transient
    private String dayDescriptionText;
    @Transient
    private String timeText;

    /**
     * STARTS_TODAY shows the start as HH:mm; ENDS_TODAY and WHOLE_DAY both show the end time.
     */
    public String getHourString(){
    	String date;
    	if(EventType.STARTS_TODAY.equals(type)){
    		date = CalendarUtil.formatDate(getStart(), "HH:mm");	    			
	    } else {
	    	date = CalendarUtil.formatDate(getEnd(), "HH:mm");
	    }
    	return date;
    }
    
	@Override
	public int compareTo(CalendarEvent another) {
        int result;
        if(getStart() < another.getStart()) {
            result = -1;
        }else{
            if (getStart() > another.getStart()) {
                result = 1;
            }else{
                result = 0;
            }
        }

		return result;
	}
	
	@Override
    public boolean equals(Object obj) {
		boolean result = false;
		
        if( this == obj ){
            result = true;
        }else{
            if ((obj instanceof CalendarEvent)){
            	CalendarEvent cast = (CalendarEvent) obj;

                // Ids are compared null-safely, so two null ids match. Title and then location are
                // checked the same way, each only while result is still true.
                if((getId() != null ? getId().equals(cast.getId()) : cast.getId() == null)
                		&& getCalendarId() == cast.getCalendarId()
                		&& getStart() == cast.getStart() && getEnd() == cast.getEnd()){
                	if(getTitle() != null){
                		result = getTitle().equals(cast.getTitle());
                	}else{
                		result = cast.getTitle() == null;
                	}

                	if(result){
                    	if(getLocation() != null){
                    		result = getLocation().equals(cast.getLocation());
                    	}else{
                    		result = cast.getLocation() == null;
                    	}
                	}
                }
            }
        }
        return result;
    }
    
    @Override
    public int hashCode() {
    	// A null id seeds the hash with 731. Each long is folded by XOR of its high and low
    	// halves, e.g. start 0x100000002 gives 1 ^ 2 = 3.
    	int result = getId() != null ? getId().intValue() : 731;
    	result = 31 * result + getCalendarId();
    	result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    	result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    	result = 31 * result + (int)(getStart() ^ (getStart() >>> 32));
    	result = 31 * result + (int)(getEnd() ^ (getEnd() >>> 32));
    	
    	return result;
    }


    public int getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(int calendarId) {
		this.calendarId = calendarId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public void setEnd(long end) {
		this.end = end;
	}
	
	/**
	 * True only for WHOLE_DAY; ENDS_TODAY counts as not all-day.
	 */
	public boolean isAllDay() {
		return EventType.WHOLE_DAY.equals(type);
	}

    public void setAllDay(boolean allDay) {
        this.type = allDay ? EventType.WHOLE_DAY : EventType.STARTS_TODAY;
    }

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDayText() {
		return dayText;
	}

	public void setDayText(String dayText) {
		this.dayText = dayText;
	}

	public String getDayDescriptionText() {
		return dayDescriptionText;
	}

	public void setDayDescriptionText(String dayDescriptionText) {
		this.dayDescriptionText = dayDescriptionText;
	}

	public String getTimeText() {
		return timeText;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}
	

	@Override
	public String getDataId() {
		return Integer.toString(calendarId);
	}

	@Override
	public long getDateWeigth() {
		return start;
	}
}
