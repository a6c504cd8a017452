package com.syrivel.core.sherpabeans.peliculas.modelo;

import com.syrivel.core.sherpabeans.ContentItem;

/**
 * bean para certificaciones de peliculas
 */
public class MovieCertification extends ContentItem {

  /**
   * This is the same number Movie uses. Changing it stops stored instances from being read back.
   */
  private static final long serialVersionUID = 86883014613303531L;

  private String country_code;

  /**
   * The field name is capitalised but its accessors use maxAge. That is why setMaxAge assigns it
   * without "this".
   */
  private int MaxAge;

  private int minAge;
  
  private boolean forChildren;
  
  private String name;

  /**
   * @return the country_code
   */
  public String getCountry_code() {
    return country_code;
  }

  /**
   * @return the maxAge
   */
  public int getMaxAge() {
    return MaxAge;
  }

  /**
   * @return the minAge
   */
  public int getMinAge() {
    return minAge;
  }
  
  public String getName() {
	return name;
}

  public boolean isForChildren() {
	return forChildren;
}

/**
   * @param country_code the country_code to set
   */
  public void setCountry_code(String country_code) {
    this.country_code = country_code;
  }

  public void setForChildren(boolean forChildren) {
	this.forChildren = forChildren;
}

  /**
   * @param maxAge the maxAge to set
   */
  public void setMaxAge(int maxAge) {
    MaxAge = maxAge;
  }

  /**
   * @param minAge the minAge to set
   */
  public void setMinAge(int minAge) {
    this.minAge = minAge;
  }
  
  public void setName(String name) {
	this.name = name;
}

/**
 * @return the serialversionuid
 */
public static long getSerialversionuid() {
	return serialVersionUID;
}

}
