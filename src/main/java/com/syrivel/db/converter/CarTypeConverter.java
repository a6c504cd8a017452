package com.syrivel.db.converter;

import com.syrivel.db.entity.CarDemo;

/**
 * Type converter for car-related enums in the Room database.
 *
 * <p>Converts {@link CarDemo.Category} values to their String
 * representations for entity persistence.
 */
public class CarTypeConverter {
    /**
     * Stores the constant name, so renaming a Category constant changes the persisted value.
     */
    public static String categoryToString(CarDemo.Category category) {
        return category == null ? null : category.name();
    }
}
