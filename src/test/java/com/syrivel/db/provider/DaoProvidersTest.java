/*
 * Builds the Room database as the app does, gets it through DatabaseProvider, and exercises each
 * DAO that a provider hands out through its common interface. The setup stores two preferences
 * first, so the first test can see which ones the build clears. The other tests each write through
 * one DAO and read back: alarms by timestamp, birthdays, tagged log records, devices, keywords,
 * linked accounts, survey answers, horoscope signs and onboarding steps. The last test also trims
 * steps through StepNavigator.
 */
package com.syrivel.db.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractTagDao;
import com.syrivel.db.dao.BaseSurveyDao;
import com.syrivel.db.entity.BirthdayEntity;
import com.syrivel.db.entity.HoroscopeSignBean;
import com.syrivel.db.entity.ListItem;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.entity.TextPair;
import com.syrivel.db.model.OnboardingSurvey;
import com.syrivel.db.model.SurveyDetail;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.config.DialogDao;
import pa.sher.common.config.LabelDao;
import pa.sher.common.config.LinkedAccountDao;
import pa.sher.common.config.TimestampedDao;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.data.model.AccountType;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.LinkedAccount;
import pa.sher.common.data.model.Timestamped;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.StepNavigator;

/** The Room database as the app builds it, and the DAOs the component hands out. */
@RunWith(RobolectricTestRunner.class)
public class DaoProvidersTest {
    private SharedPrefs prefs;
    private SherpaDatabase db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = new SharedPrefs(context);
        // Set before the build: the request time should come back dropped to 0, while the token
        // should stay.
        prefs.putLong("WEATHER_REQUEST_TIME", 5L);
        prefs.putString("TOKEN_KEY", "t");
        SherpaDatabase.buildDatabase(context, prefs);
        // Returns the database just built; the first test also expects it to be the one
        // ProviderHolder holds.
        db = DatabaseProvider.provide(context, prefs);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void databaseOpensAndDropsRequestTimes() {
        assertTrue(db.getOpenHelper().getWritableDatabase().isOpen());
        assertSame(db, ProviderHolder.getProvider());
        // 0 is the default passed in, so this reads as the request time having been removed or
        // zeroed by the build.
        assertEquals(0L, prefs.getLong("WEATHER_REQUEST_TIME", 0L));
        assertEquals("t", prefs.getString("TOKEN_KEY"));
    }

    @Test
    public void alarmsStoredByTimestamp() {
        TimestampedDao alarms = AlarmEventDaoProvider.provide(db);
        // Two alarms, at 1000 and at 2000.
        for (long ts : new long[] {1000L, 2000L}) {
            Timestamped alarm = alarms.newInstance();
            alarm.setTimestamp(ts);
            alarms.insert(alarm);
        }
        Timestamped found = alarms.findByTimestamp(2000L);
        // Updating a row with unchanged values keeps it findable by the same timestamp.
        alarms.update(found);
        assertEquals(2000L, alarms.findByTimestamp(2000L).getTimestamp());
        // With alarms exactly at both bounds the count is 1, so only one of the two bounds is
        // included.
        assertEquals(1, alarms.countBetween(1000L, 2000L));
        // Removes the alarm at 1000 and keeps the one at 2000, so a single alarm remains.
        alarms.deleteOlderThan(2000L);
        assertEquals(1, alarms.findAll().size());
        // The limit of 10 doesn't bind; the range 0 to 5000 holds the single remaining alarm.
        assertEquals(1, alarms.findBetween(0L, 5000L, 10).size());
    }

    @Test
    public void birthdayFeedReadsBackWithPinnedDate() {
        BirthdayEntity birthday = new BirthdayEntity();
        birthday.setNombre("Ana");
        // The value set here is what getKey returns after reading back.
        birthday.setDirectActionCategory("uid-1");
        Calendar pinned = Calendar.getInstance();
        // The pinned time of 1234567 ms must round-trip exactly through storage.
        pinned.setTimeInMillis(1234567L);
        birthday.setPinned(pinned);
        FeedDaoProvider.provide(db).insert(birthday);

        birthday.setNombre("Ana B");
        // Updating the same entity rewrites its row rather than adding one, so getAll still has 1
        // entry.
        FeedDaoProvider.provide(db).update(birthday);
        List<BirthdayEntity> all = FeedDaoProvider.provide(db).getAll();
        assertEquals(1, all.size());
        assertEquals("Ana B", all.get(0).getNombre());
        assertEquals("uid-1", all.get(0).getKey());
        assertEquals(1234567L, all.get(0).getPinned().getTimeInMillis());
    }

    @Test
    public void infoLogKeepsRecordsUntilSent() {
        AbstractTagDao logs = SpeechDaoProvider.provide(db);
        // Two records under the same key, at 100 and 200; the latest by key is the one at 200.
        logs.insertRecord(100L, "sim_info", "{\"a\":1}");
        logs.insertRecord(200L, "sim_info", "{\"a\":2}");
        assertEquals("{\"a\":2}", ((ListItem) logs.findLatestByKey("sim_info")).getDescription());
        // Deleting older than 200 removes the record at 100 and keeps the one at 200.
        logs.deleteOlderRecords(200L, "sim_info");
        assertEquals(1, logs.findByKey("sim_info").size());
    }

