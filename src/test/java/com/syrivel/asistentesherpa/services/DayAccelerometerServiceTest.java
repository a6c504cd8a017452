/*
 * Drives DayAccelerometerService under Robolectric by pushing accelerometer readings through the
 * shadow SensorManager and reading back the activity starts recorded on the application. Readings
 * reach only the listeners registered when they are sent, so each test adds the sensor and starts
 * the service before the first reading.
 */
package com.syrivel.asistentesherpa.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class DayAccelerometerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Built apart from the SensorManager; the manager knows it only after addSensor in each test.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private void move(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, 0}).build());
    }

    /** Each shake opens the main screen through the widget action; a small movement does not. */
    @Test
    public void shakesOpenTheAssistant() {
        // Added before the service is built, so the sensor already exists when the service is
        // created.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildService(DayAccelerometerService.class, new Intent()).create().startCommand(0, 1);
        move(0, 0);
        move(1, 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        // From (1, 1) to (4, 1) x changes by 3, then y changes by 4. Each change is well above the
        // step of 1 that started nothing, and the two readings yield two starts.
        move(4, 1);
        move(4, 5);
        for (int i = 0; i < 2; i++) {
            Intent shake = shadowOf(app).getNextStartedActivity();
            // The intent is resolved through the package manager, so an intent naming only an
            // action still maps to the activity the manifest gives it.
            assertEquals(ActSherpa.class.getName(), app.getPackageManager().resolveActivity(shake, 0).activityInfo.name);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Once the service started twice is stopped, a shake no longer opens the assistant. */
    @Test
    public void noShakeOpensTheAssistantAfterStop() {
        shadowOf(sensors).addSensor(accelerometer);
        // One destroy after two starts must be enough to stop later readings from having any
        // effect.
        Robolectric.buildService(DayAccelerometerService.class, new Intent()).create().startCommand(0, 1).startCommand(0, 2).destroy();
        move(0, 0);
        move(4, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
