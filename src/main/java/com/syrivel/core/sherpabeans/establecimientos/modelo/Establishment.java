/*
 * Holds one establishment's listing data (name, address, position, contact, links, rating and
 * provider) and defines how establishments are ordered and matched. compareTo puts higher
 * whole-number rating scores first and breaks ties by the shorter user distance. equals treats two
 * establishments as the same when their names match through TextMatcher. While doing so it fills
 * this object's blank image and rating from the other, so comparing duplicates also merges them.
 * setRating keeps the text rating and the numeric ratingScore in step, which compareTo relies on.
 */
package com.syrivel.core.sherpabeans.establecimientos.modelo;

import com.syrivel.core.sherpabeans.ContentItem;

import text.util.NumberParser;
import text.util.TextMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean con los datos correspondientes a un establecimiento.
 */
public class Establishment extends ContentItem implements Comparable<Object> {
    /**
     * Both flags start false, and EstablecimientoSherpaBeanString exposes them as text.
     */
    private Boolean claimed = false;
    private Boolean closed = false;
    /**
     * Unlike categories, which starts as an empty list, this list stays null until
     * setIdCategoriaList is called.
     */
    private List <String> categoryIds;
    /**
     * Coordinates start at 0.0, not null, and EstablecimientoSherpaBeanString's equals and
     * hashCode use them together with the name.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private String address = "";
    private String id = "";
    private String city = "";
    private String postalCode = "";
    private String menuProvider = "";
    private String displayPhone = "";
    private String name = "";
    private String rating = "";
    private String stateCode = "";
    private String url = "";
    private String urlImage = "";
    private String urlMobile = "";
    private List<String> categories = new ArrayList<String>();
    private String userDistance = "";
    private String urlRatingImg = "";
    private String urlRatingImgLarge = "";
    private String urlRatingImgSmall = "";
    private Hours2 hours;
    private int reviewCount = 0;
    /**
     * Derived from the rating text and has no setter of its own. Only setRating and equals write
     * it, and compareTo sorts by it.
     */
    private double ratingScore;
    private String providerLogo = "";
    private String providerName = "";
	private String price = "";
   

	@Override
	public int compareTo(final Object o) {
        // Throws ClassCastException when given anything other than an Establishment.
        final Establishment e = (Establishment) o;
        int aux = (int)this.ratingScore;
        // The arguments are swapped to sort in descending order, and both scores are cut to whole
        // numbers first. So 4.7 against 4.2 compares 4 with 4 and ties, while 5.0 against 4.7 puts
        // the 5.0 entry first.
        int orden = Integer.compare((int)e.getRatingScore(), aux);
        // Ties are broken by distance, nearer first, only when both distances parse as decimals,
        // so "1.5" sorts before "3.0". If either distance does not parse, the two stay tied at 0.
        if (orden == 0 && NumberParser.isDecimal(this.getDistanciaUsuario())
                && NumberParser.isDecimal(e.getDistanciaUsuario())) {
            double otherDistance = Double.parseDouble(e.getDistanciaUsuario());
            double ownDistance = Double.parseDouble(getDistanciaUsuario());
            orden = Double.compare(ownDistance, otherDistance);

        }
        return orden;
    }

    public Boolean getClaimed() {
		return claimed;
	}


	public Boolean getClosed() {
		return closed;
	}

    public Double getLatitude() {
		return latitude;
	}

    public double getRatingScore() {
        return ratingScore;
    }

    public int getReviewCount() {
		return reviewCount;
	}


    @Override
	public boolean equals(final Object obj) {
       boolean isEqual = false;
       
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            isEqual = false;
        } else if (Establishment.class != obj.getClass()) {
            // Requires exactly this class, so an instance of a subclass never equals an
            // Establishment.
            isEqual = false;
        } else {
    		Establishment that = (Establishment) obj;
    		// Names are tried with matchesTitle in both argument orders, and either success
    		// counts; no other field takes part.
    		if (TextMatcher.matchesTitle(that.name, this.name,0) || TextMatcher.matchesTitle(this.name, that.name,0)) {
                isEqual = true;
                // A match also copies the other object's image into this one when this one's is
                // blank, so calling equals can change this object.
                if (!TextMatcher.isBlankString(that.geturlImage()) && 
                		TextMatcher.isBlankString(this.urlImage)){		
                	this.urlImage = that.geturlImage();
                }
                // The rating is copied only when this one's is blank, and it is copied together
                // with its score so the two stay consistent for compareTo.
                if (!TextMatcher.isBlankString(that.getRating()) && 
                		TextMatcher.isBlankString(this.rating)){		
                	this.rating = that.getRating();
                	this.ratingScore = that.getRatingScore();
                }
                
            } else {
            	isEqual = false;
            }
        }
       
