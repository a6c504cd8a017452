/*
 * A latitude/longitude pair stored as Double wrappers that default to 0.0. It can be built from
 * doubles or from strings parsed by NumberParser, and it renders as "lat,lon".
 */
package com.syrivel.core.sherpabeans.maps;

import text.util.NumberParser;

import java.io.Serializable;

public class Point implements Serializable
{


    private static final long serialVersionUID = 2584058184646982080L;
    private Double latitud 	= 0.0;
	private Double longitud = 0.0;

	public Point() 
	{
	}
	
	public Double getLatitud() 
	{
		return latitud;
	}

	public Double getLongitud() 
	{
		return longitud;
	}

	/**
	 * Returns "" when either coordinate is null, for example after a setter or constructor passes
	 * null. Otherwise it joins the two with a comma, so 40.4 and -3.7 give "40.4,-3.7".
	 */
	public String getStringPoint() 
	{
		if (latitud==null || longitud==null)
		{
			return "";
		}
		
		return latitud.toString().concat(",").concat(longitud.toString());
	}

	public void setLatitud(Double latitud) 
	{
		this.latitud = latitud;
	}

	public void setLongitud(Double longitud) 
	{
		this.longitud = longitud;
	}


	/**
	 * Stores whatever NumberParser returns for each string. A null result makes getStringPoint
	 * return "".
	 */
	public Point(String lat, String lon) 
	{
		this.latitud = NumberParser.parseDouble(lat);
		this.longitud = NumberParser.parseDouble(lon);
	}

	public Point(Double latitud, Double longitud) 
	{
		this.latitud = latitud;
		this.longitud = longitud;
	}
}
