/*
 * Wraps one SherpaItem in a final field that only the constructor assigns.
 */
package com.syrivel.asistentesherpa.holders;

import com.syrivel.db.base.SherpaItem;

public class DatabaseHolder {

    public final SherpaItem database;

    public DatabaseHolder( SherpaItem database ) {

        this. database = database;
    }
}
