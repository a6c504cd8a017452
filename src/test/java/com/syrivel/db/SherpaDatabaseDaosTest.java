/*
 * Each test builds the Room database with buildDatabase, takes the instance from getInstance and
 * closes it afterward. In between it writes through one DAO and reads back. Together the tests
 * cover per-item ratings, nested match and TV-grid rows, concerts hidden through tracked entries,
 * TTS cards stored again, and video lists being replaced.
 */
package com.syrivel.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.entity.SportChannelEntity;
import com.syrivel.db.entity.SportEvent;
import com.syrivel.db.entity.TrackedEntity;
import com.syrivel.db.entity.TvSchedule;
import com.syrivel.db.entity.VideoCard;
import com.syrivel.db.model.MatchDetail;
import com.syrivel.db.model.SpeechContainer;
import com.syrivel.db.model.TvChannelGrid;
import com.syrivel.db.model.TvGridView;
import com.syrivel.db.model.TvShowGrid;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.SharedPrefs;

/** DAOs the card tasks reach through SherpaDatabase.getInstance(). */
@RunWith(RobolectricTestRunner.class)
public class SherpaDatabaseDaosTest {
    private SherpaDatabase db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // getInstance returns what this call built, so the build has to come first.
        SherpaDatabase.buildDatabase(context, new SharedPrefs(context));
        db = SherpaDatabase.getInstance();
    }

    @After
    public void tearDown() {
        // Closes the database each test built before the next setUp builds another.
        db.close();
    }

    @Test
    public void likeRatingIsKeptPerItem() {
        db.getLikeDao().setRating("NEWS", "7", "", Reaction.DISLIKE);
        // Sets the selected flag for the same item (NEWS, 7, ""); the rating read back must still
        // be DISLIKE.
        db.getLikeDao().setSelected("NEWS", "7", "", true);
        assertEquals(Reaction.DISLIKE, db.getLikeDao().getRating("NEWS", "7", ""));
        // Item 8 was never stored and reads back as NEUTRAL.
        assertEquals(Reaction.NEUTRAL, db.getLikeDao().getRating("NEWS", "8", ""));
    }

    @Test
    public void matchesAreStoredWithTheirRows() {
        MatchDetail match = new MatchDetail();
        match.setChannels(Collections.singletonList(new SportChannelEntity()));
        match.setEvents(Arrays.asList(new SportEvent(), new SportEvent()));
        // One match with one channel and two events; the read must bring back all three child rows
        // with it.
        db.getSportMatchDao().saveAll(Collections.singletonList(match));
        MatchDetail read = db.getSportMatchDao().listMatches().get(0);
        assertEquals(1, read.getChannels().size());
        assertEquals(2, read.getEvents().size());
    }

    @Test
    public void tvGridIsReadBackNested() {
        TvShowGrid show = new TvShowGrid();
        show.setSchedules(Collections.singletonList(new TvSchedule()));
        TvChannelGrid channel = new TvChannelGrid();
        channel.setShows(Collections.singletonList(show));
        TvGridView grid = new TvGridView();
        grid.setChannels(Collections.singletonList(channel));
        // Three levels deep: grid, channel, show, schedule. loadGrids must rebuild the whole tree,
        // down to the one schedule.
        db.getTvDao().replaceGrids(Collections.singletonList(grid));
        TvGridView read = db.getTvDao().loadGrids().get(0);
        assertEquals(1, read.getChannels().get(0).getShows().get(0).getSchedules().size());
    }

    @Test
    public void hiddenConcertsAreLeftOut() {
        EventEntity seen = new EventEntity();
        seen.setExternalId("e1");
        seen.setProviderId(5);
        // Two concerts: e1 from provider 5, and a blank one.
        db.getConcertDao().replaceAllConcerts(Arrays.asList(seen, new EventEntity()));
        TrackedEntity tracked = new TrackedEntity();
        tracked.setDetail("CONCERT");
        tracked.setCategory("5");
        tracked.setLabel("e1");
        // The tracked entry matches e1: detail CONCERT, the provider id as the text "5", the
        // external id as the label. getNewConcerts therefore leaves e1 out, and 1 of the 2
        // remains.
        db.getHiddenInformationDao().insert(tracked);
        assertEquals(1, db.getConcertDao().getNewConcerts().size());
    }

    private static SpeechContainer ttsCard() {
        SpeechItem speech = new SpeechItem();
        speech.setItemId("ALL");
        speech.setText("Good morning");
        SpeechContainer card = new SpeechContainer();
        card.getSpeeches().add(speech);
        return card;
    }

    /** A TTS card stored when pinned is read back with its speech. */
    @Test
    public void ttsCardIsReadBackWithItsSpeech() {
        db.getTtsCardDao().insertCard(ttsCard());
        assertEquals(1, db.getTtsCardDao().listCards().get(0).getSpeeches().size());
    }

    /** Pinning the card again, then storing the speech's duration after its first play, keep one card with one speech. */
    @Test
    public void savingATtsCardAgainKeepsOneCardAndOneSpeech() {
        SpeechContainer card = ttsCard();
        db.getTtsCardDao().insertCard(card);
        // Storing the same card twice, then saving the speech with duration 12, must still read
        // back as one card with one speech of duration 12.
        db.getTtsCardDao().insertCard(card);
        card.getSpeeches().get(0).setDuration(12);
        db.getTtsCardDao().saveSlot(card.getSpeeches().get(0));
        List<SpeechContainer> read = db.getTtsCardDao().listCards();
        assertEquals(1, read.size());
        assertEquals(1, read.get(0).getSpeeches().size());
        assertEquals(12, read.get(0).getSpeeches().get(0).getDuration());
    }

    @Test
    public void videosAreReplaced() {
        db.getVideoDao().insertAll(Arrays.asList(new VideoCard(), new VideoCard()));
        // The second insertAll replaces the two earlier rows, leaving only the one new video.
        db.getVideoDao().insertAll(Collections.singletonList(new VideoCard()));
        assertEquals(1, db.getVideoDao().getAll().size());
    }
}
