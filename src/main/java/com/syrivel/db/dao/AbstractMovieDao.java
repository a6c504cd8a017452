package com.syrivel.db.dao;

import com.syrivel.db.entity.Movie;

import java.util.List;

/**
 * Access to stored {@link Movie} records.
 */
public abstract class AbstractMovieDao {

    /**
     * @return all stored movie records
     */
    public abstract List<Movie> getAll();

    public abstract void deleteAll();
    
    protected abstract long insert(Movie record);
    
    public abstract void update(Movie movie);
    
    //wraps ID setting as a convenience method
    public void insertAndAssignId(final Movie movie) {
        // The Id returned by insert is written back so the object can later be passed to update.
        movie.setId(insert(movie));
    }

    public void insertAll(final List<Movie> movies) {
        // Emptying the table first makes the list replace all rows, and an empty list leaves none.
        deleteAll();

        for (Movie record : movies) {
            insertAndAssignId(record);
        }

    }

}
