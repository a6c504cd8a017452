/*
 * Background worker that records device locations. A LocationResult is serialized into WorkManager
 * input, rebuilt in doWork, and each fix is appended to a HouseOffice history kept as JSON in the
 * app file geo_data.txt. For every fix newer than the stored LAST_KNOWN_LOCATION_TIME, the fix is
 * saved as the last known position in SharedPrefs. When no country is stored, or the device is at
 * least 10 km from where the country was last resolved, the country code is also looked up through
 * Geocoder. processLocation applies the same steps to a single Location outside WorkManager, and
 * each call loads the history file, appends to it and rewrites the whole file.
 */
package pa.sher.common.tasks;

import com.syrivel.core.util.StringUtils;
import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.LocationResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pa.sher.common.location.HouseOffice;
import pa.sher.common.location.LocationData;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileStorage;
import pa.sher.common.util.SharedPrefs;

public class ProcessLocationUpdateJob extends Worker {

	public ProcessLocationUpdateJob(Context context, WorkerParameters params) {
		super(context, params);
	}

	/**
	 * Copies a fix into LocationData, formatting its time with DateUtils and tagging it with the
	 * device's current time zone id rather than one taken from the fix.
	 */
	private static LocationData buildLocationData(Location location) {
		LocationData locationData = new LocationData();
		locationData.setStamp(DateUtils.formatDateTime(location.getTime()));
		locationData.setLatitude(location.getLatitude());
		locationData.setLongitude(location.getLongitude());
		locationData.setTimeZone(DateUtils.getTimezoneId());
		locationData.setAccuracy(location.getAccuracy());
		locationData.setSpeed(location.getSpeed());
		return locationData;
	}

	/**
	 * Decides whether to geocode. It returns true when no country code or no location for it is
	 * stored, and otherwise only at a distance of 10,000 m or more. Example: a fix 12,500 m away
	 * gives true, while one 9,999 m away gives false and the cached country is kept.
	 */
	private static boolean shouldUpdateCountry(SharedPrefs prefs, Location location) {
		String country = prefs.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
		if (StringUtils.isEmpty(country)) {
			// we don't know the country
			return true;
		}

		Location lastLocationWithCountry = prefs.getLastKnownCountryLocation();
		if (lastLocationWithCountry == null) {
			return true;
		}

		// query only if we moved more than 10,000 meters away of the last location in which we had
		// obtained the country
		return !(lastLocationWithCountry.distanceTo(location) < 10_000f); // ~6 miles
	}

	/**
	 * Only schedules work on the caller's thread; the processing happens later in doWork.
	 * WorkManager caps the size of input Data, so for a very large batch build() throws
	 * IllegalStateException.
	 */
	public static void enqueueLocationResult(Context context, LocationResult locationResult) {
		// the location result travels to the worker as a Base64 encoded parcel
		Parcel parcel = Parcel.obtain();
		locationResult.writeToParcel(parcel, 0);
		// The bytes are taken before recycle(), since the parcel must not be used once it is
		// returned to the pool.
		byte[] bytes = parcel.marshall();
		parcel.recycle();
		String locationResultString = Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);

		Data data = new Data.Builder()
				.putString("LOCATION_RESULT", locationResultString)
				.build();

		// Uses a plain enqueue rather than unique work, so each result becomes its own job.
		OneTimeWorkRequest job = new OneTimeWorkRequest.Builder(ProcessLocationUpdateJob.class)
				.setInputData(data)
				.build();

