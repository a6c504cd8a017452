/*
 * One opening range of a restaurant on one weekday, stored as minutes after midnight in the
 * RestaurantHours table with a cascading foreign key to its Restaurant. parseTimes fills the two
 * times from text, and compareTo orders ranges by weekday and then by opening time, an order that
 * the restaurant's lookup of today's hours depends on.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;

@Table(name = "RestaurantHours")
public class RestaurantHours extends Model implements Comparable<RestaurantHours>{

	/**
	 * Deleting or updating the parent row cascades here; the field is kept out of JSON.
	 */
	@JsonIgnore
	@Column(name = "restaurant", 
			onDelete = Column.ForeignKeyAction.CASCADE, 
			onUpdate = Column.ForeignKeyAction.CASCADE)
	private Restaurant restaurant;
	
	/**
	 * Minutes after midnight; a closetime below opentime marks a range that runs past midnight.
	 */
	@Column(name = "opentime")
	private int opentime;
	@Column(name = "closetime")
	private int closetime;
	@Column(name = "weekday")
	private int weekday;


	
	public int getClosetime() {
		return closetime;
	}
	public void setClosetime(int closetime) {
		this.closetime = closetime;
	}
	public int getOpentime() {
		return opentime;
	}
	public void setOpentime(int opentime) {
		this.opentime = opentime;
	}
	public Restaurant getRestaurant() {
		return restaurant;
	}
	public void setRestaurant(Restaurant restaurant) {
		this.restaurant = restaurant;
	}

	public int getWeekday() {
		return weekday;
	}

	public void setWeekday(int day) {
		this.weekday = day;
	}
	
	// Parses a range like "09:00 – 17:30" (en dash) into minutes of the day
	public boolean parseTimes(String hours) {
		// Needs exactly one en dash: "09:00 – 17:30" yields 540 and 1050. Opentime is written even
		// when the close part then fails, and no range check is made, so "25:00" gives 1500.
		String[] times = hours.split("\u2013");
		
		if (times.length != 2) return false;
		
		opentime = parseHourMinute(times[0].trim());
		closetime = parseHourMinute(times[1].trim());
		
		if (opentime == -1 || closetime == -1) return false;
		
		return true;
	}
	
	private int parseHourMinute(String hoursMinutes) {
		String[] parts = hoursMinutes.split(":");
		// Anything other than one colon, or non-numeric parts, returns -1, which parseTimes treats
		// as failure.
		if (parts.length != 2) return -1;
		try {
			return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);	
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// The parent's equality must also hold before the fields are compared.
		if (!super.equals(o)) {
			return false;
		}

		RestaurantHours that = (RestaurantHours) o;

		if (weekday != that.weekday)
			return false;
		if (opentime != that.opentime) {
			return false;
		}
		if (closetime != that.closetime) {
			return false;
		}
		// Owners are compared with Restaurant.equals, that is by externalId and provider name.
		return restaurant != null ? restaurant.equals(that.restaurant)
				: that.restaurant == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
		result = 31 * result + weekday;
		result = 31 * result + opentime;
		result = 31 * result + closetime;
		return result;
	}

	@Override
	public int compareTo(RestaurantHours another) {
		if (weekday < another.weekday)
			return -1;
		if (weekday > another.weekday)
			return 1;
		// On the same weekday the opening minute decides, so 540 sorts before 1020.
		return opentime - another.opentime;
	}

	
}
