/*
 * Holds one restaurant result, filled in one of three ways: by Jackson from JSON, by load from a
 * RestaurantsBackend network model, or by setData from a KeyValueStore. It feeds the result to the
 * BaseNotification machinery through the overridden id and feedback methods. Throughout, the pair
 * externalId plus nombreProveedor serves as identity: equals, hashCode and calculateNotificationId
 * combine them, and getPrimaryId, getDataId and getSecondaryId hand them out separately. The three
 * filling paths set different subsets of fields, so which getters return data depends on how the
 * object was built. getTitulo and getTexto give nombre and sherpaCategory under the names News
 * uses.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import text.util.StringHelper;

import java.util.List;
import java.util.Objects;

import pa.sher.common.network.model.RestaurantsBackend;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Restaurant extends BaseNotification {

    /**
     * Preference key names for the last request's latitude, longitude and time; this class itself
     * never reads them.
     */
    public static final String REQUEST_LATI_PREF = "RESTAURANT_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "RESTAURANT_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "RESTAURANT_REQUEST_TIME";
    /**
     * The local numeric id is left out of JSON; the JSON key id feeds externalId instead.
     */
    @JsonIgnore
    protected long id;
    @JsonProperty("isClaimed")
    private Boolean isClaimed;
    @JsonProperty("urlMobile")
    private String urlMobile;
    @JsonProperty("urlRatingImg")
    private String urlRatingImg;
    @JsonProperty("countReview")
    private int countReview;
    @JsonProperty("nombre")
    private String nombre;
    @JsonProperty("urlRatingImgSmall")
    private String urlRatingImgSmall;
    @JsonProperty("url")
    private String url;
    @JsonProperty("urlImage")
    private String urlImage;
    @JsonProperty("urlRatingImgLarge")
    private String urlRatingImgLarge;
    @JsonProperty("isClosed")
    private Boolean isClosed;
    /**
     * The JSON key id maps here, not to the numeric id field above; setData reads that same key
     * into this field.
     */
    @JsonProperty("id")
    private String externalId;
    @JsonProperty("ciudad")
    private String ciudad;
    @JsonProperty("direccion")
    private String direccion;
    @JsonProperty("codigoPostal")
    private String codigoPostal;
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitud")
    private String longitud;
    @JsonProperty("codigoEstado")
    private String codigoEstado;
    @JsonProperty("displayPhone")
    private String displayPhone;
    @JsonProperty("distanciaUsuario")
    private String distanciaUsuario;
    @JsonProperty("menuProvider")
    private String menuProvider;
    @JsonProperty("rating")
    private String rating;
    @JsonProperty("price")
    private String price;
    @JsonProperty("key")
    private String key;
    @JsonProperty("nombreProveedor")
    private String nombreProveedor;
    /**
     * load assigns the backend's list reference, so after load this is the same list object the
     * backend model holds, not a copy.
     */
    @JsonProperty("idCategoriaList")
    private List<String> idCategoriaList;
    @JsonProperty("sherpaCategory")
    private String sherpaCategory;
    @JsonProperty("logoProveedor")
    private String logoProveedor;

    @Override
    public String getInformationType() {
        return "RESTAURANT";
    }

    @Override
    public String getHardCodedFeedback() {
        return "BUSQUEDA_YELP";
    }

    @Override
    public long getDateWeigth() {
        // Returns the largest long rather than a time, so every restaurant gets the same weight.
        return Long.MAX_VALUE;
    }

    @Override
    public int calculateNotificationFlowId(KeyValueStore json) {
        // Ignores json and delegates to the inherited unique id.
        return getNotificationUniqueId();
    }

    @Override
    public int calculateNotificationId(KeyValueStore json) {

        // TextUtils.isEmpty treats null and "" alike, so both take the else branch, where "" +
        // externalId turns a null id into the text null instead of throwing. For example,
        // externalId "abc" with provider "X" hashes "abcX", and with a null or empty provider it
        // hashes "abc". A null provider and an empty one therefore give the same notification id,
        // even though equals tells them apart.
        if (!TextUtils.isEmpty(nombreProveedor)) {
            return (externalId + nombreProveedor).hashCode();
        } else {
            return ("" + externalId).hashCode();
        }
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Pipe-joined, with nulls printed as null: nombre "Casa", externalId "abc" and a null
        // provider give "Casa|abc|null".
        return nombre + "|" + externalId + "|" + nombreProveedor;
    }

    @Override
    public String getDataId() {
        return getExternalId();
    }

    @Override
    public String getSecondaryId() {
        // getPrimaryId and getDataId both return externalId, while the provider is exposed only
        // here, so the identity pair is split across primary and secondary id.
        return getNombreProveedor();
    }

    @Override
    public String getPrimaryId() {
        return getExternalId();
    }

    public long getId() {
        return id;
    }

    public Boolean getClaimed() {
        return isClaimed;
    }

    public String getUrlMobile() {
        return urlMobile;
    }

    public String getUrlRatingImg() {
        return urlRatingImg;
    }

    public int getCountReview() {
        return countReview;
    }

    public String getNombre() {
        return nombre;
    }

    public String getUrlRatingImgSmall() {
        return urlRatingImgSmall;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlRatingImgLarge() {
        return urlRatingImgLarge;
    }

    public Boolean getClosed() {
        return isClosed;
    }

    public String getCiudad() {
        return ciudad;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getCodigoEstado() {
        return codigoEstado;
    }

    public String getDisplayPhone() {
        return displayPhone;
    }

    public String getDistanciaUsuario() {
        return distanciaUsuario;
    }

    public String getMenuProvider() {
        return menuProvider;
    }

    public String getKey() {
        return key;
    }

    public String getNombreProveedor() {
        return nombreProveedor;
    }

    public String getSherpaCategory() {
        return sherpaCategory;
    }

    public String getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public String getLogoProveedor() {
        return logoProveedor;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * There is no separate titulo field; the name is served instead.
     */
    public String getTitulo() {
        return getNombre();
    }

    public String getTexto() {
        return getSherpaCategory();
    }

    @Override
    public String getDirectActionCategory() {
        return String.valueOf(10);
    }

    @Override
    public boolean equals(Object fetchedItem) {
        if (this == fetchedItem)
            return true;
        if (fetchedItem == null || getClass() != fetchedItem.getClass())
            return false;
        Restaurant r = (Restaurant) fetchedItem;
        // Identity is externalId plus provider, so the same externalId from two providers gives
        // two distinct restaurants.
        return Objects.equals(externalId, r.externalId) &&
                Objects.equals(nombreProveedor, r.nombreProveedor);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; if either method changes, the other
        // must change with it.
        return Objects.hash(externalId, nombreProveedor);
    }

    public void load(RestaurantsBackend restaurantsBackend) {
        // The base part is loaded first, then every restaurant field is overwritten from the
        // backend model, null values included.
        super.load(restaurantsBackend);
        // Boolean.parseBoolean yields false for null or for any text other than true in any letter
        // case, so after load isClaimed and isClosed are never null.
        isClaimed = Boolean.parseBoolean(restaurantsBackend.isClaimed);
        urlMobile = restaurantsBackend.urlMobile;
        urlRatingImg = restaurantsBackend.urlRatingImg;
        // Integer.parseInt throws NumberFormatException on null or on non-integer text such as
        // "12.0". That exception leaves load half done: the base part and the three fields above
        // are already overwritten, and everything below keeps its old value.
        countReview = Integer.parseInt(restaurantsBackend.countReview);
        nombre = restaurantsBackend.nombre;
        urlRatingImgSmall = restaurantsBackend.urlRatingImgSmall;
        url = restaurantsBackend.url;
        urlImage = restaurantsBackend.urlImage;
        urlRatingImgLarge = restaurantsBackend.urlRatingImgLarge;
        isClosed = Boolean.parseBoolean(restaurantsBackend.isClosed);
        externalId = restaurantsBackend.externalId;
        ciudad = restaurantsBackend.ciudad;
        direccion = restaurantsBackend.direccion;
        codigoPostal = restaurantsBackend.codigoPostal;
        latitude = restaurantsBackend.latitude;
        longitud = restaurantsBackend.longitud;
        codigoEstado = restaurantsBackend.codigoEstado;
        displayPhone = restaurantsBackend.displayPhone;
        distanciaUsuario = restaurantsBackend.distanciaUsuario;
        menuProvider = restaurantsBackend.menuProvider;
        rating = restaurantsBackend.rating;
        price = restaurantsBackend.price;
        key = restaurantsBackend.key;
        nombreProveedor = restaurantsBackend.nombreProveedor;
        logoProveedor = restaurantsBackend.logoProveedor;
        idCategoriaList = restaurantsBackend.idCategoriaList;
        sherpaCategory = restaurantsBackend.sherpaCategory;
    }

    @Override
    public void setData(KeyValueStore content) {
        // Fills only seven fields plus the inherited share info, leaving rating, price,
        // coordinates and the rest as they were; the id key goes to externalId, not to the numeric
        // id.
        setNombre(content.getFirstString("nombre"));
        setUrlImage(content.getFirstString("urlImage"));
        setDireccion(content.getFirstString("direccion"));
        setCiudad(content.getFirstString("ciudad"));
        setSherpaCategory(content.getFirstString("sherpaCategory"));
        setNombreProveedor(content.getFirstString("nombreProveedor"));
        setExternalId(content.getFirstString("id"));
        setShareInfo(content.getFirstString("shareInfo"));
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    @Deprecated
    public void setImageUrls() {
        // Rebuilds imageList so that it is empty or holds urlImage alone; null and "" both count
        // as empty.
        imageList.clear();
        if (!TextUtils.isEmpty(getUrlImage())) {
            imageList.add(getUrlImage());
        }
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Always exactly one element, urlImage as is, null included.
        return new String[]{urlImage};
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }


    public void setSherpaCategory(String sherpaCategory) {
        this.sherpaCategory = sherpaCategory;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * Reads rating as a whole number; anything parseInt rejects, such as "4.5" or an empty string,
     * yields -1, which stays distinct from a real rating of 0.
     */
    public int getRatingNum() {
        try {
            return Integer.parseInt(StringHelper.nullToEmpty(rating));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getDireccion() {
        return direccion;
    }

    public void setClaimed(Boolean claimed) {
        isClaimed = claimed;
    }

    public void setClosed(Boolean closed) {
        isClosed = closed;
    }

    public void setCountReview(int countReview) {
        this.countReview = countReview;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public void setCodigoEstado(String codigoEstado) {
        this.codigoEstado = codigoEstado;
    }

    public void setDisplayPhone(String displayPhone) {
        this.displayPhone = displayPhone;
    }

    public void setDistanciaUsuario(String distanciaUsuario) {
        this.distanciaUsuario = distanciaUsuario;
    }

    public void setMenuProvider(String menuProvider) {
        this.menuProvider = menuProvider;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogoProveedor(String logoProveedor) {
        this.logoProveedor = logoProveedor;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setUrlMobile(String urlMobile) {
        this.urlMobile = urlMobile;
    }

    public void setUrlRatingImg(String urlRatingImg) {
        this.urlRatingImg = urlRatingImg;
    }

    public void setUrlRatingImgSmall(String urlRatingImgSmall) {
        this.urlRatingImgSmall = urlRatingImgSmall;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlRatingImgLarge(String urlRatingImgLarge) {
        this.urlRatingImgLarge = urlRatingImgLarge;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
