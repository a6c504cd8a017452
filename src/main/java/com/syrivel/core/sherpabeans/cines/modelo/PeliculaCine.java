/*
 * Pairs a cinema with a movie as a ContentItem. Equality and hash code depend only on the movie.
 * In a HashSet, or as a map key, the same movie at different cinemas therefore collapses to one
 * entry.
 */
package com.syrivel.core.sherpabeans.cines.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.sherpabeans.peliculas.modelo.Movie;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PeliculaCine extends ContentItem {

	@JsonProperty("cine")
	private Cine cine;
	@JsonProperty("movie")
	private Movie movie;
	 
	@Override
	public boolean equals(final Object obj){
	    if (this == obj){
	        return true;
	    }
	    
	    if (obj == null){
	        return false;
	    }
	    
	    // The class must match exactly, so a subclass instance never equals a PeliculaCine.
	    // Inherited ContentItem state is not compared.
	    if (getClass() != obj.getClass()){
	        return false;
	    }
	    
	    final PeliculaCine other = (PeliculaCine) obj;
	    
	    //Solo la pelicula decide la igualdad; el cine no se compara.
	    
	    if (this.movie == null) {
	        if (other.movie != null) {
		       return false;
		    }
		} else if (!this.movie.equals(other.movie)) {
		    return false;
		}
	    
	    return true;
	}

	public Cine getCine() {
		return cine;
	}

	public Movie getMovie() {
		return movie;
	}
	
	@Override
	public int hashCode() {
		// Matches equals: only movie feeds the hash, and a null movie hashes to 0.
		return (movie == null) ? 0 : movie.hashCode();
	}	

	public void setCine(Cine cine) {
		this.cine = cine;
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
	}

}
