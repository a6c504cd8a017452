/*
 * A serializable bean for one user place (POI) that Jackson reads and writes. It holds the owner
 * id, a label, coordinates, visit frequency and count, the average distance to the centroid and a
 * confirmation flag, plus category, description, user name and id. The getLat/getLon/getName pairs
 * are aliases that read and write the same fields as latitude, longitude and label. equals and
 * hashCode agree on the same eight fields and leave out numberIdentifier, category, description,
 * usersName and id.
 */
package com.syrivel.core.sherpabeans.humanmobility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * JSON keys with no matching property are dropped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPoi implements Serializable
{
	
	private static final long serialVersionUID = -1311723099175585568L;
	
	private long idUsuario;
	private String	label;
	private Integer	numberIdentifier;
	private double	latitude;
	private double	longitude;
	private double	frequency;
	private Integer	count;
	private Double	averageDistanceToCentroid;
	private boolean	confirmedByUser;
	private String category;
	private String description;
	private String usersName;
	/**
	 * id is left out of equals and hashCode, so two POIs that differ only in id compare equal and
	 * land in the same hash bucket.
	 */
	private int id;
	
	public Double getAverageDistanceToCentroid() 
	{
        return averageDistanceToCentroid;
    }
    public String getCategory() 
    {
        return category;
    }
    public Integer getCount() 
    {
        return count;
    }
    public String getDescription() 
    {
        return description;
    }
    public double getFrequency() {
        return frequency;
    }
    public int getId() {
        return id;
    }
    public long getIdUsuario() {
        return idUsuario;
    }
    public String getLabel() {
        return label;
    }
    /**
     * This alias makes Jackson serialize the latitude twice, as "lat" and "latitude". getLon and
     * getName do the same for longitude and label.
     */
    public double getLat() {
        return latitude;
    }
    public double getLatitude() {
        return latitude;
    }
    public double getLon() {
        return longitude;
    }
    public double getLongitude() {
        return longitude;
    }
    /**
     * Returns label, so "name" in JSON is the label under another key.
     */
    public String getName() {
        return label;
    }
    public Integer getNumberIdentifier() {
        return numberIdentifier;
    }
    public String getUsersName() {
        return usersName;
    }
    public boolean isConfirmedByUser() 
    {
        return confirmedByUser;
    }
    /**
     * Compares averageDistanceToCentroid, confirmedByUser, count, frequency, idUsuario, label,
     * latitude and longitude. Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and
     * -0.0 differ. Double.equals on the boxed centroid distance gives the same result.
     */
    @Override
    public boolean equals(Object obj) {
        if(this==obj) {
            return true;
        }
        if(obj==null) {
            return false;
        }

        // Using getClass instead of instanceof means an instance of a subclass never equals a
        // plain UserPoi, which keeps the check symmetric.
        if(getClass()!=obj.getClass()) {
            return false;
        }

        UserPoi other = (UserPoi)obj;
        if(averageDistanceToCentroid==null) {
            if(other.averageDistanceToCentroid!=null) {
                return false;
            }
        }
        else 
        	if(!averageDistanceToCentroid.equals(other.averageDistanceToCentroid)) 
        	{
            return false;
        }
        if(confirmedByUser!=other.confirmedByUser)
        { 
        	return false;
        }
        if(count==null) {
            if(other.count!=null) {
                return false;
            }
        }
        else 
        	if(!count.equals(other.count)) {
            return false;
        }
        if(Double.doubleToLongBits(frequency)!=Double.doubleToLongBits(other.frequency)) {
            return false;
        }
        if(idUsuario!=other.idUsuario) {
            return false;
        }
        if(label==null) {
            if(other.label!=null) {
                return false;
            }
        }
        else 
        	if(!label.equals(other.label)) {
            return false;
        }
        if(Double.doubleToLongBits(latitude)!=Double.doubleToLongBits(other.latitude))
        {
            return false;
        }
        if (Double.doubleToLongBits(longitude)!=Double.doubleToLongBits(other.longitude)) 
        {
        	return false;
        }

        return true;
    }

    /**
     * Mixes exactly the fields that equals checks, so equal objects always give equal hashes. 1231
     * and 1237 are the values Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime*result+((averageDistanceToCentroid==null) ? 0 : averageDistanceToCentroid.hashCode());
        result = prime*result+(confirmedByUser ? 1231 : 1237);
        result = prime*result+((count==null) ? 0 : count.hashCode());
        long temp;
        temp = Double.doubleToLongBits(frequency);
        // Folds the 64-bit pattern into an int by XOR-ing its high and low halves. For example,
        // idUsuario 5 gives 5 ^ 0 = 5 on the next line.
        result = prime*result+(int) (temp^(temp>>>32));
        result = prime*result+(int) (idUsuario^(idUsuario>>>32));
        result = prime*result+((label==null) ? 0 : label.hashCode());
        temp = Double.doubleToLongBits(latitude);
        result = prime*result+(int) (temp^(temp>>>32));
        temp = Double.doubleToLongBits(longitude);
        result = prime*result+(int) (temp^(temp>>>32));
        return result;
    }

    public void setAverageDistanceToCentroid(Double averageDistanceToCentroid) 
    {
        this.averageDistanceToCentroid = averageDistanceToCentroid;
    }

    public void setCategory(String category) 
    {
        this.category = category;
    }

    public void setConfirmedByUser(boolean confirmedByUser) 
    {
        this.confirmedByUser = confirmedByUser;
    }

    public void setCount(Integer count){this.count = count;}

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdUsuario(long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Writes the same field as setLatitude. If JSON carries both "lat" and "latitude", the one
     * read last wins.
     */
    public void setLat(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLon(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Overwrites label, so "name" and "label" in the same JSON overwrite each other.
     */
    public void setName(String name) {
        this.label = name;
    }

    public void setNumberIdentifier(Integer numberIdentifier) {
        this.numberIdentifier = numberIdentifier;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    /**
     * Lists all thirteen fields, including the ones equality ignores.
     */
    @Override
    public String toString() {
        return "UserPoi [id="+this.id+", idUsuario="+this.idUsuario+", label="+this.label+", category="+this.category+
                ", description="+this.description+", latitude="+this.latitude+", longitude="+this.longitude+", usersName="+this.usersName+
                ", averageDistanceToCentroid="+this.averageDistanceToCentroid+", confirmedByUser="+this.confirmedByUser+
                ", count="+this.count+", frequency="+this.frequency+", numberIdentifier="+this.numberIdentifier+"]";
    }

    /**
     * No-arg constructor for Jackson. Wrapper and String fields start null and primitives start at
     * zero.
     */
    public UserPoi() 
    {
        super();
    }
    /**
     * Sets the eight equality fields plus numberIdentifier. category, description and usersName
     * stay null and id stays 0.
     */
    public UserPoi(long idUsuario, String label, Integer numberIdentifier,
                   double latitude, double longitude, double frequency,
                   Integer count, Double averageDistanceToCentroid,
                   boolean confirmedByUser) {
        super();
        this.idUsuario = idUsuario;
        this.label = label;
        this.numberIdentifier = numberIdentifier;
        this.latitude = latitude;
        this.longitude = longitude;
        this.frequency = frequency;
        this.count = count;
        this.averageDistanceToCentroid = averageDistanceToCentroid;
        this.confirmedByUser = confirmedByUser;
    }

    public UserPoi(long idUsuario, String label, Integer numberIdentifier,
                   double latitude, double longitude, double frequency,
                   Integer count, Double averageDistanceToCentroid,
                   boolean confirmedByUser, String category,
                   String description, String usersName, int id) 
    {
        super();
        this.idUsuario = idUsuario;
        this.label = label;
        this.numberIdentifier = numberIdentifier;
        this.latitude = latitude;
        this.longitude = longitude;
        this.frequency = frequency;
        this.count = count;
        this.averageDistanceToCentroid = averageDistanceToCentroid;
        this.confirmedByUser = confirmedByUser;
        this.category = category;
        this.description = description;
        this.usersName = usersName;
        this.id = id;
    }
    /**
     * Fills every wrapper with 0 and sets label to "" instead of null, so equals, hashCode and
     * toString need no null branch for these fields. category, description and usersName stay
     * null.
     */
    public UserPoi(long idUsuario, double latitude, double longitude) 
    {
        this.idUsuario = idUsuario;
        this.label = "";
        this.numberIdentifier = 0;
        this.latitude = latitude;
        this.longitude = longitude;
        this.frequency = 0.0;
        this.count = 0;
        this.averageDistanceToCentroid = 0.0;
        this.confirmedByUser = false;
    }
    /**
     * Copies all thirteen fields through getters, so the copy equals the source. The Integer,
     * Double and String values it shares are immutable. A null argument throws
     * NullPointerException.
     */
    public UserPoi(UserPoi userPoi) 
    {
        super();
        this.idUsuario = userPoi.getIdUsuario();
        this.label = userPoi.getLabel();
        this.latitude = userPoi.getLatitude();
        this.longitude = userPoi.getLongitude();
        this.frequency = userPoi.getFrequency();
        this.count = userPoi.getCount();
        this.averageDistanceToCentroid = userPoi.getAverageDistanceToCentroid();
        this.confirmedByUser = userPoi.isConfirmedByUser();
        this.numberIdentifier = userPoi.getNumberIdentifier();
        this.category = userPoi.getCategory();
        this.description = userPoi.getDescription();
        this.usersName = userPoi.getUsersName();
        this.id = userPoi.getId();
    }
}
