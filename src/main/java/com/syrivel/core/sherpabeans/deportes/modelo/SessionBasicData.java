/*
 * Holds the id, name and start and end dates of one session, copying the dates on the way in and
 * out so callers never share the stored Date objects.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.JsonBean;

import java.util.Date;

public class SessionBasicData extends JsonBean {

    private Date endDate;

    private int id;

    private String name;

    private Date startDate;

    public SessionBasicData() {
    }

    /**
     * Returns a clone, so changing the returned Date leaves this bean unchanged; a null end date
     * stays null.
     */
    public Date getEndDate() {
        return endDate != null ? (Date) endDate.clone() : null;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Date getStartDate() {
        return startDate != null ? (Date) startDate.clone() : null;
    }

    /**
     * Stores a new Date with the same millisecond value rather than the caller's object.
     */
    public void setEndDate(final Date endDate) {
        this.endDate = endDate != null ? new Date(endDate.getTime()) : null;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate != null ? new Date(startDate.getTime()) : null;
    }

}