        return isEqual;
    }

	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @return the categories
	 */
	public List<String> getCategories() {
		return categories;
	}

	public String getCiudad() {
		return city;
	}

	public String getCodigoEstado() {
		return stateCode;
	}

	public String getCodigoPostal() {
		return postalCode;
	}

	public String getDireccion() {
		return address;
	}

	public String getDisplayPhone() {
		return displayPhone;
	}

	/**
	 * @return the distanciaUsuario
	 */
	public String getDistanciaUsuario() {
		return userDistance;
	}

	/**
	 * @return the hours
	 */
	public Hours2 getHours() {
		return hours;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public List<String> getIdCategoriaList() {
		return categoryIds;
	}

	/**
	 * @return the logoProveedor
	 */
	public String getLogoProveedor() {
		return providerLogo;
	}


	/**
	 * @return the menuProvider
	 */
	public String getMenuProvider() {
		return menuProvider;
	}

	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return name;
	}

	/**
	 * @return the nombreProveedor
	 */
	public String getNombreProveedor() {
		return providerName;
	}
	
	public String getPrice() {
		return price;
	}

    public String getRating() {
		return rating;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return the urlMobile
	 */
	public String getUrlMobile() {
		return urlMobile;
	}

	/**
	 * @return the urlRatingImg
	 */
	public String getUrlRatingImg() {
		return urlRatingImg;
	}

	/**
	 * @return the urlRatingImgLarge
	 */
	public String getUrlRatingImgLarge() {
		return urlRatingImgLarge;
	}

	/**
	 * @return the urlRatingImgSmall
	 */
	public String getUrlRatingImgSmall() {
		return urlRatingImgSmall;
	}

	/**
	 * @return the urlImage
	 */
	public String geturlImage() {
		return urlImage;
	}

	/**
	 * equals matches names loosely (either order, a slip in a long word, extra words, ids not compared), so no
	 * field can give every pair it calls equal the same hash: all establishments share one.
	 */
	@Override
    public int hashCode() {
        return 1;
    }

    public void setClaimed(Boolean aClaimed) {
		this.claimed = aClaimed;
	}

    public void setClosed(Boolean aClosed) {
		closed = aClosed;
	}


    public void setLatitude(Double aLatitud) {
		this.latitude = aLatitud;
	}

    public void setLongitude(Double aLongitud) {
		this.longitude = aLongitud;
	}

    public void setReviewCount(int aReviewCount) {
		this.reviewCount = aReviewCount;
	}

	/**
	 * @param aCategories
	 *            the categories to set
	 */
	public void setCategories(final List<String> aCategories) {
		// Stores the given list itself, and passing null replaces the empty default.
		this.categories = aCategories;
	}

	/**
	 * @param aCiudad
	 *            the aCiudad to set
	 */
	public void setCiudad(String aCiudad) {
		this.city = aCiudad;
	}

	/**
	 * @param aCodigoEstado
	 *            the aCodigoEstado to set
	 */
	public void setCodigoEstado(String aCodigoEstado) {
		this.stateCode = aCodigoEstado;
	}

	public void setCodigoPostal(String aCodigoPostal) {
		this.postalCode = aCodigoPostal;
	}

	public void setDireccion(String aDireccion) {
		this.address = aDireccion;
	}

	public void setDisplayPhone(String aDisplayPhone) {
		this.displayPhone = aDisplayPhone;
	}

	/**
	 * @param aDistanciaUsuario
	 *            the distanciaUsuario to set
	 */
	public void setDistanciaUsuario(String aDistanciaUsuario) {
		this.userDistance = aDistanciaUsuario;
	}

	/**
	 * @param anId
	 *            the id to set
	 */
	public void setId(String anId) {
		this.id = anId;
	}

	/**
	 * @param anIdCategoriaList
	 *            the idCategoriaList to set
	 */
	public void setIdCategoriaList(final List<String> anIdCategoriaList) {
		this.categoryIds = anIdCategoriaList;
	}

	/**
	 * @param logoProveedor
	 *            the logoProveedor to set
	 */
	public void setLogoProveedor(String logoProveedor) {
		this.providerLogo = logoProveedor;
	}

	/**
	 * @param menuProvider
	 *            the menuProvider to set
	 */
	public void setMenuProvider(String menuProvider) {
		this.menuProvider = menuProvider;
	}

	/**
	 * @param nombre
	 *            the nombre to set
	 */
	public void setNombre(String nombre) {
		this.name = nombre;
	}

	/**
	 * @param nombreProveedor
	 *            the nombreProveedor to set
	 */
	public void setNombreProveedor(String nombreProveedor) {
		this.providerName = nombreProveedor;
	}

	/**
	 * @param aPrecio the price to set
	 */
	public void setPrice(String aPrecio) {
		this.price = aPrecio;
	}
	
	public void setRating(String rating) {
		this.rating = rating;
		// A rating such as "4.5" gives a score of 4.5, while null or text that NumberParser does
		// not accept as decimal gives 0.
		this.ratingScore = (rating != null && NumberParser.isDecimal(rating)) ? Double.parseDouble(rating) : 0;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlImage(String urlImg) {
		this.urlImage = urlImg;
	}

	public void setUrlMobile(String urlMobile) {
		this.urlMobile = urlMobile;
	}

	public void setUrlRatingImg(String urlRatingImag) {
		this.urlRatingImg = urlRatingImag;
	}

	public void seturlRatingImgLarge(String urlRatingImgageLarge) {
		this.urlRatingImgLarge = urlRatingImgageLarge;
	}

	public void seturlRatingImgSmall(String urlRatingSmall) {
		this.urlRatingImgSmall = urlRatingSmall;
	}


    public Establishment() {
		super();
		this.userDistance = "";
	}

}
