/*
 * Calls PositionService.onStartCommand by hand under Robolectric, setting the last known GPS fix
 * through the shadow LocationManager before each call. It then checks the text file the service
 * appends to, the first explicit service it starts, the alarm it schedules and its return mode.
 * The singleton reset, stored account, granted permissions and enabled provider all come before
 * the service is created. A third call, made after the POSITIONING preference is cleared, must
 * return START_NOT_STICKY and store nothing.
 */
package com.syrivel.asistentesherpa.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.syrivel.asistentesherpa.ui.location.LocationProvider;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.EntryPoints;
import pa.sher.common.di.AppComponent;
import pa.sher.common.util.FileStorage;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class PositionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the latitude differs between fixes, so the stored text can be searched for it.
     */
    private static Location fix(double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Each run of the sampling service stores the current fix, hands the file on when due and comes back in 5 minutes; with positioning off it stops. */
    @Test
    public void eachRunStoresTheFixAndSchedulesTheNext() throws Exception {
        // The location singleton outlives a test's Application: let this app build its own.
        Field instance = LocationProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the object argument is null.
        instance.set(null, null);
        EntryPoints.get(app, AppComponent.class).getAccountSession().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent intent = new Intent(app, PositionService.class);
        // Only create() runs through the controller; get() hands back the instance so
        // onStartCommand can be called directly and its int result asserted.
        PositionService service = Robolectric.buildService(PositionService.class, intent).create().get();
        // Taken before the runs, so trigger time minus this is at least the real delay. For
        // example, an alarm at before + 300500 ms gives 300500, inside the accepted range of
        // 300000 to 360000 ms.
        long before = System.currentTimeMillis();
        for (double latitude : new double[]{40.4, 41.4}) {
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(latitude));
            assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
        }
        String stored = FileStorage.readFile(app, "geo_data.txt");
        // Both latitudes must be present, so the second run adds to the file rather than replacing
        // it.
        assertTrue(stored, stored.contains("40.4") && stored.contains("41.4"));
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) started = shadowOf(app).getNextStartedService(); // the Facebook SDK's ad-id requests
        assertEquals(SendPositionService.class.getName(), started.getComponent().getClassName());
        long next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime - before;
        assertTrue(String.valueOf(next), next >= 5 * 60000L && next < 6 * 60000L);

        new SharedPrefs(app).putBoolean("POSITIONING", false);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.5));
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 2));
        assertTrue(!FileStorage.readFile(app, "geo_data.txt").contains("39.5"));
    }
}
