/*
 * Stores car and home demo records through Room, replacing any existing row whose key conflicts on
 * insert, and empties each demo table on its own with a DELETE query.
 */
package com.syrivel.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.HomeDemo;

@Dao
public abstract class CarHomeDemoDao extends DemoDao {
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCar(CarDemo demo);
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertHome(HomeDemo demo);

    /**
     * Only the cardemo table is cleared; homedemo rows stay.
     */
    @Query("DELETE FROM cardemo")
    public abstract void clearCarDemo();

    @Query("DELETE FROM homedemo")
    public abstract void clearHomeDemo();
}
