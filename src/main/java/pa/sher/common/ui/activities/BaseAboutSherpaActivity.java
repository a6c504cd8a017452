/*
 * Shows the about screen and turns taps on its rows into outgoing intents: plain web pages, social
 * profiles tried first as an app deep link and then as a web fallback, and a chooser for writing a
 * support e-mail. onCreate sets the window feature, layout and orientation, then onResume looks up
 * the rows and attaches their listeners. Most handlers record an analytics event through Tracker2
 * before launching, and most row taps wrap their action in PressEffect.pressAndRun.
 */
package pa.sher.common.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.util.AppUtil;

public class BaseAboutSherpaActivity extends SherpaAppCompatActivity {

    /**
     * Row views assigned in onResume; null until the first resume.
     */
    protected LinearLayout containerWebsite;
    protected LinearLayout containerFacebook;
    protected LinearLayout containerTwitter;
    protected LinearLayout containerInstagram;
    protected LinearLayout containerSupport;
    protected LinearLayout containerTermsOfUse;
    protected LinearLayout containerTPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must be called before setContentView adds content, hence this order;
        // activity transitions exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }

        setContentView(R.layout.about_activity);

        // Tablets follow the sensor in landscape, phones are locked to portrait.
        if (AppUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recorded on every resume, including returns from the launched apps or browser.
        Tracker2.getInstance().registerNewEvent(
                AnalyticsEvent.RENDER_SETTINGS_ABOUT,
                null,
                null,
                null,
                0,
                null);

        // Lookups and listeners are redone on each resume; setting a listener replaces the
        // previous one, so repeated resumes do not stack handlers.
        findViewById(R.id.Z).setOnClickListener(view -> onBackClicked(view));

        containerWebsite = findViewById(R.id.T0);
        containerFacebook = findViewById(R.id.N0);
        containerTwitter = findViewById(R.id.S0);
        containerInstagram = findViewById(R.id.O0);
        containerSupport = findViewById(R.id.Q0);
        containerTermsOfUse = findViewById(R.id.R0);
        containerTPrivacyPolicy = findViewById(R.id.P0);

        containerWebsite.setOnClickListener(view -> onWebsiteClicked(view));
        containerFacebook.setOnClickListener(view -> onFacebookClicked(view));
        containerTwitter.setOnClickListener(view -> onTwitterClicked(view));
        containerInstagram.setOnClickListener(view -> onInstagramClicked(view));
        containerSupport.setOnClickListener(view -> onSupportClicked(view));
        containerTermsOfUse.setOnClickListener(view -> onTermsClicked(view));
        containerTPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClicked(view));
    }

    /**
     * deeplink and fallback are string resource ids, resolved to URIs here.
     */
    private void trackAndOpenUrl(AnalyticsEvent event, int deeplink, int fallback) {
        // Tracker
        Tracker2.getInstance().registerNewEvent(
                event,
                null,
                null,
                null,
                0,
                null);

        Intent appIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(this.getString(deeplink)));

        // resolveActivity gives null when no installed app handles the deep link URI, and the
        // fallback URI is then opened; the fallback is started without that check.
        if (appIntent.resolveActivity(this.getPackageManager()) != null) {
            startActivity(appIntent);

        } else {

            Intent webIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(this.getString(fallback)));

            startActivity(webIntent);
        }
    }

    /**
     * Opens without an analytics event, as do the terms and privacy rows.
     */
    private void openWebsite() {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(this.getResources().getString(R.string.q3))));
    }

    /**
     * The mail event is recorded before the chooser opens.
     */
    private void onEmailSupportClicked() {
        Tracker2.getInstance().registerNewEvent(
                AnalyticsEvent.CLICK_MAIL_SHERPA,
                null,
                null,
                null,
                0,
                null);
        this.writeToSupport();
    }

    private void openTermsOfUse() {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(this.getResources().getString(R.string.o3))));
    }

    /**
     * Tracks its own back event, then defers to the normal back handling.
     */
    private void onBackClicked(View view) {
        Tracker2.getInstance().registerNewEvent(
                AnalyticsEvent.CLICK_ABOUT_SHERPA_BACK,
                null,
                null,
                null,
                0,
                null);
        this.onBackPressed();
    }

    /**
     * Unlike the other rows, started directly with neither PressEffect nor tracking.
     */
    private void onPrivacyPolicyClicked(View view) {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(this.getResources().getString(R.string.n3))));
    }

    /**
     * Tracking and launch both sit inside the action handed to PressEffect, so the event is
     * recorded only when that action runs.
     */
    private void launchIntent(View view, AnalyticsEvent event, int deeplink, int fallback) {
        PressEffect.pressAndRun(view, () -> trackAndOpenUrl(event, deeplink, fallback));
    }

    private void onWebsiteClicked(View view) {
        PressEffect.pressAndRun(view, () -> this.openWebsite());
    }

    private void onFacebookClicked(View view) {
        this.launchIntent(
                view,
                AnalyticsEvent.CLICK_FACEBOOK_SHERPA,
                R.string.k1,
                R.string.l3);
    }

    private void onTwitterClicked(View view) {
        this.launchIntent(
                view,
                AnalyticsEvent.CLICK_TWITTER_SHERPA,
                R.string.m1,
                R.string.p3);
    }

    private void onInstagramClicked(View view) {
        this.launchIntent(
                view,
                AnalyticsEvent.CLICK_INSTAGRAM_SHERPA,
                R.string.l1,
                R.string.m3);
    }

    private void onSupportClicked(View view) {
        PressEffect.pressAndRun(view, () -> this.onEmailSupportClicked());
    }

    private void onTermsClicked(View view) {
        PressEffect.pressAndRun(view, () -> this.openTermsOfUse());
    }

    /**
     * EXTRA_EMAIL takes an array of recipients, here a single address read from resources. The
     * chooser, titled from resources, lets the user pick any app accepting a text/plain send.
     */
    private void writeToSupport() {

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.c1) });

        startActivity(Intent.createChooser(emailIntent, this.getString(R.string.t)));
    }
}
