/*
 * Checks under Robolectric that NotificationService, once created and started, starts ActSherpa
 * with the listening action only after a run of strong accelerometer readings, and not after one.
 * The test adds a shadow accelerometer, starts the service, feeds readings through jolt(), and
 * reads the application's queue of started activities.
 */
package com.syrivel.asistentesherpa.iu.launcher.service;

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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** A reading of about 2 g, well over the threshold. */
    private void jolt() {
        // Readings reach only listeners already registered with the shadow manager, so jolt() is
        // useful only after the service has started. The x axis alone carries twice standard
        // gravity, about 19.6 m/s².
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{2 * SensorManager.GRAVITY_EARTH, 0, 0}).build());
    }

    /** A single jolt opens nothing; a shake, three strong readings in a row, opens the assistant listening. */
    @Test
    public void aShakeOpensTheAssistantAndASingleJoltDoesNot() {
        // The sensor is added before the service starts, so it is already present when the service
        // runs.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildService(NotificationService.class, new Intent()).create().startCommand(0, 1);
        jolt();
        // One reading on its own must not start anything.
        assertNull(shadowOf(app).getNextStartedActivity());

        jolt();
        jolt();
        // The third reading completes the shake. getNextStartedActivity removes each intent it
        // returns, so the final null check shows there was exactly one start.
        Intent shake = shadowOf(app).getNextStartedActivity();
        assertEquals(ActSherpa.class.getName(), shake.getComponent().getClassName());
        assertEquals("com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_ASR", shake.getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
