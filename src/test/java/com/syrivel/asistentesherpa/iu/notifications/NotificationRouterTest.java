package com.syrivel.asistentesherpa.iu.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.syrivel.asistentesherpa.util.database.DatabaseInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.fragments.NotificationFragment;
import pa.sher.common.ui.activities.ActNotificationContainer;

@RunWith(RobolectricTestRunner.class)
public class NotificationRouterTest {

    @After
    public void tearDown() {
        DatabaseInitializer.dispose();
    }

    /** A news push opens the notification container once; the same push again is dropped. */
    @Test
    public void newsPushIsShownOnceAndRepeatsAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseInitializer.initialize(app);
        Bundle push = new Bundle();
        push.putString("idCategoria", "13");
        push.putString("idEvento", "57");
        push.putString("idNoticia", "7");
        push.putString("titularEsp", "Hola");

        NotificationRouter.handle(app, (Bundle) push.clone());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ActNotificationContainer.class.getName(), shown.getComponent().getClassName());
        assertEquals(NotificationFragment.class.getCanonicalName(), shown.getStringExtra("fragment"));

        NotificationRouter.handle(app, (Bundle) push.clone());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
