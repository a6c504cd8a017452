/*
 * Restaurant entries arrive either as JSON, mapped through the Jackson annotations, or as
 * URL-encoded strings in a notification Bundle through setData. They are persisted with
 * ActiveAndroid, and only the @Column fields are stored in the Restaurant table. Opening hours
 * travel as a nested hoursJson tree that loadHoursFromJSON turns into RestaurantHours objects;
 * fullSave writes the restaurant first and then each hour row pointing back at it. When no hours
 * are held in memory, getHours reads them lazily from the RestaurantHours table, and
 * getTodayOpeningHours picks the range that applies to a given weekday and minute. Identity for
 * equals, hashCode and notification ids rests on externalId plus the provider name.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.io.model.objects.RestaurantHoursJson;
import com.syrivel.asistentesherpa.io.model.objects.RestaurantHoursJsonRoot;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.TextUtil;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Transient;

@Table(name = "Restaurant")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Restaurant extends NotificationBean {
	/**
	 * Multiplier in hashCode that mixes the externalId hash with the provider-name hash.
	 */
	private static final int HASHING_SEED = 31;

	public static final String REQUEST_TIME_PREF = "RESTAURANT_REQUEST_TIME";
	public static final String REQUEST_LATI_PREF = "RESTAURANT_REQUEST_LATITUDE";
	public static final String REQUEST_LONG_PREF = "RESTAURANT_REQUEST_LONGITUDE";

	/**
	 * The column name differs from the field and JSON name, so queries on this table must use the
	 * column spelling as written.
	 */
	@JsonProperty("urlImage")
	@Column(name = "ulrImage")
	private String urlImage;

	@JsonProperty("idCategoriaList")
	private List<String> idCategoriaList;

	@JsonProperty("countReview")
	@Column(name = "countReview")
	private int countReview;

	@JsonProperty("urlRatingImgSmall")
	@Column(name = "urlRatingImgSmall")
	private String urlRatingImgSmall;

	@JsonProperty("urlRatingImgLarge")
	@Column(name = "ulrRatingImgLarge")
	private String urlRatingImgLarge;

	@JsonProperty("urlMobile")
	@Column(name = "urlMobile")
	private String urlMobile;

	@JsonProperty("categories")
	private List<String> categories;

	@JsonProperty("nombre")
	@Column(name = "nombre")
	private String nombre;

	@JsonProperty("displayPhone")
	@Column(name = "displayPhone")
	private String displayPhone;

	@JsonProperty("nombreProveedor")
	@Column(name = "nombreProveedor")
	private String nombreProveedor;

	@JsonProperty("isClaimed")
	@Column(name = "isClaimed")
	private Boolean isClaimed;

	/**
	 * JSON key "id" maps to externalId, which is kept apart from the row id that ActiveAndroid
	 * manages.
	 */
	@JsonProperty("id")
	@Column(name = "externalId")
	private String externalId;

	@JsonProperty("latitude")
	@Column(name = "latitude")
	private String latitude;
	@JsonProperty("direccion")
	@Column(name = "direccion")
	private String direccion;

	@JsonProperty("isClosed")
	@Column(name = "isClosed")
	private Boolean isClosed;

	@JsonProperty("longitud")
	@Column(name = "longitud")
	private String longitud;

	@JsonProperty("menuProvider")
	@Column(name = "menuProvider")
	private String menuProvider;

	@JsonProperty("distanciaUsuario")
	@Column(name = "distanciaUsuario")
	private String distanciaUsuario;

	@JsonProperty("url")
	@Column(name = "url")
	private String url;

	@JsonProperty("price")
	@Column(name = "price")
	private String price;

	@JsonProperty("sherpaCategory")
	@Column(name = "sherpaCategory")
	private String sherpaCategory;

	@JsonProperty("logoProveedor")
	@Column(name = "logoProveedor")
	private String logoProveedor;

	/**
	 * JSON "key" is stored in column restaurantKey, and JSON "rating" is stored in ratingA below.
	 */
	@JsonProperty("key")
	@Column(name = "restaurantKey")
	private String key;

	@JsonProperty("rating")
	@Column(name = "ratingA")
	private String ratingA;

	@JsonProperty("urlRatingImg")
	@Column(name = "urlRatingImg")
	private String urlRatingImg;

	@JsonProperty("codigoEstado")
	@Column(name = "codigoEstado")
	private String codigoEstado;

	@JsonProperty("codigoPostal")
	@Column(name = "codigoPostal")
	private String codigoPostal;

	@JsonProperty("ciudad")
	@Column(name = "ciudad")
	private String ciudad;

	/**
	 * Raw hours as received, which loadHoursFromJSON converts into the hours list. It is not a
	 * column, so after a reload from the table it is null and hours come from the RestaurantHours
	 * table instead.
	 */
	@JsonProperty("hours")
	@Transient
	private RestaurantHoursJsonRoot hoursJson;
	@Transient
	private List<RestaurantHours> hours;
	/**
	 * Set once hoursJson has been copied into hours, so repeated loads do not add the same ranges
	 * twice; setData clears it when new JSON arrives. It is not a column, so it starts false on
	 * every instance.
	 */
	private boolean hoursJsonLoaded;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getDistanciaUsuario() {
		return distanciaUsuario;
	}

	public void setDistanciaUsuario(String distanciaUsuario) {
		this.distanciaUsuario = distanciaUsuario;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNombreProveedor() {
		return nombreProveedor;
	}

	public void setNombreProveedor(String nombreProveedor) {
		this.nombreProveedor = nombreProveedor;
	}

	public String getSherpaCategory() {
		return sherpaCategory;
	}

	public void setSherpaCategory(String sherpaCategory) {
		this.sherpaCategory = sherpaCategory;
	}

	public String getLogoProveedor() {
		return logoProveedor;
	}

	public void setLogoProveedor(String logoProveedor) {
		this.logoProveedor = logoProveedor;
	}

	/**
	 * Every Restaurant row, with hours left unloaded until getHours is called.
	 */
	public static List<Restaurant> getAll() {
		return new Select().from(Restaurant.class).execute();
	}

	public static void deleteAll() {
		// Hour rows are removed before the restaurants they point at.
		new Delete().from(RestaurantHours.class).execute();
		new Delete().from(Restaurant.class).execute();
	}

	@Override
	public int calculateNotificationFlowId(Bundle data) {
		return getNotificationUniqueId();
	}

	@Override
	public int calculateNotificationId(Bundle data) {
		// Hashes externalId with the provider name appended when that name is non-empty: "42" and
		// "x" give "42x".hashCode(), while an empty provider gives "42".hashCode().
		return !StringUtils.isEmpty(getNombreProveedor()) ? getExternalId(
				).concat(getNombreProveedor()).hashCode()
				: getExternalId().hashCode();
	}

	@Override
	public void setImageUrls() {
		// Rebuilds the list, so it holds at most the single main image.
		getImageUrls().clear();
		if (!StringUtils.isEmpty(getUrlImage())) {
			getImageUrls().add(getUrlImage());
		}
	}

	@Override
	public void setData(Bundle data) {
		// Every Bundle value is URL-decoded before use, and the restaurant id is read from key
		// "id".
		setNombre(TextUtil.urlDecode(data.getString("nombre")));
		setUrlImage(TextUtil.urlDecode(data.getString("urlImage")));
		setDireccion(TextUtil.urlDecode(data.getString("direccion")));
		setCiudad(TextUtil.urlDecode(data.getString("ciudad")));
		setSherpaCategory(TextUtil
				.urlDecode(data.getString("sherpaCategory")));
		setNombreProveedor(TextUtil.urlDecode(data
				.getString("nombreProveedor")));
		setExternalId(TextUtil.urlDecode(data.getString("id")));
		setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
		if (data.containsKey("hours")) {
			try {
				LenientObjectMapper objectMapper = new LenientObjectMapper();
				hoursJson = objectMapper.readValue(
						TextUtil.urlDecode(data.getString("hours")),
						RestaurantHoursJsonRoot.class);
				// Reset so the newly parsed hours get converted; they are appended to any hours
				// already in memory.
				hoursJsonLoaded = false;
				loadHoursFromJSON();
			} catch (IOException e) {
				// On a parse failure hoursJson keeps its previous value, and the fields set above
				// stay in place.
				SherpaLog.logError(
						"Error getting notification data", e);
			}
		}
	}

	public String getTitulo() {
		return getNombre();
	}

	public String getTexto() {
		return getSherpaCategory();
	}

	@Override
	public String getFeedback() {
		return "BUSQUEDA_YELP";
	}

	@Override
	public String getFeedbackParams() {
		// Pipe-joined, and a null part appears as the text "null", e.g. "Casa|42|null".
		return nombre + "|" + externalId
				+ "|" + nombreProveedor;
	}

	@Override
	public String getDirectActionCategory() {
		return String.valueOf(10);
	}

	@Override
	public String getDataId() {
		return externalId;
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}

	public int getCountReview() {
		return countReview;
	}

	public String getUrlRatingImage() {
		return urlRatingImgLarge;
	}

	/**
	 * Only whole numbers parse: "4" gives 4, while null (read as empty), "" or "4.5" give -1.
	 */
	public int getRating() {
		try {
			return Integer.parseInt(TextUtils2.nullToEmpty(ratingA));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Equality and hashCode both use externalId and nombreProveedor.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		final Restaurant that = (Restaurant) o;
		return equalsExternalId(that) && equalsNombreProveedor(that);
	}

	private boolean equalsNombreProveedor(final Restaurant that) {
		return getNombreProveedor() != null ? getNombreProveedor().equals(
				that.getNombreProveedor()) : that.getNombreProveedor() == null;
	}

	private boolean equalsExternalId(final Restaurant that) {
		return getExternalId() != null ? getExternalId().equals(
				that.getExternalId()) : that.getExternalId() == null;
	}

	@Override
	public int hashCode() {
		// Standard 31-based combination; with both fields null the result is 0.
		int result = getExternalId() != null ? getExternalId().hashCode() : 0;
		result = HASHING_SEED * result
				+ (getNombreProveedor() != null ? getNombreProveedor()
						.hashCode() : 0);
		return result;
	}

	public void fullSave() {
		// Converts any pending hoursJson first, which also guarantees that hours is non-null for
		// the loop below.
		loadHoursFromJSON();
		// The restaurant is saved before its hours so that each hour row can reference a saved
		// restaurant.
		save();
		for (RestaurantHours hour : hours) {
			hour.setRestaurant(this);
			hour.save();
		}
	}

	/**
	 * Appends to the current list without clearing it; the same hoursJson is only added once.
	 * Ranges that fail to parse are dropped.
	 */
	private void loadHoursFromJSON() {
		// Creates an empty list when nothing is held yet, without reading the table as getHours
		// would.
		if (this.hours == null
				)
			this.hours = new ArrayList<RestaurantHours>();
		// There is nothing to add when there is no JSON, when it was already copied, or when it
		// has no day entries.
		if (hoursJson == null || hoursJsonLoaded
				|| CollectionUtils.isEmpty(hoursJson.getHoursJson()))
			return;
		hoursJsonLoaded = true;

		// A day may list several ranges, and every range becomes its own RestaurantHours tagged
		// with that day's weekday.
		for (RestaurantHoursJson dayHours : hoursJson.getHoursJson()) {
			for (String hourByDay : dayHours.getHours()) {
				RestaurantHours restHours = new RestaurantHours();
				restHours.setWeekday(dayHours.getWeekday());
				if (restHours.parseTimes(hourByDay)
						) {
					this.hours.add(restHours);
				}
			}
		}
	}


	/**
	 * Chooses the range for weekday day at minutesOfDay minutes after midnight. Hours are sorted
	 * by weekday and then opening time, so the previous day's entries come first. A range from
	 * that day that crossed midnight and is still open wins: day 3 at minute 60 matches weekday 2
	 * from 1200 to 120. Next, a same-day range that does not cross midnight and closes after
	 * minutesOfDay is returned, even if it has not opened yet. Otherwise the last same-day range,
	 * the latest to open, is returned, or null if there is none.
	 */
	public RestaurantHours getTodayOpeningHours(final int minutesOfDay,
			final int day) {
		RestaurantHours workingCopy = null;
		// Loads hours from the table if they are still null; the result is then read through the
		// field.
		getHours();
		if (!CollectionUtils.isEmpty(hours)) {
			// Sorts the stored list in place, so later callers of getHours see it in this order.
			Collections.sort(hours);
			RestaurantHours sameDayHours = null;
			for (final RestaurantHours hourLocal : hours) {
				workingCopy = hourLocal;
				// Previous day's range that runs past midnight and is still open
				if (day - 1 == workingCopy.getWeekday() % 7
						&& 
						workingCopy.getClosetime() < workingCopy.getOpentime()
						&& 
						minutesOfDay < workingCopy.getClosetime()
						) {
					return workingCopy;
				}
				if (day == workingCopy.getWeekday()) {
					if (workingCopy.getClosetime() > workingCopy.getOpentime()
							&& minutesOfDay < workingCopy.getClosetime()
							) {
						return workingCopy;
					}
					// Kept as a fallback; since the list is sorted, the last one kept is the
					// latest to open that day.
					sameDayHours = workingCopy;
				} else {
					continue;
				}
			}
			return sameDayHours;
		}
		// Reached only when there are no hours at all, so the result is null.
		return workingCopy;
	}
	@JsonIgnore
	public void setHours(List<RestaurantHours> hours) {
		// Copies into a fresh list. Null or empty input leaves an empty, non-null list, which also
		// stops getHours from reading the table.
		this.hours = new ArrayList<RestaurantHours>();
		if (!CollectionUtils.isEmpty(hours))
			this.hours.addAll(hours);
	}
	public List<RestaurantHours> getHours() {
		// Queries the table through the restaurant foreign key only while nothing is held in
		// memory; later calls return the same list.
		if (this.hours == null)
			this.hours = getMany(RestaurantHours.class, "restaurant");
		return hours;
	}
}
