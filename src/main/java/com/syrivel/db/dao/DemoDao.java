/*
 * Declares two abstract inserts, one taking a CarDemo row and one a HomeDemo row.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.HomeDemo;

public abstract class DemoDao {

    public abstract void insertCar(CarDemo row);

    public abstract void insertHome(HomeDemo row);

}
