package com.syrivel.db.dao;

import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.HomeDemo;

/**
 * Updates return nothing, so callers get no count of changed rows back.
 */
public abstract class DemoDao {

    public abstract void updateCar(CarDemo row);

    public abstract void updateHome(HomeDemo row);

}
