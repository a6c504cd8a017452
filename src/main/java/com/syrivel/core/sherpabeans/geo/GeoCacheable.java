package com.syrivel.core.sherpabeans.geo;

import shared.util.app.common.locale.LocaleConfig;

/**
 * Coordinates are boxed Doubles, so an implementation can return null for a missing value.
 */
public interface GeoCacheable {

    public LocaleConfig getLang();

    public Double getLat();

    public Double getLon();

    public void setLang(LocaleConfig i_nLang);

    public void setLat(Double i_nGeoLat);

    public void setLon(Double i_nGeoLon);

}
