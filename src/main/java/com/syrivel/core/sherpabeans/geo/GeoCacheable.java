/*
 * Contract for objects carrying a language and a latitude/longitude pair, exposed through boxed
 * getters and setters.
 */
package com.syrivel.core.sherpabeans.geo;

import com.syrivel.core.util.language.Language;

public interface GeoCacheable {

    public Language getLang();

    public Double getLat();

    public Double getLon();

    public void setLang(Language i_nLang);

    public void setLat(Double i_nGeoLat);

    public void setLon(Double i_nGeoLon);

}
