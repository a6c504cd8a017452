package com.syrivel.asistentesherpa.thirdparty.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Facebook's own login screen is where these tests leave the app (its server can't be had here). */
@RunWith(RobolectricTestRunner.class)
public class FacebookScreensTest {

    /** Linking Facebook without a session starts the SDK's login. */
    @Test
    public void linkingStartsFacebooksLogin() {
        LoginOnFacebook link = Robolectric.buildActivity(LoginOnFacebook.class, new Intent().putExtra("facebook_action", 1)).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(link).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
    }

    private Intent share(String action) {
        return new Intent().putExtra("tipoaccion", action).putExtra("facebookMessage", "Hola");
    }

    /** A wall post and a picture post first link Facebook; an unknown action posts nothing. */
    @Test
    public void postingLinksFacebookFirst() {
        for (String action : new String[]{"publicarpost", "postPicture"}) {
            Activity post = Robolectric.buildActivity(ShareOnFacebook.class, share(action)).setup().get();
            assertEquals(LoginOnFacebook.class.getName(), shadowOf(post).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
        Activity unknown = Robolectric.buildActivity(ShareOnFacebook.class, share("publicar")).setup().get();
        assertNull(shadowOf(unknown).getNextStartedActivityForResult());
    }
}
