package com.syrivel.db.converter;

import pa.sher.common.data.model.AccountType;

/**
 * Type converter for common enums used across the application.
 *
 * <p>Provides conversion between enums and String representations for
 * persistence in the Room database.
 */
public class CommonEnumConverter {
    /**
     * valueOf throws IllegalArgumentException for any stored text that is not an exact AccountType
     * constant name.
     */
    public static AccountType toAccountType(String value) {
        return value == null ? null : AccountType.valueOf(value);
    }

    /**
     * Persists name(), so renaming an AccountType constant makes rows written earlier unreadable
     * by toAccountType.
     */
    public static String accountTypeToString(AccountType type) {
        return type == null ? null : type.name();
    }
}
