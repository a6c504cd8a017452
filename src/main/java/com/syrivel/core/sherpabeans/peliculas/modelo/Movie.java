package com.syrivel.core.sherpabeans.peliculas.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.date.util.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * modelo para películas, es MovieBase con alguna modificación, como redefinir el equals y el hashCode
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Movie extends MovieBase implements Serializable{

	/**
	 * Changing this value stops previously serialized Movie instances from being read back.
	 * MovieCertification uses the same number.
	 */
	private static final long serialVersionUID = 86883014613303531L;

	@JsonProperty("title2View")
	private String title2View;
	
	@JsonProperty("id")
	private int id;
	
	
	private MovieCertification certification;

	private String averageRating;
	
	
	/**
	 * dos películas son iguales si tienen el mismo identificador
	 */
	@Override
	public boolean equals(Object obj) {
		// Two movies are equal only when their ids match. Title, rating and certification are
		// ignored. Because the check uses instanceof, a subclass instance with the same id also
		// compares equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Movie))
			return false;
		Movie other = (Movie) obj;
		return (this.id == other.getId());
	}

	public String getAverageRating() {
		return averageRating;
	}
	
	public MovieCertification getCertification() {
		return certification;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	
	/**
	 * devuelve el valor del rating expresado en un valor del 1 al 5, o 0 si no se puede calcular
	 * @return
	 */
	public int getRoundRatingFrom1To5(){
		try {
			// The rating is halved and then rounded half up, so "7.4" gives 3.7 and then 4, "9.0"
			// gives 4.5 and then 5, and "10" gives 5.
			long value = Math.round( Double.parseDouble(this.averageRating) / 2);
			return (int) value;
		}
		catch (Exception e) {
			// Any exception yields 0, including a null or non-numeric averageRating.
			return 0;
		}
	}
	
	/**
	 * devuelve las stars con formato 00
	 * @return
	 */
	public String getStars() {
		
		String averageRatingParam = this.averageRating;
		// A null or empty rating counts as "0.0" and prints as "00". Other non-numeric text still
		// throws NumberFormatException.
		if (averageRatingParam == null || "".equals(averageRatingParam)) {
			averageRatingParam = "0.0";
		}
		double doubleVoteAverage = Double.parseDouble(averageRatingParam);
		// Unlike getRoundRatingFrom1To5, this value is not halved: "7.6" gives 8, formatted as
		// "08", and "10" stays "10".
		int intVoteAverage = (int) Math.round(doubleVoteAverage);
		String oldStars = String.format("%02d", Integer.valueOf(intVoteAverage));
		return oldStars;
	}

	public String getTitle2View() {
		return title2View;
	}

	/**
	 * devuelve el año en el que se dio el estreno de la película
	 * @return
	 */
	public String getYear() {
		// Without a release date this returns an empty string instead of failing.
		if (this.getReleaseDate() == null) {
			return "";
		}
		Calendar calendar = CalendarUtils.calendarForDate(this.getReleaseDate(), "UTC");
		return String.valueOf(calendar.get(Calendar.YEAR));
	}

	/**
	 * redefinimos este método porque tenemos que el equals está redefinido
	 * nos aseguramos así de que dos objetos iguales tienen el mismo hashcode
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on id, as equals does, so the result is always 31 + id.
		result = prime * result + Integer.valueOf(id).hashCode();
		return result;
	}
	
	public void setAverageRating(String vote_average) {
		this.averageRating = vote_average;
	}
	
	public void setCertification(MovieCertification certification) {
		this.certification = certification;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle2View(String title2View) {
		this.title2View = title2View;
	}

}
