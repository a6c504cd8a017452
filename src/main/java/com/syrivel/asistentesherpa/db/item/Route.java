/*
 * Route notifications carry a destination, departure, duration, transport mode and traffic state.
 * They are filled either from a CommonRoute object or from URL-encoded Bundle strings through
 * setData, and stored through ActiveAndroid in the Route table. setData may also pick a background
 * image by downloading candidate images off the main thread and writing the chosen URL back into
 * the Bundle. Notification ids are hashed from Bundle ids, feedback text and today's date, while
 * getDataId uses the feedback text alone.
 */
package com.syrivel.asistentesherpa.db.item;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.activeandroid.Cache;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.BitmapUtil;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.geo.CommonRoute;
import com.syrivel.core.sherpabeans.geo.ExternalImage;
import com.syrivel.core.sherpabeans.geo.Transport;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

@Table(name = "Route")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Route extends NotificationBean {
	public static final String REQUEST_TIME_PREF = "ROUTE_REQUEST_TIME";
	public static final String REQUEST_LATI_PREF = "ROUTE_REQUEST_LATITUDE";
	public static final String REQUEST_LONG_PREF = "ROUTE_REQUEST_LONGITUDE";

	@Column(name = "location")
	private String location;

	@Column(name = "trafficStatus")
	private String trafficStatus;

	@Column(name = "defineLocation")
	private String defineLocation;

	@Column(name = "duration")
	private String duration;

	@Column(name = "durationUnit")
	private String durationUnit;

	/**
	 * Stored as a Transport value; setData leaves it unchanged when the Bundle text names no
	 * constant.
	 */
	@Column(name = "transport")
	private Transport transport;

	@Column(name = "trafficColor")
	private String trafficColor;

	@Column(name = "backgroundImage")
	private String backgroundImage;

	@Column(name = "backgroundImageCopyright")
	private String backgroundImageCopyright;

	@Column(name = "departText")
	private String departText;

	@Column(name = "departTime")
	private String departTime;

	@Column(name = "city")
	private String city;

	@Column(name = "demo")
	private boolean demo;

	@Column(name = "startInstant")
	private long startInstant;

	private String extra;

	private String weatherImageIcon;

	private String temperature;

	public Route() {
		super();
	}

	/**
	 * Copies the display fields and feedback from a CommonRoute, leaving temperature, icon, extra
	 * and the background image unset.
	 */
	public Route(final CommonRoute notification) {
		super();
		this.location = notification.getDestName();
		this.departText = notification.getStartHourTitle();
		this.departTime = notification.getStartHourData();
		this.duration = notification.getTimeData();
		this.durationUnit = notification.getTimeUnit();
		this.transport = notification.getTransport();
		this.trafficStatus = notification.getTrafficStatus();
		this.trafficColor = notification.getTrafficColour();
		this.city = notification.getPlaceAddress();
		this.defineLocation = notification.getEditPlaceText();
		this.startInstant = notification.getStartInstant();
		this.setFeedback(notification.getFeedback());
		this.setFeedbackParams(notification.getFeedbackParams());
	}

	@Override
	public void setData(Bundle data) {

		// Every text value is URL-decoded, except backgroundImage below, which is read as-is.
		this.location = TextUtil.urlDecode(data.getString("destName"));
		this.departText = TextUtil.urlDecode(data
				.getString("startHourTitle"));
		this.departTime = TextUtil
				.urlDecode(data.getString("startHourData"));
		this.duration = TextUtil.urlDecode(data.getString("timeData"));
		this.durationUnit = TextUtil.urlDecode(data.getString("timeUnit"));
		try {
			// valueOf throws for a name that matches no constant; the failure is logged and
			// transport keeps its earlier value.
			this.transport = Transport.valueOf(TextUtil.urlDecode(data
					.getString("transport")));
		} catch (final Exception e) {
			SherpaLog.info(
					"Unrecognized transport", e);
		}
		this.trafficStatus = TextUtil.urlDecode(data
				.getString("trafficStatus"));
		this.trafficColor = TextUtil.urlDecode(data
				.getString("trafficColour"));
		this.city = TextUtil.urlDecode(data.getString("placeAddress"));
		this.defineLocation = TextUtil.urlDecode(data
				.getString("editPlaceText"));
		this.temperature = TextUtil.urlDecode(data
				.getString("temperature"));
		this.weatherImageIcon = TextUtil.urlDecode(data
				.getString("weatherImageIcon"));
		this.extra = TextUtil.urlDecode(data.getString("extra"));
		if (data.containsKey("startInstant")) {
			// The value must be a plain decimal long; other text throws NumberFormatException out
			// of setData.
			this.startInstant = Long.parseLong(data.getString("startInstant"));
		}
		LenientObjectMapper objectMapper = new LenientObjectMapper();
		// A background chosen earlier, either sent in the Bundle or written back by a previous
		// call with this Bundle, skips any download.
		if (data.containsKey("backgroundImage")) {
			this.backgroundImage = data.getString("backgroundImage");
			this.backgroundImageCopyright = data
					.getString("backgroundImageCopyright");
		} else if (data.containsKey("urlImages")
				&& (Looper.getMainLooper().getThread() != Thread
						.currentThread())) {
			// Images are downloaded synchronously, so never on the main thread
			try {

				// urlImages is a JSON array of ExternalImage entries.
				List<ExternalImage> images = objectMapper.readValue(TextUtil
						.urlDecode(data.getString("urlImages")), objectMapper
						.getTypeFactory().constructCollectionType(
								List.class, ExternalImage.class));
				for (ExternalImage externalImage : images) {
					try {
						// Blocking download through Picasso, with the images tried in list order.
						Bitmap resourceImage = Picasso
								.get().load(
										externalImage.getImageUrl()).get();

						if ((resourceImage != null)
								&& BitmapUtil.hasContent(resourceImage)) {
							data.putString("backgroundImage",
									externalImage.getImageUrl());
							data.putString("backgroundImageCopyright",
									externalImage.getImageCopyright());

							this.setBackgroundImage(externalImage
									.getImageUrl());
							this.setBackgroundImageCopyright(externalImage
									.getImageCopyright());
							break;
						}
					} catch (final IOException e) {
						SherpaLog.debug(
								"Exception preparing route image", e);
					}
				}
			} catch (IOException e) {
				// If the list cannot be parsed, the background image stays as it was.
				SherpaLog.logError(
						"Error getting notification data", e);
			}
		}
	}

	@Override
	protected int calculateNotificationFlowId(Bundle data) {
		// Every route shares flow id 0.
		return 0;
	}

	@Override
	protected int calculateNotificationId(Bundle data) {
		// Joins idCategoria, idEvento, feedback, feedback params and today's date before hashing,
		// e.g. "3"+"7"+feedback+params+date. The date part gives the same route a new id each day.
		return TextUtils2.nullToEmpty(data
						.getString("idCategoria"))
				.concat(TextUtils2.nullToEmpty(data
						.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty(getFeedback()))
				.concat(getFeedbackParams())
				.concat(DateUtils.formatDateOnly(System.currentTimeMillis()))
				.hashCode();
	}

	@Override
	public void setImageUrls() {

		// Rebuilt each time, so it holds at most the background image.
		getImageUrls().clear();
		if (!StringUtils.isEmpty(backgroundImage)) {
			getImageUrls().add(backgroundImage);
		}
	}

	@Override
	public String getDirectActionCategory() {
		return "0";
	}

	@Override
	public String getDataId() {
		// Feedback text and params joined with no separator.
		return getFeedback().concat(getFeedbackParams());
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}

	public static List<Route> getAll() {
		return new Select().from(Route.class).execute();
	}

	public static void deleteAll() {
		// Removes every Route row.
		new Delete().from(Route.class).execute();
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getBackgroundImageCopyright() {
		return backgroundImageCopyright;
	}

	public void setBackgroundImageCopyright(String backgroundImageCopyright) {
		this.backgroundImageCopyright = backgroundImageCopyright;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDepartText() {
		return departText;
	}

	public void setDepartText(String departText) {
		this.departText = departText;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getTrafficStatus() {
		return trafficStatus;
	}

	public void setTrafficStatus(String trafficStatus) {
		this.trafficStatus = trafficStatus;
	}

	public String getDefineLocation() {
		return defineLocation;
	}

	public void setDefineLocation(String defineLocation) {
		this.defineLocation = defineLocation;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDurationUnit() {
		return durationUnit;
	}

	public void setDurationUnit(String durationUnit) {
		this.durationUnit = durationUnit;
	}

	public Transport getTransport() {
		return transport;
	}

	public void setTransport(Transport transport) {
		this.transport = transport;
	}

	public String getTrafficColor() {
		return trafficColor;
	}

	public void setTrafficColor(String trafficColor) {
		this.trafficColor = trafficColor;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWeatherImageIcon() {
		return weatherImageIcon;
	}

	public void setWeatherImageIcon(String weatherImageIcon) {
		this.weatherImageIcon = weatherImageIcon;
	}

	public boolean isDemo() {
		return demo;
	}

	public void setDemo(boolean demo) {
		this.demo = demo;
	}

	public long getStartInstant() {
		return startInstant;
	}

	public void setStartInstant(long startInstant) {
		this.startInstant = startInstant;
	}

}
