/*
 * Drives the about screen under Robolectric by clicking its rows and reading the intents they
 * start. The web-page row must start a view intent for the page's URL string, and the support row
 * a chooser that wraps a send intent addressed to the support mail string. The back row must
 * finish the activity. All three clicks run in one test, and each click is followed by reading the
 * next started intent.
 */
package com.syrivel.asistentesherpa.iu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrivel.asistentesherpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutSherpaActivityTest {

    @Test
    public void rowsOpenTheirLinksAndBackCloses() {
        AboutSherpaActivity activity = Robolectric.buildActivity(AboutSherpaActivity.class).setup().get();

        activity.findViewById(R.id.menu_about_sherpa_web_page).performClick();
        // getNextStartedActivity hands back the oldest intent not yet read, so each read must
        // follow its own click or the wrong intent gets compared.
        Intent web = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(activity.getString(R.string.url_about_sherpa_web_page), web.getDataString());

        activity.findViewById(R.id.menu_about_sherpa_support).performClick();
        Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // The support row starts a chooser, so the mail intent is the one carried in EXTRA_INTENT,
        // not the started intent itself.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.SOPORTE_EMAIL), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.findViewById(R.id.goback).performClick();
        assertTrue(activity.isFinishing());
    }
}
