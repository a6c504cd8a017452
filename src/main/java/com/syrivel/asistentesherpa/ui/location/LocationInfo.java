/*
 * Tracks the device position and a country code for it. The constructor restores a persisted fix,
 * takes a first country code from telephony or the default locale, and picks a source: the Play
 * services fused client when available, otherwise the platform LocationManager with network and
 * GPS updates. The same platform fallback runs if the fused client fails to connect or is
 * suspended. Every fix from either source goes through onLocationUpdate, which records it,
 * persists accepted fixes and reverse-geocodes on a background thread. The public getters poll the
 * active source first and then return a field.
 */
package com.syrivel.asistentesherpa.ui.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import pa.sher.common.network.ControladorConexion;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.core.util.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationInfo {
	
	private LocationManager locationManager = null;
	private Criteria criteria;
	
	/**
	 * cachedLocation holds the last accepted fix and survives restarts through shared preferences;
	 * lastLocation is simply the most recent fix and starts out null.
	 */
	private Location cachedLocation = null;
	private Location lastLocation = null;
	
	/**
	 * In metres, because Location.distanceTo returns metres: a fix 10000 m or more from the last
	 * geocoded one triggers a new lookup.
	 */
	private final int nearbyRadius = 10000;
	private String countryCode = null;
	private Location geocodedLocation = null;
	
	private Context context = null;

	public static interface LocationListener {
		void onLocationReceived(Location location);
	}

	private final android.location.LocationListener locationListener = new android.location.LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(Location location) {
			onLocationUpdate(location);
		}

	};
	/**
	 * Stays null when Play services is unavailable, so retrieveLastLocation then only consults
	 * locationManager.
	 */
	private GoogleApiClient googleApiClient;
	private final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {

		@Override
		public void onConnectionSuspended(int cause) {
			initLocationManager();
		}

		@Override
		public void onConnected(Bundle bundle) {
			// The fused provider takes over, so the platform updates are no longer needed
			stopLocationUpdates();

			retrieveLastLocation(null);
		}


	};
	private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

		@Override
		public void onConnectionFailed(ConnectionResult result) {

			initLocationManager();
		}

	};

	public LocationInfo(Context aContext) {
		context = aContext;
		
		countryCode = detectCountryCode();
		
		pa.sher.common.util.SharedPrefs preferences = new pa.sher.common.util.SharedPrefs(aContext);
		long lastKnownTime = preferences.getLong("LAST_KNOWN_LOCATION_TIME");
		// A stored time above zero marks a saved fix. Coordinates were saved as floats, so they
		// come back with float precision only.
		if (lastKnownTime > 0) {
			cachedLocation = new Location("CACHE");
			cachedLocation.setTime(lastKnownTime);
			cachedLocation.setAccuracy(preferences.getFloat("LAST_KNOWN_LOCATION_ACCURACY"));
			cachedLocation.setLatitude(preferences.getFloat("LAST_KNOWN_LOCATION_LATITUDE"));
			cachedLocation.setLongitude(preferences.getFloat("LAST_KNOWN_LOCATION_LONGITUDE"));
		}

		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(aContext);

		if (status == ConnectionResult.SUCCESS) {
			googleApiClient = new GoogleApiClient.Builder(aContext).addConnectionCallbacks(connectionCallbacks)
					.addOnConnectionFailedListener(connectionFailedListener).addApi(LocationServices.API).build();
			googleApiClient.connect();
		} else {
			initLocationManager();
		}
	}

	private void startLocationUpdates() {

		if (locationManager != null) {

			// requestLocationUpdates without a Looper argument delivers callbacks on the calling
			// thread's looper, so one is prepared when the caller has none.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			try {
				// Network fixes are requested at most every 120000 ms (2 min) and GPS fixes every
				// 60000 ms (1 min), each after 20 m of movement. Separate try blocks let one
				// provider fail without blocking the other.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						120000L, 20.0F, locationListener);
			} catch (Exception e) {
				SherpaLog.logError("Error in startReceivingLocationUpdates from NETWORK_PROVIDER.", e);
			}
				
			try {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L,
						20.0F, locationListener);
			} catch (Exception e) {
				SherpaLog.logError("Error in startReceivingLocationUpdates from GPS_PROVIDER.", e);
			}
		}

	}

	private void initLocationManager() {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);

			startLocationUpdates();

			// Seeds the state right away from the last known fix instead of waiting for the first
			// update.
			retrieveLastLocation(null);
		}
	}

	private void stopLocationUpdates() {
		LocationManager mgr = locationManager;
		android.location.LocationListener listener = locationListener;
		if (mgr != null && listener != null) {
			try {
				mgr.removeUpdates(listener);
			} catch (NullPointerException e) {
				SherpaLog.logError("Exception while stoping the location manager", e);
			}
		}

		// Clearing the manager makes retrieveLastLocation and startLocationUpdates stop using the
		// platform source.
		locationManager = null;
	}

	private void retrieveLastLocation(final LocationListener callback) {
		Location location = null;
		// The fused client is used only while connected. Otherwise the best enabled provider
		// matching the fine-accuracy criteria is used, and any exception there is logged and
		// leaves location null.
		if (googleApiClient != null && googleApiClient.isConnected()) {

			location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

		} else if (locationManager != null) {
			try {
				String bestProvider = locationManager.getBestProvider(criteria, true);

				location = locationManager.getLastKnownLocation(bestProvider);
			} catch (Exception e) {
				SherpaLog.logError("Error in retrieveLastLocation", e);
			}
		}
		// The callback runs only when a fix was found. If none was found, it is never called and
		// the getters return their earlier values.
		if (location != null) {
			onLocationUpdate(location);
			if (callback != null) {
				callback.onLocationReceived(location);
			}
		}
	}

	public Location getLocation() {
		retrieveLastLocation(null);
		return cachedLocation;
	}

	public Location getLocationWithCallback(LocationListener callback) {
		retrieveLastLocation(callback);
		return cachedLocation;
	}
	
	public Location getLastLocation() {
		retrieveLastLocation(null);
		return lastLocation;
	}
	
	/**
	 * The background geocode may change countryCode later, so this call returns the value known at
	 * that moment.
	 */
	public String getCountryCode() {
		retrieveLastLocation(null);
		return countryCode;
	}
	
	private void onLocationUpdate(final Location location) {
		lastLocation = location;
		// A fix replaces the cache when there is none yet or when it reports a positive accuracy.
		// For example, with a cached fix, a new fix with accuracy 0 only updates lastLocation.
		if (location != null && (cachedLocation == null || location.getAccuracy() > 0)) {
			
			cachedLocation = location;
			
			new pa.sher.common.util.SharedPrefs(context).newEditor()
					.putFloat("LAST_KNOWN_LOCATION_LONGITUDE", (float) location.getLongitude())
					.putFloat("LAST_KNOWN_LOCATION_LATITUDE", (float) location.getLatitude())
					.putFloat("LAST_KNOWN_LOCATION_ACCURACY", location.getAccuracy())
					.putLong("LAST_KNOWN_LOCATION_TIME", location.getTime()).apply();
			
			// Geocode again only when the position has moved away from the last geocoded one
			if (geocodedLocation == null || !(geocodedLocation.distanceTo(location) < nearbyRadius)) {

				(new Thread() {
					@Override
                    public void run() {

						try {
							ControladorConexion connCheck = new ControladorConexion(context);

							// When offline or without a geocoder, geocodedLocation stays
							// unchanged, so the next accepted fix tries the lookup again.
							if (connCheck.isOnline() && Geocoder.isPresent()) {
								Geocoder geocoder = new Geocoder(context, Locale.US);
								List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
								if (addresses != null && !addresses.isEmpty()) {
									Address address = addresses.get(0);
									countryCode = address.getCountryCode();
									// geocodedLocation is set only on a successful lookup, so
									// later fixes within 10 km of it skip geocoding.
									geocodedLocation = location;
								}
							}
						} catch (IOException e) {
							SherpaLog.info("Exception getting te country code", e);
							// The telephony or locale code is recomputed only if no country code
							// is known, so an earlier code is kept.
							if (countryCode == null) {
								countryCode = detectCountryCode();
							}
						}

					}
				}).start();
			}
		}
	}
	
	/**
	 * Tries the network country ISO, then the SIM country ISO, then the default locale's country.
	 * Exceptions are logged, and if all sources are empty the result is an empty string.
	 */
	private String detectCountryCode() {
		String code = "";

		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != manager) {
				code = manager.getNetworkCountryIso();
				if (StringUtils.isEmpty(code)) {
					code = manager.getSimCountryIso();
				}
			}
		} catch (Exception ex) {
			SherpaLog.logError("Error TelephonyManager", ex);
		}
		
		try {
			if (StringUtils.isEmpty(code)) {
				code = Locale.getDefault().getCountry();
			}
		} catch (Exception ex) {
			SherpaLog.logError("Error Locale", ex);
		}

		return code;
	}

}