		WorkManager workManager = WorkManager.getInstance(context);
		workManager.enqueue(job);
	}


	/**
	 * Always returns a non-null history. A missing file, or an IOException while parsing, falls
	 * back to an empty HouseOffice, which the next save writes over the file. A missing user id is
	 * filled from the stored token when one exists.
	 */
	private static HouseOffice loadHouseOffice(Context context, SharedPrefs prefs) {
		HouseOffice houseOffice = null;
		if (context.getFileStreamPath("geo_data.txt").exists()) {
			try {
				houseOffice = new LenientObjectMapper().readValue(context.getFileStreamPath("geo_data.txt"), HouseOffice.class);
			} catch (IOException e) {
				Timber.e(e, "Exception reading file");
			}
		}
		if (houseOffice == null) {
			houseOffice = new HouseOffice();
		}

		if (houseOffice.getUserId() == null) {
			String token = prefs.getToken();
			if (!StringUtils.isEmpty(token)) {
				houseOffice.setUserId(token);
			}
		}
		return houseOffice;
	}

	public static void processLocation(Context context, Location location) {
		SharedPrefs prefs = new SharedPrefs(context);
		HouseOffice houseOffice = loadHouseOffice(context, prefs);

		// Only fixes newer than the stored one replace the last known position and may trigger
		// geocoding. Older fixes are still appended to the history below.
		long alreadyKnownTime = prefs.getLong("LAST_KNOWN_LOCATION_TIME");
		if (location.getTime() > alreadyKnownTime) {
			// store lastPosition anyway
			saveLastLocation(prefs, location);

			if (shouldUpdateCountry(prefs, location)) {
				updateCountryCode(context, prefs, location);
			}
		}

		if (houseOffice != null) {
			houseOffice.addLocation(buildLocationData(location));
		}
		saveHouseOffice(context, houseOffice);
	}

	/**
	 * Synchronized on the class, so two calls to this method cannot interleave their
	 * load-append-save cycles on geo_data.txt.
	 */
	public static synchronized void processLocationResult(Context context, LocationResult locationResult) {
		SharedPrefs prefs = new SharedPrefs(context);
		HouseOffice houseOffice = loadHouseOffice(context, prefs);

		for (Location nextLocation : locationResult.getLocations()) {

			// Read on every pass rather than once, so each fix is compared with the value current
			// at that point in the batch.
			long alreadyKnownTime = prefs.getLong("LAST_KNOWN_LOCATION_TIME");
			if (nextLocation.getTime() > alreadyKnownTime) {
				// store lastPosition anyway
				saveLastLocation(prefs, nextLocation);

				if (shouldUpdateCountry(prefs, nextLocation)) {
					updateCountryCode(context, prefs, nextLocation);
				}
			}

			if (houseOffice != null) {
				houseOffice.addLocation(buildLocationData(nextLocation));
			}
		}

		// The file is written once after the whole batch rather than once per fix.
		saveHouseOffice(context, houseOffice);
	}

	private static void saveHouseOffice(Context context, HouseOffice houseOffice) {
		try {
			// Serializes the whole history. An empty result is not written, so the previous file
			// stays in place, and write errors are only logged.
			String json = new LenientObjectMapper().writeValueAsString(houseOffice);
			if (!TextUtils.isEmpty(json)) {
				FileStorage.writeFile(context, "geo_data.txt", json);
			}
		} catch (IOException e) {
			Timber.e(e, "Exception storing positions in file");
		}
	}

	/**
	 * Returns without changes when offline or when the platform has no Geocoder backend.
	 * getFromLocation is a blocking call that asks for at most one address. The first result's
	 * country code is stored together with the coordinates it was resolved for, and an IOException
	 * is only logged.
	 */
	private static void updateCountryCode(Context context, SharedPrefs prefs, Location nextLocation) {
		if (!new ControladorConexion(context).isOnline()) {
			return;
		}

		if (!Geocoder.isPresent()) {
			return;
		}

		try {
			Geocoder geocoder = new Geocoder(context, Locale.US);
			List<Address> addresses = geocoder.getFromLocation(
					nextLocation.getLatitude(),
					nextLocation.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				return;
			}

			String countryCode = addresses.get(0).getCountryCode();
			SharedPrefs.PrefsEditor editor = prefs.newEditor();
			editor.putString("LAST_KNOWN_LOCATION_COUNTRY_CODE", countryCode);
			editor.putFloat("LAST_KNOWN_LOCATION_COUNTRY_CODE_LONGITUDE", (float) nextLocation.getLongitude());
			editor.putFloat("LAST_KNOWN_LOCATION_COUNTRY_CODE_LATITUDE", (float) nextLocation.getLatitude());
			editor.apply();
		} catch (IOException e) {
			Timber.i(e, "Exception getting te country code");
		}
	}

	/**
	 * Stores the coordinates as floats, which trims precision, plus the fix time that gates later
	 * updates. A null fix clears all four keys instead.
	 */
	private static void saveLastLocation(SharedPrefs prefs, Location nextLocation) {
		if (nextLocation != null) {
			SharedPrefs.PrefsEditor editor = prefs.newEditor();
			editor.putFloat("LAST_KNOWN_LOCATION_LONGITUDE", (float) nextLocation.getLongitude());
			editor.putFloat("LAST_KNOWN_LOCATION_LATITUDE", (float) nextLocation.getLatitude());
			editor.putFloat("LAST_KNOWN_LOCATION_ACCURACY", nextLocation.getAccuracy());
			editor.putLong("LAST_KNOWN_LOCATION_TIME", nextLocation.getTime());
			editor.apply();
		} else {
			SharedPrefs.PrefsEditor editor = prefs.newEditor();
			editor.remove("LAST_KNOWN_LOCATION_LONGITUDE");
			editor.remove("LAST_KNOWN_LOCATION_LATITUDE");
			editor.remove("LAST_KNOWN_LOCATION_ACCURACY");
			editor.remove("LAST_KNOWN_LOCATION_TIME");
			editor.apply();
		}
	}

	/**
	 * Any RuntimeException from decoding or parsing is logged, and the worker still returns
	 * success, so WorkManager does not retry a bad payload.
	 */
	@Override
	public ListenableWorker.Result doWork() {
		try {
			byte[] bytes = Base64.decode(getInputData().getString("LOCATION_RESULT"), Base64.DEFAULT);
			Parcel parcel = Parcel.obtain();
			LocationResult locationResult;
			try {
				// After unmarshall the read position sits at the end of the data, so
				// setDataPosition(0) is needed before createFromParcel.
				parcel.unmarshall(bytes, 0, bytes.length);
				parcel.setDataPosition(0);
				locationResult = LocationResult.CREATOR.createFromParcel(parcel);
			} finally {
				parcel.recycle();
			}

			processLocationResult(getApplicationContext(), locationResult);
		} catch (RuntimeException e) {
			Timber.e(e, "Could not process location bundle");
		}
		return ListenableWorker.Result.success();
	}
}
