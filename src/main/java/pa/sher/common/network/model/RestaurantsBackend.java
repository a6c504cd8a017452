/*
 * Maps one restaurant from a recommendations reply with Jackson, through public fields. Most
 * values, even numeric ones like coordinates, rating, price and review count, and flags like
 * isClosed, stay as strings exactly as sent. Address parts, categories and opening hours sit
 * beside the provider's links and image addresses.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RestaurantsBackend extends BaseBackend {


  /**
   * The JSON "id" is stored as externalId.
   */
  @JsonProperty("id")
  public String externalId;
  @JsonProperty("countReview")
  public String countReview;
  @JsonProperty("displayPhone")
  public String displayPhone;
  /**
   * The distance to the user is kept as the raw string, so callers must parse it to compare or
   * sort.
   */
  @JsonProperty("distanciaUsuario")
  public String distanciaUsuario;
  @JsonProperty("isClaimed")
  public String isClaimed;
  @JsonProperty("isClosed")
  public String isClosed;
  @JsonProperty("key")
  public String key;
  @JsonProperty("latitude")
  public String latitude;
  @JsonProperty("logoProveedor")
  public String logoProveedor;
  /**
   * The key is spelled "longitud", unlike "latitude", so both spellings must match the server
   * exactly.
   */
  @JsonProperty("longitud")
  public String longitud;
  @JsonProperty("menuProvider")

  public String menuProvider;
  @JsonProperty("nombre")

  public String nombre;
  @JsonProperty("nombreProveedor")

  public String nombreProveedor;
  @JsonProperty("price")

  public String price;
  @JsonProperty("rating")

  public String rating;
  @JsonProperty("url")
  public String url;
  @JsonProperty("urlImage")
  public String urlImage;
  @JsonProperty("urlMobile")
  public String urlMobile;
  @JsonProperty("urlRatingImg")
  public String urlRatingImg;
  @JsonProperty("urlRatingImgLarge")
  public String urlRatingImgLarge;
  @JsonProperty("urlRatingImgSmall")
  public String urlRatingImgSmall;

  @JsonProperty("categories")
  public List<String> categories;

  @JsonProperty("idCategoriaList")
  public List<String> idCategoriaList;

  @JsonProperty("sherpaCategory")
  public String sherpaCategory;


  @JsonProperty("ciudad")
  public String ciudad;
  @JsonProperty("codigoEstado")
  public String codigoEstado;
  @JsonProperty("codigoPostal")
  public String codigoPostal;
  @JsonProperty("direccion")
  public String direccion;

  @JsonProperty("hours")
  public RestaurantHoursBackend hours;

  /**
   * A primitive int, so a missing "priceRange" reads as 0; it is separate from the "price" string.
   */
  @JsonProperty("priceRange")
  public int priceRange;

  /**
   * A separate key from "urlImage"; each one fills its own field.
   */
  @JsonProperty("imageUrl")
  public String imageUrl;
}
