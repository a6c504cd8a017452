/*
 * Pairs a name with a service; both fields are readable only, as no setters exist.
 */
package com.syrivel.core.sherpabeans.config;

public class ServiceEntry {

    private String name;

    private SherpaService service;

    public String getName() {
        return name;
    }

    public SherpaService getService() {
        return service;
    }
}
