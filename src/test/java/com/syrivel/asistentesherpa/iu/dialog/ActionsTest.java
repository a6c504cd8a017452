/*
 * Robolectric tests that give the assistant canned answers carrying an action, ask by voice or
 * text, and then check the effect on the simulated device. Each test first writes its answer rules
 * with answers(rule(...)), sets up the fakes the action needs, then opens the screen with listen()
 * or open(...). The fakes include contact and calendar providers, intent handlers, permissions,
 * cameras and audio. Effects are read back from Robolectric's shadows: scheduled alarms, started
 * activities, provider rows, torch callbacks, stream volume and settings. started() and
 * alarmsSet() turn those shadows into the values the waits compare.
 */
package com.syrivel.asistentesherpa.iu.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.KeyEvent;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.provider.ContactsContract;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.syrivel.asistentesherpa.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.util.ReflectionHelpers;

import pa.sher.common.core.AppRouter;
import pa.sher.common.util.SharedPrefs;

/** What the assistant does when its answer carries an action. */
public class ActionsTest extends AssistantScreen {

    /**
     * Builds the compact yyyyMMddHHmmss timestamp for today plus daysAhead, at hour:00:00 in the
     * default time zone. Calendar.add rolls over month and year ends. For example, at(1, 7) is
     * tomorrow's date followed by "070000", and at(-1, 7) is yesterday at the same hour.
     */
    private static String at(int daysAhead, int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, daysAhead);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(time.getTime());
    }

    /** An answer rule: the question pattern and the answer's fields (JSON, single quotes). */
    private static String rule(String pattern, String fields) {
        // fields is pasted right after the chatInfo object, so it must begin with a comma. For
        // example, rule("agenda", ",'accion':'X'") gives
        // {'pattern':'agenda','answer':{'chatInfo':{'showHtml':false},'accion':'X'}}.
        return "{'pattern':'" + pattern + "','answer':{'chatInfo':{'showHtml':false}" + fields + "}}";
    }

    private void answers(String... rules) throws Exception {
        // All rules go into one JSON array in the same file, so every rule a test needs is passed
        // in a single call.
        content.write("frontal/request.json", "[" + String.join(",", rules) + "]");
    }

    /** The device has an app that takes this intent. */
    private void deviceHandles(String action, String scheme) {
        // The fake activity's class name comes from the action with dots turned to underscores, so
        // each action gets its own component; for example, android.intent.action.DIAL becomes
        // com.example.app.android_intent_action_DIAL.
        ComponentName handler = new ComponentName("com.example.app", "com.example.app." + action.replace('.', '_'));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents given to startActivity are resolved with CATEGORY_DEFAULT, so a filter
        // without it would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With a null scheme the filter has no data scheme and matches only intents that carry no
        // data URI.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private DeviceProvider contacts() {
        DeviceProvider contacts = Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        contacts.add("contacts", "_id", 1, "display_name", "Ana", "sort_key", "ana");
        contacts.add("contacts", "_id", 2, "display_name", "Mariana", "sort_key", "mariana");
        // Ana's number is stored with spaces; callAndFindAContact and messageAndMailToAContact
        // expect tel:600111222 and sms:600111222, so the number reaches the intent without them.
        contacts.add("data/phones", "contact_id", 1, "data1", "600 111 222");
        contacts.add("data/phones", "contact_id", 2, "data1", "600333444");
        contacts.add("data/emails", "contact_id", 1, "data1", "ana@example.com");
        contacts.add("data/emails", "contact_id", 2, "data1", "mariana@example.com");
        return contacts;
    }

    /** Waits for the app to start an activity that matches. */
    private Intent started(String what, java.util.function.Predicate<Intent> matches) {
        // A one-element array holds the match because the lambda can only capture an effectively
        // final variable. Each poll drains the started-activity queue until a match turns up, so
        // intents that don't match are consumed and are not seen again.
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && found[0] == null; next = shadowOf(app).getNextStartedActivity()) {
                found[0] = matches.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static long time(String compact) {
        try {
            // Parses a timestamp from at() back into epoch millis in the same zone, so time(at(1,
            // 7)) equals the trigger time of an alarm set for tomorrow at seven. A parse failure
            // becomes an AssertionError so the test fails instead of needing a checked exception.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(compact).getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** When the assistant's alarms go off (the app's other alarms left out). */
    private static List<Long> alarmsSet(AlarmManager alarms) {
        List<Long> times = new java.util.ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Only alarms whose pending intent carries a "TS" extra are kept; the test treats
            // these as the assistant's alarms, and alarms without a PendingIntent are skipped.
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().hasExtra("TS")) {
                times.add(alarm.triggerAtTime);
            }
        }
        // Sorting by trigger time lets callers compare against a list in time order, whatever
        // order the alarms were scheduled in.
        java.util.Collections.sort(times);
        return times;
    }

    /** Two alarms set by voice (one time already past is skipped), listed, one deleted. */
    @Test
    public void alarmsSetListedAndOneDeleted() throws Exception {
        // Three times are given: yesterday at 7, tomorrow at 7 and tomorrow at 8. The wait below
        // expects only the last two, so the time already past must not be scheduled.
        answers(rule("despiértame", ",'accion':'SET_MULTIPLE_ALARM','phoneInfo':{'accion':'','destinatarioArray':['"
                        + at(-1, 7) + "','" + at(1, 7) + "','" + at(1, 8) + "']}"),
                rule("qué alarmas", ",'accion':'LIST_ALARMS'"),
                rule("borra la de las siete", ",'accion':'DELETE_ALARM','eventInfo':{'fechaHoraInicio':'" + at(1, 7) + "'}"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        listen();
        say("despiértame mañana a las siete y a las ocho");
        waitFor("two alarms set", () -> alarmsSet(alarms).equals(java.util.Arrays.asList(time(at(1, 7)), time(at(1, 8)))));
        tapMic();
        say("qué alarmas tengo");
        // The list answer is the alarm_list string filled with the times as HH:mm joined by ", ".
        chatShows(app.getString(R.string.alarm_list, "07:00, 08:00"));
        tapMic();
        say("borra la de las siete");
        waitFor("one alarm left", () -> alarmsSet(alarms).equals(java.util.Collections.singletonList(time(at(1, 8)))));
        // a notification's text action, answered in the answer panel: its message reaches the listening screen's chat
        screenController.newIntent(new Intent().putExtra("notification", true)
                .putExtra("NOTIFICATION_TYPE", "NOTIFICATION_INFO_ACTION").putExtra("NOTIFICATION_INFO_DATA", "qué alarmas tengo"));
        // The seven o'clock alarm was deleted above, so the list asked through the notification
        // names only 08:00.
        chatShows(app.getString(R.string.alarm_list, "08:00"));
    }

    /** A call to the one contact named opens the dialer on its number; an unknown name is told; a found contact shows its card. */
    @Test
    public void callAndFindAContact() throws Exception {
        // Four backslashes in the Java source become two in the JSON text, which JSON parsing
        // turns into the single backslash of \w+. $1 stands for the captured name.
        answers(rule("llama a (\\\\w+)", ",'accion':'MAKE_CALL','phoneInfo':{'accion':'','destinatario':'$1'}"),
                rule("busca a (\\\\w+)", ",'accion':'FIND_CONTACT','phoneInfo':{'accion':'','destinatario':'$1'}"));
        contacts();
        deviceHandles(Intent.ACTION_DIAL, "tel");
        // READ_CONTACTS is granted up front so that no permission dialog comes between the
        // question and the dialer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        listen();
        say("llama a Ana");
        started("the dialer opens", dial -> Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:600111222".equals(dial.getDataString()));
        tapMic();
        say("llama a Pedro");
        // Pedro is not among the fake contacts, so the contact_not_found text is expected.
        chatShows(app.getString(R.string.contact_not_found));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.sendTextToConversation("busca a Mariana");
        waitFor("the contact card shows", () -> page(screen.findViewById(R.id.conversation_webview)).contains("Mariana"));
    }

    /** A name found without its accent lists every contact that carries it. */
    @Test
    public void findListsContactsWhoseNamesCarryAnAccent() throws Exception {
        answers(rule("busca a (\\\\w+)", ",'accion':'FIND_CONTACT','phoneInfo':{'accion':'','destinatario':'$1'}"));
        DeviceProvider contacts = Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        // Both display names carry an accent while the name asked for below does not; the test
        // expects both contacts to be listed.
        contacts.add("contacts", "_id", 1, "display_name", "Ramón Gil", "sort_key", "ramon gil");
        contacts.add("contacts", "_id", 2, "display_name", "Ramón Sanz", "sort_key", "ramon sanz");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        open(new Intent());
        screen.sendTextToConversation("busca a Ramon");
        waitFor("both contacts are listed", () -> page(screen.findViewById(R.id.conversation_webview)).contains("Ramón Gil")
                && page(screen.findViewById(R.id.conversation_webview)).contains("Ramón Sanz"));
    }

    /** A text message and a mail to a contact; the mail asks for the contacts permission first. */
    @Test
    public void messageAndMailToAContact() throws Exception {
        answers(rule("mensaje a (\\\\w+) que (.*)", ",'accion':'SEND_SMS2','phoneInfo':{'accion':'','destinatario':'$1','cuerpo':'$2'}"),
                rule("correo a (\\\\w+) que (.*)", ",'accion':'SEND_MAIL2','phoneInfo':{'accion':'','destinatario':'$1','cuerpo':'$2'}"));
        contacts();
        deviceHandles(Intent.ACTION_VIEW, "sms");
        // Location and calendar are granted but contacts are not, so the contacts permission is
        // left for the screen to ask.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        listen();
        // The feed's birthdays ask for the contacts first; the person says no to that dialog.
        waitFor("the feed asks for the contacts", () -> contactsAsked(-1));
        // The feed's request is denied; its code is kept so the mail's own request can be told
        // apart from it.
        int feedRequest = answerPermissions(false);
        say("manda un correo a Mariana que llego tarde");
        waitFor("the contacts permission is asked", () -> contactsAsked(feedRequest));
        answerPermissions(true);
        // The mail is started inside a chooser; the actual mail intent is the chooser's
        // EXTRA_INTENT.
        Intent mail = started("the mail opens", chooser -> chooser.hasExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("mariana@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // startsWith lets the body carry more text after what was said.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("llego tarde"));
        tapMic();
        say("manda un mensaje a Ana que ya voy");
        started("the message opens", sms -> "sms:600111222".equals(sms.getDataString()) && "ya voy".equals(sms.getStringExtra("sms_body")));
    }

    /** Asked to open the mail on a device with no mail app, the assistant answers and goes on. */
    @Test
    public void mailAppAskedWithoutOne() throws Exception {
        // Written out in full rather than with rule(), because this answer needs a bubbleText in
        // its chatInfo.
        answers("{'pattern':'abre el correo','answer':{'chatInfo':{'bubbleText':'Abro el correo','showHtml':false},'accion':'ABRIR_EMAIL'}}");
        listen();
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent, which stands for a device with no mail app.
        shadowOf(app).checkActivities(true);
        say("abre el correo");
        // There is no assertion after the answer; the test passes only if the chat shows it and
        // nothing throws during the settle that follows.
        chatShows("Abro el correo");
        settle(10);
    }

    private boolean contactsAsked(int after) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Matches only a request that still contains READ_CONTACTS and whose code differs from
        // after.
        return asked != null && asked.requestCode != after
                && java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_CONTACTS);
    }

    /** Answers the permission dialog the screen shows, the way the system does when the person taps; returns its request code. */
    private int answerPermissions(boolean allow) {
        // Reads the last request the screen made, so a request must already exist; if none does,
        // asked is null and the method throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (allow) {
            // When allowing, the permissions are granted in the shadow first, so permission checks
            // the app makes after the result agree with the dialog's answer.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // There is one result per requested permission, all granted or all denied.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Calls Activity.dispatchRequestPermissionsResult by reflection, the same entry point the
        // system uses after the dialog, so the screen gets its result callback with the original
        // request code.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        return asked.requestCode;
    }

    /** Two appointments are written to the phone's calendar (with Ana invited), the agenda shows them, the next one is told with its place. */
    @Test
    public void appointmentsWrittenAndAgendaShown() throws Exception {
        // The start is tomorrow's date (the first 8 characters of at()), then the captured hour,
        // then "0000"; for example, "17" gives tomorrow at 170000. Both appointments share the end
        // time, tomorrow at 18:00.
        answers(rule("cita con (\\\\w+) mañana a las (\\\\d+)", ",'accion':'TASKS_PHONE','eventInfo':{'asunto':'Cita con $1',"
                        + "'fechaHoraInicio':'" + at(1, 17).substring(0, 8) + "$2" + "0000','fechaHoraFin':'" + at(1, 18) + "','lugar':'Café','invitados':['$1']}"),
                rule("agenda", ",'accion':'SCHEDULE_MEETING','eventInfo':{'fechaHoraInicio':'" + at(0, 0) + "','fechaHoraFin':'" + at(3, 0) + "'}"),
                rule("próxima cita", ",'respuesta':'próxima cita','accion':'NAVIGATION_PROX_EVENT'"));
        // With no geocoder present, the place stays as plain text.
        ShadowGeocoder.setIsPresent(false);
        contacts();
        DeviceProvider calendar = Robolectric.setupContentProvider(DeviceProvider.class, CalendarContract.AUTHORITY);
        // The only calendar has id 3, so the check below expects events written with calendar_id
        // "3".
        calendar.add("calendars", "_id", 3, "calendar_displayName", "ana@gmail.com");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CONTACTS);
        listen();
        say("cita con Ana mañana a las 17");
        waitFor("the event is written", () -> calendar.rows("events").size() == 1);
        tapMic();
        say("cita con Mariana mañana a las 12");
        waitFor("the second event is written", () -> calendar.rows("events").size() == 2);
        ContentValues first = calendar.rows("events").get(0);
        assertEquals("3", first.getAsString("calendar_id"));
        assertEquals("Cita con Ana", first.getAsString("title"));
        // The invitee Ana is written as an attendee with the email from the fake contacts.
        assertEquals("ana@example.com", calendar.rows("attendees").get(0).getAsString("attendeeEmail"));
        tapMic();
        say("qué tengo en la agenda");
        // The agenda's day is tomorrow formatted as day and full month name in the default locale,
        // matching the appointments' date.
        String day = new SimpleDateFormat("d MMMM", Locale.getDefault()).format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(at(1, 0)));
        waitFor("the agenda shows both", () -> webItemShows("Cita con Ana") && webItemShows("Cita con Mariana") && webItemShows("17:00")
                && webItemShows("12:00") && webItemShows(day));
        // 3600000 ms is one hour, so the Dentist event starts two hours from now and lasts one
        // hour.
        long soon = System.currentTimeMillis() + 2 * 3600000L;
        // The event is added straight to the provider, not by voice; the next-event answer is
        // expected to name its place.
        calendar.add("events", "_id", 9, "title", "Dentista", "dtstart", soon, "dtend", soon + 3600000L, "eventLocation", "Calle Mayor 5", "allDay", 0);
        tapMic();
        say("cuál es mi próxima cita");
        chatShows(app.getString(R.string.next_event_location, "Calle Mayor 5"));
    }

    /** The torch goes on and off, the volume up by two and to half. */
    @Test
    public void torchAndVolume() throws Exception {
        answers(rule("enciende la linterna", ",'accion':'FLASHLIGHT_ON'"),
                rule("apaga la linterna", ",'accion':'FLASHLIGHT_OFF'"),
                rule("sube el volumen", ",'accion':'VOLUME_UP','asunto':'subir_volumen','phoneInfo':{'accion':'','data':{'quantity':'2'}}"),
                rule("volumen al (\\\\d+)", ",'accion':'VOLUME_SET','phoneInfo':{'accion':'','data':{'quantity':'$1%'}}"));
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Every torch callback is recorded in order, so both the on and the off can be checked.
        List<Boolean> torch = new java.util.ArrayList<>();
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String camera, boolean on) {
                torch.add(on);
            }
        }, null);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 3, so going up by two is expected to give 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        open(new Intent());
        screen.sendTextToConversation("enciende la linterna");
        waitFor("the torch is on", () -> torch.contains(true));
        screen.sendTextToConversation("apaga la linterna");
        // Off counts only after on: the last false must come after the first true.
        waitFor("the torch is off", () -> torch.lastIndexOf(false) > torch.indexOf(true));
        screen.sendTextToConversation("sube el volumen");
        waitFor("the volume is up by two", () -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5);
        screen.sendTextToConversation("pon el volumen al 50");
        // Half is rounded up; for example, a maximum of 15 gives 8.
        waitFor("the volume is at half", () -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == (int) Math.ceil(max / 2f));
    }

    /** On Android 5 (torch mode came with Android 6) the assistant says it cannot light the torch. */
    @Test
    public void torchOnAndroid5IsToldItCannot() throws Exception {
        answers(rule("enciende la linterna", ",'accion':'FLASHLIGHT_ON'"));
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        listen();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to API 22, the release before torch mode. The finally block restores it
        // so that later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            say("enciende la linterna");
            chatShows("no puedo encender la linterna");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** An installed app opens by its name; an unknown one is told. */
    @Test
    public void appOpensByName() throws Exception {
        answers(rule("abre (\\\\w+)", ",'accion':'OPEN_APP','phoneInfo':{'accion':'','asunto':'$1'}"));
        android.content.pm.PackageInfo calculator = new android.content.pm.PackageInfo();
        calculator.packageName = "com.example.calc";
        calculator.applicationInfo = new android.content.pm.ApplicationInfo();
        calculator.applicationInfo.packageName = "com.example.calc";
        // The label is capitalised while the spoken name is lower case; the test expects the app
        // to be found all the same.
        calculator.applicationInfo.nonLocalizedLabel = "Calculadora";
        shadowOf(app.getPackageManager()).installPackage(calculator);
        ComponentName main = new ComponentName("com.example.calc", "com.example.calc.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // A MAIN and LAUNCHER filter makes the activity the package's launch activity.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        listen();
        say("abre calculadora");
        chatShows(app.getString(R.string.app_opened));
        started("the app opens", opened -> opened.getComponent() != null && "com.example.calc".equals(opened.getComponent().getPackageName()));
        tapMic();
        // No app labelled fotos is installed, so the app_not_found text is expected.
        say("abre fotos");
        chatShows(app.getString(R.string.app_not_found));
    }

    /** Music asked in the listening screen goes to the music service's session. */
    @Test
    public void musicStartsFromTheListeningScreen() throws Exception {
        // $1 becomes the file name in the URL; for example, "pon jazz" gives .../cdn/jazz.mp3.
        answers(rule("pon (\\\\w+)", ",'accion':'PLAY_MUSIC','speechInfo':{'url':'http://127.0.0.1:8089/cdn/$1.mp3'},'phoneInfo':{'accion':''}"));
        listen();
        say("pon jazz");
        // Robolectric's media controller keeps the command it is given instead of passing it to the session
        waitFor("the music service is asked to play", () -> {
            // Reads the listening screen's playerConnector field, then its controller field, by
            // reflection, to get the media controller the screen uses.
            MediaControllerCompat music = ReflectionHelpers.getField(ReflectionHelpers.getField(listening(), "playerConnector"), "controller");
            ShadowTransportControls controls = shadowOf(((android.media.session.MediaController) music.getMediaController()).getTransportControls());
            // Passes once the last transport command was play-from-URI with the jazz URL.
            return controls.getLastPerformedAction() == PlaybackStateCompat.ACTION_PLAY_FROM_URI
                    && "http://127.0.0.1:8089/cdn/jazz.mp3".equals(String.valueOf(controls.getUri()));
        });
    }

    /**
     * The assistant's language changes to English and back, and the main screen restarts in it; English asked
     * without a country is that of the US.
     */
    @Test
    public void languageChangesAndBack() throws Exception {
        // The asunto field carries "lang&" followed by a language tag; the third rule gives a
        // language with no country.
        answers(rule("habla inglés", ",'accion':'CHANGE_LANGUAGE','phoneInfo':{'accion':'','asunto':'lang&en-US'}"),
                rule("speak spanish", ",'accion':'CHANGE_LANGUAGE','phoneInfo':{'accion':'','asunto':'lang&es-ES'}"),
                rule("habla en inglés", ",'accion':'CHANGE_LANGUAGE','phoneInfo':{'accion':'','asunto':'lang&en'}"));
        open(new Intent());
        screen.sendTextToConversation("habla inglés");
        // The chosen language is stored under IDIOMA as the language code alone.
        waitFor("English is chosen", () -> "en".equals(new SharedPrefs(app).getString("IDIOMA")));
        // The restart is recognised by the action name that AppRouter reports.
        started("the main screen restarts", restart -> AppRouter.getInstance().getActionName().equals(restart.getAction()));
        // The main screen is opened again after the restart before the next question.
        open(new Intent());
        screen.sendTextToConversation("speak spanish");
        waitFor("Spanish is chosen", () -> "es".equals(new SharedPrefs(app).getString("IDIOMA")) && "ES".equals(new SharedPrefs(app).getString("COUNTRY_ISO")));
        open(new Intent());
        screen.sendTextToConversation("habla en inglés");
        // Asked for "en" with no country, the stored country is US.
        waitFor("US English is chosen", () -> "en".equals(new SharedPrefs(app).getString("IDIOMA")) && "US".equals(new SharedPrefs(app).getString("COUNTRY_ISO")));
    }

    /** Navigation opens with the destination, Wi-Fi goes off and Bluetooth on, what was said is posted to Facebook. */
    @Test
    public void navigationTogglesAndPost() throws Exception {
        // The transport mode 'd' is expected to appear as mode=d in the navigation URI.
        answers(rule("llévame a (\\\\w+)", ",'accion':'NAVIGATOR','mapInfo':{'destino':'$1','tipoTransporte':'d'}"),
                rule("apaga el (\\\\w+)", ",'accion':'DEACTIVATE','asunto':'$1'"),
                rule("enciende el (\\\\w+)", ",'accion':'ACTIVATE','asunto':'$1'"),
                rule("publica (.*)", ",'accion':'PUBLICAR_FACEBOOK','phoneInfo':{'accion':'','cuerpo':'$1'}"));
        // A handler for the google.navigation scheme is registered so that the navigation intent
        // can resolve.
        deviceHandles(Intent.ACTION_VIEW, "google.navigation");
        open(new Intent());
        // Robolectric keeps Wi-Fi state per context: the main screen's is the one the app turns
        WifiManager wifi = screen.getSystemService(WifiManager.class);
        // Wi-Fi starts on so that turning it off can be observed.
        wifi.setWifiEnabled(true);
        screen.sendTextToConversation("llévame a Sevilla");
        // The destination and mode are expected together in the URI:
        // google.navigation:q=Sevilla&mode=d.
        started("navigation opens", nav -> "google.navigation:q=Sevilla&mode=d".equals(nav.getDataString()));
        screen.sendTextToConversation("apaga el wifi");
        waitFor("Wi-Fi is off", () -> !wifi.isWifiEnabled());
        screen.sendTextToConversation("enciende el bluetooth");
        waitFor("Bluetooth is on", () -> BluetoothAdapter.getDefaultAdapter().isEnabled());
        screen.sendTextToConversation("publica hoy es un gran día");
        // The post screen gets the text after "publica" as its facebookMessage extra.
        started("the post screen opens", post -> "hoy es un gran día".equals(post.getStringExtra("facebookMessage")));
    }

    private boolean webItemShows(String text) {
        // All web pages are joined into one string so a single search covers every page; the "|"
        // keeps the end of one page from running into the start of the next.
        return String.join("|", webPages()).contains(text);
    }

    /** Airplane mode goes on when asked on and off when asked off. */
    @Test
    public void airplaneModeFollowsTheRequest() throws Exception {
        // Airplane mode is reached through the same DEACTIVATE and ACTIVATE rules as Wi-Fi and
        // Bluetooth, with airplane_mode as the subject.
        answers(rule("apaga el (\\\\w+)", ",'accion':'DEACTIVATE','asunto':'$1'"),
                rule("enciende el (\\\\w+)", ",'accion':'ACTIVATE','asunto':'$1'"));
        open(new Intent());
        screen.sendTextToConversation("enciende el airplane_mode");
        // The setting is read with a default of 0, so an unset value counts as off.
        waitFor("airplane mode is on", () -> Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1);
        screen.sendTextToConversation("apaga el airplane_mode");
        waitFor("airplane mode is off", () -> Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0);
    }
}
