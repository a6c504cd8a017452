package com.syrivel.db.converter;

import com.syrivel.db.entity.HomeDemo;

/**
 * Type converter for the {@link HomeDemo.DemoType} enum in the Room database.
 */
public class HomeTypeConverter {

    /**
     * Converts the given demo type to its corresponding string.
     *
     * @param demoType the demo type to convert
     * @return the corresponding string or null if the input is null
     */
    public static String demoTypeToString(HomeDemo.DemoType demoType) {
        // Persists the constant name, so renaming a DemoType constant changes the stored value.
        return demoType == null ? null : demoType.name();
    }
}