    @Test
    public void devicesAreStoredOnce() {
        LabelDao devices = ScheduleDaoProvider.provide(db);
        devices.insertIfAbsent("Sherpa Home", "AA:BB");
        // Inserting the same name and address again doesn't add a row.
        devices.insertIfAbsent("Sherpa Home", "AA:BB");
        assertEquals(1, devices.getAll().size());
        assertEquals("AA:BB", devices.findByName("Sherpa Home", "AA:BB").getId());
        // a device a scan finds, not stored yet
        assertEquals("CC:DD", devices.findByName("Sherpa Home", "CC:DD").getId());
        assertEquals(1, devices.getAll().size());
    }

    @Test
    public void keywordsResolveWithDefault() {
        GroupDaoProvider.provide(db).replaceKeywords(Collections.singletonList(new TextPair("neospeech.cdkey", "K-1")));
        assertEquals("K-1", GroupDaoProvider.provide(db).resolve("neospeech.cdkey", "X"));
        // A key with no stored keyword returns the default that was passed in.
        assertEquals("X", GroupDaoProvider.provide(db).resolve("other", "X"));
    }

    @Test
    public void linkedAccountIsAddedFoundAndRemoved() {
        LinkedAccountDao accounts = StageDaoProvider.provide(db);
        // null before adding and after deleting, so findAccount gives null when no account
        // matches.
        assertNull(accounts.findAccount("a@b.c", AccountType.GMAIL));
        accounts.addAccount("a@b.c", AccountType.GMAIL);
        LinkedAccount stored = accounts.findAccount("a@b.c", AccountType.GMAIL);
        assertEquals(AccountType.GMAIL, stored.getType());
        accounts.deleteAccount(stored);
        assertNull(accounts.findAccount("a@b.c", AccountType.GMAIL));
    }

    /** An answer saved again after a change stays one row, and storing its survey again keeps the answers. */
    @Test
    public void surveyAnswersAreStoredOnceAndKept() {
        BaseSurveyDao surveys = db.getLegacySurveyDao();
        SurveyAnswer answer = new SurveyAnswer("501", "11", "Football");
        surveys.saveAnswer(answer);
        answer.setSelected(true);
        // The same answer saved again after a change still leaves one row for survey 501.
        surveys.saveAnswer(answer);
        assertEquals(1, surveys.getAnswers("501").size());

        SurveyDetail survey = new SurveyDetail();
        survey.setSurveyId("502");
        survey.setAnswers(Arrays.asList(new SurveyAnswer("502", "21", "Football"), new SurveyAnswer("502", "22", "Tennis")));
        surveys.replaceSurvey(survey);
        // the survey card stores its survey again, with the answers it read back
        surveys.replaceSurvey(survey);
        assertEquals(2, surveys.getAnswers("502").size());
    }

    @Test
    public void horoscopeSignsAreListed() {
        HoroscopeSignBean sign = new HoroscopeSignBean();
        sign.setIdHoroscope(3);
        sign.setName("Aries");
        // replaceAllSignBeans with one sign, which findAll then lists.
        QuestionDaoProvider.provide(db).replaceAllSignBeans(Arrays.asList(sign));
        assertEquals("Aries", QuestionDaoProvider.provide(db).findAll().get(0).getName());
    }

    @Test
    public void onboardingStepStaysPendingUntilAnswered() {
        DialogDao dialogs = HoursDaoProvider.provide(db);
        // newInstance gives the DAO's own dialog type, so the cast to OnboardingSurvey holds.
        OnboardingSurvey survey = (OnboardingSurvey) dialogs.newInstance();
        survey.setTitle("Q");
        dialogs.insert(survey);
        // A newly inserted step is pending, so getSteps lists it.
        assertEquals(1, dialogs.getSteps().size());

        OnboardingSurvey stored = (OnboardingSurvey) dialogs.getSteps().get(0).getDialog();
        stored.setBody("yes");
        // Once completed, the step leaves the pending list but stays in getAllSteps; the body set
        // here reads back through getOwner.
        dialogs.markCompleted(stored);
        assertTrue(dialogs.getSteps().isEmpty());
        assertEquals("yes", ((OnboardingSurvey) dialogs.getAllSteps().get(0).getDialog()).getOwner());
        assertFalse(dialogs.getAllSteps().isEmpty());
    }

    /** Cutting the chat after a stored step removes the steps stored after it. */
    @Test
    public void onboardingStepsAfterACutAreRemoved() {
        DialogDao dialogs = HoursDaoProvider.provide(db);
        for (String title : new String[] {"Q1", "Q2"}) {
            OnboardingSurvey survey = (OnboardingSurvey) dialogs.newInstance();
            survey.setTitle(title);
            dialogs.insert(survey);
        }
        List<DialogStep> steps = dialogs.getSteps();
        // Cuts after the first stored step with an empty map and no third argument, which removes
        // Q2 and keeps Q1.
        new StepNavigator(RuntimeEnvironment.getApplication(), steps, null).truncateAfter(steps.get(0), new HashMap<>());
        assertEquals(1, dialogs.getAllSteps().size());
        assertEquals("Q1", dialogs.getAllSteps().get(0).getDialog().getTitle());
    }
}
