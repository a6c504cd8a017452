package com.syrivel.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.HomeDemo;

/**
 * Room generates the implementation; both demo writes override methods of DemoDao.
 */
@Dao
public abstract class CarHomeDemoDao extends DemoDao {
    @Override
    @Update
    public abstract void updateCar(CarDemo demo);
    @Override
    @Update
    public abstract void updateHome(HomeDemo demo);

    /**
     * There is no WHERE clause, so every cardemo row is removed.
     */
    @Query("DELETE FROM cardemo")
    public abstract void clearCarDemo();

    @Query("DELETE FROM homedemo")
    public abstract void clearHomeDemo();
}
