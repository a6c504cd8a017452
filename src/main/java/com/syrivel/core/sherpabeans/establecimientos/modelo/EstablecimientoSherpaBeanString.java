/*
 * Presents one establishment to JSON as a flat set of string properties, storing every value
 * except key and sherpaCategory in a wrapped Establishment. Getters turn numbers and booleans into
 * text with String.valueOf, and setters parse text back with Integer.valueOf, Double.valueOf and
 * Boolean.valueOf, so a round trip passes through the Establishment's typed fields. The wrapped
 * object itself is hidden from JSON. Equality and hashing depend only on its name, latitude and
 * longitude, and unknown JSON properties are ignored.
 */
package com.syrivel.core.sherpabeans.establecimientos.modelo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import java.util.List;

/**
 * The Class EstablecimientoSherpaBeanString.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EstablecimientoSherpaBeanString extends ContentItem {
    /**
     * Starts as a fresh Establishment so that setters called while reading JSON have a target; the
     * one-argument constructor replaces it.
     */
    private Establishment est = new Establishment();

    /**
     * Kept on this wrapper rather than in the Establishment, and plays no part in equals or
     * hashCode.
     */
    private String key;

    /**
     * Like key, stored only here and ignored by equals and hashCode.
     */
    private String sherpaCategory;

    public EstablecimientoSherpaBeanString() {
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EstablecimientoSherpaBeanString other = (EstablecimientoSherpaBeanString) obj;
        // Only latitude, longitude and name are compared. A field that is null on this side
        // matches only a null field on the other side. A non-null field needs an equal value
        // there.
        if (est.getLatitude() != null) {
            if (other.est.getLatitude() == null) {
                return false;
            } else if (!other.est.getLatitude().equals(est.getLatitude())) {
                return false;
            }
        } else if (other.est.getLatitude() != null) {
            return false;
        }

        if (est.getLongitude() != null) {
            if (other.est.getLongitude() == null) {
                return false;
            } else if (!other.est.getLongitude().equals(est.getLongitude())) {
                return false;
            }
        } else if (other.est.getLongitude() != null) {
            return false;
        }
        if (est.getNombre() != null) {
            if (other.est.getNombre() == null) {
                return false;
            } else if (!other.est.getNombre().equals(est.getNombre())) {
                return false;
            }
        } else if (other.est.getNombre() != null) {
            return false;
        }
        return true;
    }

    public List<String> getCategories() {
        // Returns the Establishment's own list, so changes made to it change the wrapped object.
        return this.est.getCategories();
    }

    public String getCiudad() {
        return this.est.getCiudad();
    }

    public String getCodigoEstado() {
        return this.est.getCodigoEstado();
    }

    public String getCodigoPostal() {
        return this.est.getCodigoPostal();
    }

    public String getCountReview() {
        // String.valueOf of the int count: 12 gives "12", and an untouched count gives "0".
        return String.valueOf(this.est.getReviewCount());
    }
    public String getDireccion() {
        return this.est.getDireccion();
    }

    public String getDisplayPhone() {
        return this.est.getDisplayPhone();
    }

    public String getDistanciaUsuario() {
        return this.est.getDistanciaUsuario();
    }

    /**
     * Hidden from JSON so the wrapped object is not written next to the flattened properties that
     * already expose its fields.
     */
    @JsonIgnore
    public Establishment getEst() {
        return this.est;
    };

    public Hours2 getHours() {
        return this.est.getHours();
    }

    public String getId() {
        return this.est.getId();
    }

    public List<String> getIdCategoriaList() {
        return this.est.getIdCategoriaList();
    }

    public String getIsClaimed() {
        // Gives "true" or "false", or the text "null" if the Establishment's flag was set to null.
        return String.valueOf(this.est.getClaimed());
    }

    public String getIsClosed() {
        return String.valueOf(this.est.getClosed());
    }

    public String getKey() {
        return this.key;
    }

    public String getLatitude() {
        // Yields text such as "40.4". A default Establishment gives "0.0", and a null latitude
        // gives the text "null" rather than null.
        return String.valueOf(this.est.getLatitude());
    }

    public String getLogoProveedor() {
        return this.est.getLogoProveedor();
    }

    public String getLongitud() {
        return String.valueOf(this.est.getLongitude());
    }
    
    public String getMenuProvider() {
        return this.est.getMenuProvider();
    }

    public String getNombre() {
        return this.est.getNombre();
    }

    public String getNombreProveedor() {
        return this.est.getNombreProveedor();
    }

    public String getPrice() {
        return this.est.getPrice();
    }
    public String getRating() {
        return this.est.getRating();
    }
    public String getSherpaCategory() {
        return this.sherpaCategory;
    }

    public String getUrl() {
        return this.est.getUrl();
    }

    public String getUrlMobile() {
        return this.est.getUrlMobile();
    }

    public String getUrlRatingImg() {
        return this.est.getUrlRatingImg();
    }

    public String getUrlRatingImgLarge() {
        return this.est.getUrlRatingImgLarge();
    }

    public String getUrlRatingImgSmall() {
        return this.est.getUrlRatingImgSmall();
    }

    public String geturlImage() {
        return this.est.geturlImage();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal wrappers share a hash; a
        // null Establishment hashes to 0.
        if (est == null) {
            return 0;
        }
        final int prime = 31;
        int result = 1;
        result = prime * result + ((est.getNombre() == null) ? 0 : est.getNombre().hashCode());
        result = prime * result + ((est.getLatitude() == null) ? 0 : est.getLatitude().hashCode());
        result = prime * result + ((est.getLongitude() == null) ? 0 : est.getLongitude().hashCode());
        return result;
    }

    public void setCategories(List<String> anIdCategoryList) {
        this.est.setCategories(anIdCategoryList);
    }

    public void setCiudad(String aCiudad) {
        this.est.setCiudad(aCiudad);
    }

    public void setCodigoEstado(String aCodigoEstado) {
        this.est.setCodigoEstado(aCodigoEstado);
    }

    public void setCodigoPostal(String aCodigoPostal) {
        this.est.setCodigoPostal(aCodigoPostal);
    }

    public void setCountReview(String aCountReview) {
        // Integer.valueOf throws NumberFormatException for text that is not a whole number,
        // including null, so "12" works but "12.0" does not.
        this.est.setReviewCount(Integer.valueOf(aCountReview));
    }

    public void setDireccion(String aDireccion) {
        this.est.setDireccion(aDireccion);
    }

    public void setDisplayPhone(String aDisplayPhone) {
        this.est.setDisplayPhone(aDisplayPhone);
    }

    public void setDistanciaUsuario(String aDistanciaUsuario) {
        this.est.setDistanciaUsuario(aDistanciaUsuario);
    }

    public void setId(String aId) {
        this.est.setId(aId);
    }

    public void setIdCategoriaList(List<String> anIdCategoriaList) {
        this.est.setIdCategoriaList(anIdCategoriaList);
    }

    public void setIsClaimed(String aIsClaimed) {
        // Boolean.valueOf gives true only for "true" in any letter case; null, "yes" and "1" all
        // give false.
        this.est.setClaimed(Boolean.valueOf(aIsClaimed));
    }

    public void setIsClosed(String aIsClosed) {
        // Parses the same way as setIsClaimed.
        this.est.setClosed(Boolean.valueOf(aIsClosed));
    }

    public void setKey(String aKey) {
        this.key = aKey;
    }

    public void setLatitude(String aLatitud) {
        // Double.valueOf accepts text such as "40.4" or "4e1". It throws NullPointerException for
        // null and NumberFormatException for other non-numeric text.
        this.est.setLatitude(Double.valueOf(aLatitud));
    }

    public void setLogoProveedor(String aLogoProveedor) {
        this.est.setLogoProveedor(aLogoProveedor);
    }

    public void setLongitud(String aLongitud) {
        // Parses like setLatitude and throws the same exceptions.
        this.est.setLongitude(Double.valueOf(aLongitud));
    }
    
    public void setMenuProvider(String aMenuProveedor) {
        this.est.setMenuProvider(aMenuProveedor);
    }

    public void setNombre(String aNombre) {
        this.est.setNombre(aNombre);
    }

    public void setNombreProveedor(String aNombreProveedor) {
        this.est.setNombreProveedor(aNombreProveedor);
    }

    public void setPrice(String aPrice) {
        this.est.setPrice(aPrice);
    }
    public void setRating(String aRating) {
        this.est.setRating(aRating);
    }

    public void setSherpaCategory(String aSherpaCat) {
        this.sherpaCategory = aSherpaCat;
    }

    public void setUrl(String aUrl) {
        this.est.setUrl(aUrl);
    }

    public void setUrlImage(String aUrlImage) {
        this.est.setUrlImage(aUrlImage);
    }

    public void setUrlMobile(String aUrlMobile) {
        this.est.setUrlMobile(aUrlMobile);
    }

    public void setUrlRatingImg(String aUrlRatingImg) {
        this.est.setUrlRatingImg(aUrlRatingImg);
    }

    public void seturlRatingImgLarge(String aUrlRatingImgLarge) {
        this.est.seturlRatingImgLarge(aUrlRatingImgLarge);
    }

    public void seturlRatingImgSmall(String aUrlRatingImgSmall) {
        this.est.seturlRatingImgSmall(aUrlRatingImgSmall);
    }


    /**
     * @param anEstablecimiento the establishment to wrap
     */
    public EstablecimientoSherpaBeanString(final Establishment anEstablecimiento) {
        super();
        // Keeps the given instance itself, so setters on this wrapper change that Establishment,
        // and changes made to it elsewhere show through the getters.
        this.est = anEstablecimiento;
    }
}
