/*
 * Package-private holder for one tourist point read from JSON. It holds the name, address, type,
 * category, price, distance, coordinates, image and page URLs, and opening and closing times. All
 * fields are private and are bound only through their annotations.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

class TouristPointBackend {
    @JsonProperty("address")
    private String address;
    @JsonProperty("categoryImageURL")
    private String categoryImageURL;
    @JsonProperty("closingTime")
    private Date closingTime;
    @JsonProperty("distance")
    private String distance;
    @JsonProperty("id")
    private String pointId;
    @JsonProperty("imageUrl")
    private String imageURL;
    /**
     * lat and lon arrive as strings, not as numbers.
     */
    @JsonProperty("lat")
    private String latitude;
    @JsonProperty("lon")
    private String longitude;
    @JsonProperty("name")
    private String name;
    @JsonProperty("openingTime")
    private Date openingTime;
    @JsonProperty("price")
    private String price;
    @JsonProperty("mobileURL")
    private String mobileURL;
    @JsonProperty("sherpaCategory")
    private String sherpaCategory;
    @JsonProperty("type")
    private String type;
    @JsonProperty("url")
    private String url;
}
