/*
 * Presents a card holding a gallery of spoken audio bubbles and drives text-to-speech playback for
 * each bubble. setEntity decorates each speech with a tint color and a cover image from local
 * tables. bindDetails then fills the gallery, debouncing repeated rebinds, and the bubble callback
 * fills each item and wires its play button and round seek dial. Playback runs through the shared
 * TtsPlayer. The icon animations and the 10 ms seek polling loop go through one Handler that
 * bindDetails creates, and TtsPlaybackListener and DownloadDoneUpdater reach back into this card
 * to update the views.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.RoundDial;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.BubbleGalleryHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EphemerisEntity;
import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.Movie;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.Restaurant;
import com.syrivel.db.entity.Route;
import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.entity.TVShow;
import com.syrivel.db.entity.TtsCard;
import com.syrivel.db.model.SpeechContainer;

import pa.sher.common.feedback.Reaction;
import pa.sher.common.network.model.SpeechInfo;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.image.ImageLoader;
import pa.sher.sherpavoice.playback.TtsPlayer;

import text.util.CollectionUtils;
import text.util.TextMatcher;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TtsBubbleCard extends CardPresenter<SpeechContainer> {

    /**
     * Created lazily in bindDetails. Every delayed UI step here, and in TtsPlaybackListener, posts
     * through it, so bindDetails must run before playback or animation starts.
     */
    Handler handler;
    private BubbleGalleryHolder.BubbleCallback bubbleCallback;
    /**
     * Marks that this card's played time has been recorded. setEntity loads it from preferences,
     * and it also chooses the preferred speech for auto-play.
     */
    private boolean playedToday = false;
    /**
     * Holds the earliest time the next debounced rebind may run. A later bindDetails pushes it
     * forward, so scheduled rebinds that are now stale skip themselves.
     */
    private long lastRefreshMillis = 0;
    /**
     * Sets both the debounce window and, plus 250 ms, the delay before a scheduled rebind runs.
     */
    private int refreshIntervalMs = 1000;

    public TtsBubbleCard(CardActionListener cardHost, CardWidget parent) {
        super(cardHost, parent);
        // The bubble callback is built once per card and handed to every holder that bindBubble
        // fills.
        initAdapter();
    }

    /**
     * Plays a press effect on the play button. The icon shrinks to 90% around its centre for 100
     * ms, the new icon is swapped in, and it grows back over another 100 ms. When
     * animateUpdateIcon is set, after that second step the play icon is hidden and an update icon
     * spins endlessly. It keeps spinning until DownloadDoneUpdater or showPlayError clears its
     * animation.
     */
    private void animatePlayIcon(final BubbleGalleryHolder.BubbleItemHolder holder, final int incomingIcon, final boolean animateUpdateIcon) {
        ScaleAnimation anim1 = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim1.setDuration(100);
        // The swap is delayed by the shrink duration, so the icon changes while it is at its
        // smallest.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.play_icon.setImageResource(incomingIcon);
                ScaleAnimation anim1 = new ScaleAnimation(.9f, 1, .9f, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                anim1.setDuration(100);
                if (animateUpdateIcon) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.play_icon.setVisibility(View.INVISIBLE);
                            holder.update_icon.setVisibility(View.VISIBLE);
                            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            anim.setDuration(1000);
                            anim.setRepeatCount(Animation.INFINITE);
                            anim.setInterpolator(new LinearInterpolator());
                            holder.update_icon.startAnimation(anim);
                            holder.itemView.invalidate();
                        }
                    }, anim1.getDuration());
                }
                holder.play_icon.startAnimation(anim1);
            }
        }, anim1.getDuration());
        holder.play_icon.startAnimation(anim1);
    }

    /**
     * Compares two speech lists element by element with equals, so order matters. An empty or null
     * old list matches only an empty or null new one. A difference in size is enough to return
     * false.
     */
    private boolean sameAudioList(List<SpeechItem> oldOnes, List<SpeechItem> newOnes) {
        if (CollectionUtils.isEmpty(oldOnes)) {
            return CollectionUtils.isEmpty(newOnes);
        }
        if (oldOnes.size() != newOnes.size()) {
            return false;
        }
        for (int i = 0; i < oldOnes.size(); i++) {
            if (!oldOnes.get(i).equals(newOnes.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Toggles one bubble. If the player is already speaking this text, it pauses and shows the
     * play icon. Otherwise it starts the text with a listener bound to this holder and shows the
     * pause icon. Either way it animates the icon and records the played time.
     */
    private void togglePlayback(final BubbleGalleryHolder.BubbleItemHolder holder, SpeechItem item) {
        final TtsPlayer ttsPlayer = TtsPlayer.getInstance(getContext());
        int newIcon;
        boolean animateUpdateIcon;

        if (ttsPlayer.isPlayingText(item.getText())) {
            newIcon = R.drawable.ic_play_arrow_24dp;
            animateUpdateIcon = false;
            holder.itemView.invalidate();
            ttsPlayer.pause();
        } else {
            newIcon = R.drawable.ic_pause_24dp;
            // The spinner appears only when the audio is not cached for this text and type. In
            // that case it must be prepared first, and DownloadDoneUpdater stops the spinner when
            // that is done.
            animateUpdateIcon = !ttsPlayer.isCachedText(item.getText(), item.getType());
            ttsPlayer.playText(item.getText(), item.getType(), new TtsPlaybackListener(this, item, holder, ttsPlayer));
            // Starts the dial at the player's stored position for this text, so resuming does not
            // jump back to zero visually.
            holder.seek_bar.setProgress(ttsPlayer.getCurrentPositionText(item.getText()));
            startSeekSync(holder, ttsPlayer, item);
        }

        animatePlayIcon(holder, newIcon, animateUpdateIcon);

        markPlayedTime();
    }

    /**
     * Fills the gallery holder from the current container. It copies the speeches into the
     * holder's list, notifies the adapter and restores the last selected bubble. An index below
     * zero leaves the selection untouched.
     */
    private void bindBubble(BubbleGalleryHolder holder) {
        holder.manager = bubbleCallback;
        holder.parentAudio = getEntity();
        holder.audios.clear();
        holder.audios.addAll(getEntity().getSpeeches());
        holder.bubbleAdapter.notifyDataSetChanged();

        int selectedPosition = getEntity().getIndex();
        if (selectedPosition >= 0) {
            holder.bubbleGallery.setSelected(true);
            holder.bubbleGallery.setSelection(selectedPosition, true);
        }
        holder.itemView.invalidate();
    }

    /**
     * Turns milliseconds into minutes and zero-padded seconds. For example, 125000 ms gives 2
     * minutes, and 125 − 120 = 5 seconds, so "2:05". Zero or negative durations give an empty
     * string, so the subtitle stays blank for items whose length is not known yet.
     */
    final String formatDuration(int duration) {
        if (duration > 0) {
            return String.format("%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        } else {
            return "";
        }
    }

    /**
     * Reads the timestamp that markPlayedTime stores and reports whether it falls on the current
     * calendar day. The default of −1 means nothing was recorded, which returns false.
     */
    private boolean wasPlayedToday() {
        UserPreferences preferences = new UserPreferences(getContext());
        long timestamp = preferences.getLongValue("PLAYED_TIME_PREF", -1L);
        if (timestamp != -1) {
            Calendar today = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(timestamp);
            return DateUtils.isSameDay(today, then);
        }
        return false;
    }

    private void initAdapter() {
        // Called by the gallery adapter for each bubble and when the user scrolls. fillView uses
        // the label and position fields that setEntity repurposed, as an image URL and a color
        // resource id.
        bubbleCallback = new BubbleGalleryHolder.BubbleCallback() {
            @Override
            public void fillView(final BubbleGalleryHolder.BubbleItemHolder holder, final SpeechItem item) {
                String logoImage = item.getLogo();

                // The "all" and "summary" entries get fixed string titles and no logo. The other
                // items show their own title and logo.
                if (SpeechInfo.Action.ALL.getCategory().equals(item.getItemId())) {
                    logoImage = null;
                    holder.title.setText(R.string.tab_speech_title);
                } else if (SpeechInfo.Action.SUMMARY.getCategory().equals(item.getItemId())) {
                    logoImage = null;
                    holder.title.setText(R.string.tab_speech_todo);
                } else {
                    holder.title.setText(item.getTitle());
                }
                ImageLoader logoLoader = ImageLoader.with(getContext());
                logoLoader.url(logoImage);
                logoLoader.hideOnFailureEnabled();
                logoLoader.into(holder.top_icon);
                // A label is an image URL. It is shown circle-cropped, and the note placeholder
                // appears if it fails to load.
                if (!TextMatcher.isBlankString(item.getLabel())) {
                    ImageLoader imageLoader = ImageLoader.with(getContext());
                    imageLoader.url(item.getLabel());
                    imageLoader.circleCrop();
                    imageLoader.addReadyCallback(() -> holder.image.setVisibility(View.VISIBLE));
                    imageLoader.addErrorCallback(() -> holder.image.setImageResource(R.drawable.ic_note_placeholder_24dp));
                    imageLoader.into(holder.image);
                } else {
                    // Without an image, position holds a color resource id, or 0 when the category
                    // has no tint. A non-zero id tints a capsule shape, and 0 falls back to the
                    // note placeholder.
                    int placeholderColor = item.getPosition();
                    if (placeholderColor > 0) {
                        holder.image.setImageResource(R.drawable.capsule_round_asset);
                        // The drawable is mutated before tinting. Otherwise the color would change
                        // the constant state that every view using capsule_round_asset shares.
                        GradientDrawable drawable = (GradientDrawable) holder.image.getDrawable().mutate();
                        drawable.setColor(holder.image.getContext().getResources().getColor(placeholderColor));
                    } else {
                        holder.image.setImageResource(R.drawable.ic_note_placeholder_24dp);
                    }
                }

                final TtsPlayer ttsPlayer = TtsPlayer.getInstance(getContext());

                // Restores the view state when a recycled holder is bound while its text is still
                // playing. It shows the pause icon and a visible dial and resumes the polling.
                boolean playing = ttsPlayer.isPlayingText(item.getText());

                int duration = item.getDuration();

                // The duration is 0 until the audio has been prepared once. After that,
                // TtsPlaybackListener stores it on the item.
                holder.seek_bar.setMax(duration);
                String dText = formatDuration(duration);
                if ( holder.subtitle != null) holder.subtitle.setText(dText);
                if (playing) {
                    holder.play_icon.setImageResource(R.drawable.ic_pause_24dp);
                    holder.seek_bar.setVisibility(View.VISIBLE);
                    startSeekSync(holder, ttsPlayer, item);
                } else {
                    holder.seek_bar.setVisibility(View.GONE);
                    holder.play_icon.setImageResource(R.drawable.ic_play_arrow_24dp);
                }
                holder.play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayback(holder, item);
                    }
                });
                holder.seek_bar.setTouchInSide(false);
                holder.seek_bar.setOnRoundDialChangeListener(new RoundDial.OnRoundDialChangeListener() {
                    @Override
                    public void onProgressChanged(RoundDial roundDial, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(RoundDial roundDial) {
                        // While the flag is set, syncSeekBar stops moving the dial, so polling
                        // does not fight the user's drag.
                        holder.seekBarDialing = true;
                    }

                    @Override
                    public void onStopTrackingTouch(RoundDial roundDial) {
                        int progress = roundDial.getProgress();

                        // Releasing within the first 5% restarts from the beginning
                        float elapsed = ((float) progress) / item.getDuration();
                        // For example, a 60000 ms item released at 2000 gives 0.033, so playback
                        // restarts from 0. A release at 4000 gives 0.067, so playback seeks to
                        // 4000.
                        if (elapsed < 0.05) {
                            holder.seek_bar.setProgress(0);
                            progress = 0;
                        }
                        TtsPlayer.getInstance(getContext()).seekText(item.getText(), progress);
                        holder.seekBarDialing = false;
                    }

                });

                // Handles a request stored elsewhere to auto-play this container's preferred
                // speech. The preference is removed first so that later binds do not trigger it
                // again.
                if (isPendingTtsItem(getEntity(), item)) {
                    UserPreferences prefs = new UserPreferences(getContext());
                    prefs.removePreference("PLAY_TTS_ID_ON_NEXT");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The 1 s delay lets the view settle. The check skips auto-play if
                            // anything is already playing, so it never interrupts other audio.
                            if (!TtsPlayer.getInstance(getContext()).isPlaying())
                                togglePlayback(holder, item);
                        }
                    }, 1000);
                }
            }

            @Override
            public void itemSelected(int currentItem) {
                // Only the in-memory index changes here. persist writes it, and bindBubble reads
                // it to restore the selection.
                getEntity().setIndex(currentItem);
            }
        };
    }

    /**
     * Records the play once per card instance. It stores the entity's creation time when one
     * exists, otherwise the current clock, and wasPlayedToday later compares that value with
     * today.
     */
    private void markPlayedTime() {
        if (!playedToday) {
            playedToday = true;
            UserPreferences preferences = new UserPreferences(getContext());
            TtsCard data = getEntity();
            if (data != null && data.getCreatedAt() != null)
                preferences.setLongPreference("PLAYED_TIME_PREF", data.getCreatedAt().getTimeInMillis());
            else
                preferences.setLongPreference("PLAYED_TIME_PREF", Clock.currentTimeMillis());
        }
    }

    /**
     * Starts the dial polling loop 10 ms from now. The same runnable is passed into syncSeekBar so
     * it can reschedule itself.
     */
    final void startSeekSync(final BubbleGalleryHolder.BubbleItemHolder holder, final TtsPlayer ttsPlayer, final SpeechItem item) {
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    syncSeekBar(ttsPlayer, holder, item, this);
                                }
                            },

                10);
    }

    /**
     * Does one poll step. It copies the player's position for this text into the dial, then
     * reposts itself every 10 ms for as long as this text is playing. Any exception resets the
     * bubble through showPlayError.
     */
    private void syncSeekBar(TtsPlayer ttsPlayer, BubbleGalleryHolder.BubbleItemHolder holder, SpeechItem item, Runnable runnable) {
        try {
            int currentPosition = ttsPlayer.getCurrentPositionText(item.getText());
            // The dial only moves forward during polling. A smaller reported position, or a drag
            // in progress, leaves it where it is.
            if (holder.seek_bar.getProgress() < currentPosition && !holder.seekBarDialing) {
                holder.seek_bar.setProgress(currentPosition);
            }
            // When the text pauses or ends, the loop stops because nothing is reposted.
            // togglePlayback or fillView starts it again.
            if (ttsPlayer.isPlayingText(item.getText()) && runnable != null) {
                handler.postDelayed(runnable, 10);
            }
        } catch (Exception e) {
            showPlayError(holder, item);
        }
    }

    @Override
    public void persist() {
        // Writes the container back, including the selected bubble index.
        SherpaDatabase.getInstance().getTtsCardDao().updateContainer(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_INFO_TTS_BUBBLES;
    }

    /**
     * Resets a bubble to idle after 100 ms: play icon, no spinner, hidden dial and zero progress.
     * TtsPlaybackListener uses it both when playback finishes and when it fails.
     */
    public void showPlayError(final BubbleGalleryHolder.BubbleItemHolder holder, SpeechItem item) {
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.play_icon.setImageResource(R.drawable.ic_play_arrow_24dp);
                                    holder.play_icon.setVisibility(View.VISIBLE);
                                    holder.update_icon.clearAnimation();
                                    holder.update_icon.setVisibility(View.INVISIBLE);
                                    holder.seek_bar.setVisibility(View.GONE);
                                    holder.seek_bar.setProgress(0);
                                    holder.itemView.invalidate();
                                }
                            },

                100);
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {
        // Handler() binds to the looper of the thread running bindDetails, so every posted step
        // runs on that same thread.
        if (handler == null) {
            handler = new Handler();
        }

        final BubbleGalleryHolder holder = (BubbleGalleryHolder) rawHolder;

        final SpeechContainer data = getEntity();

        // If the holder already shows the same speeches, rebinding is skipped, which keeps the
        // adapter and the current selection as they are.
        if (sameAudioList(holder.audios, data.getSpeeches())) {
            return;
        }

        // When both the old and new lists have items, the rebind is debounced rather than run at
        // once. Only the last call in a burst actually rebinds.
        if (!holder.audios.isEmpty() && !data.getSpeeches().isEmpty()) {
            final long nowIs = Clock.currentTimeMillis();
            final long timeout = nowIs + refreshIntervalMs;
            lastRefreshMillis = timeout;

            /*
             * If no newer refresh has been scheduled we will perform it
             */
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (TtsBubbleCard.this) {
                        // For example, a call at t=0 sets 1000 and a call at t=500 sets 1500. The
                        // first runnable runs at 1250, sees 1500 > 1250 and skips. The second runs
                        // at 1750 and rebinds.
                        if (lastRefreshMillis > Clock.currentTimeMillis()) {
                            // A newer refresh is scheduled
                            return;
                        }
                        lastRefreshMillis = Clock.currentTimeMillis() + refreshIntervalMs;
                    }

                    bindBubble(holder);
                }
            }, refreshIntervalMs + 250);
        } else {
            // A first bind, or an empty list on either side, rebinds immediately with no delay.
            bindBubble(holder);
        }
    }

    @Override
    public void setEntity(SpeechContainer result) {
        super.setEntity(result);
        playedToday = wasPlayedToday();

        for (SpeechItem speech : result.getSpeeches()) {
            // Both fields are cleared first, so a speech whose category has no image or no color
            // keeps no value from an earlier decoration.
            speech.setLabel(null);
            speech.setPosition(0);
            SpeechInfo.Action action = SpeechInfo.Action.getByCategory(speech.getItemId());
            // A category that matches no known action stays with a null label and position 0,
            // which shows the note placeholder.
            if (action == null) continue;

            switch (action) {
                case EPHEMERIS:
                    // The content categories all follow this pattern: set a tint, then take the
                    // first non-blank image from that category's table. An empty table leaves only
                    // the tint.
                    speech.setPosition(R.color.alpha20_accent);
                    List<EphemerisEntity> ephemeris = SherpaDatabase.getInstance().getEphemerisDao().loadAll();
                    for (EphemerisEntity e : ephemeris) {
                        if (!TextMatcher.isBlankString(e.getImg())) {
                            speech.setLabel(e.getImg());
                            break;
                        }
                    }
                    break;
                case EVENTS:
                    speech.setPosition(R.color.alpha20_accent);
                    List<EventEntity> events = SherpaDatabase.getInstance().getConcertDao().getConcerts();
                    for (EventEntity e : events) {
                        if (!TextMatcher.isBlankString(e.getImageUrl())) {
                            speech.setLabel(e.getImageUrl());
                            break;
                        }
                    }
                    break;
                case NEWS:
                    speech.setPosition(R.color.alpha10_black);
                    List<News> news = SherpaDatabase.getInstance().getNewsDao().getAllNews();
                    for (News n : news) {
                        if (!TextMatcher.isBlankString(n.getUrlImage())) {
                            speech.setLabel(n.getUrlImage());
                            break;
                        }
                    }
                    break;
                case CINEMA:
                    speech.setPosition(R.color.alpha20_orange);
                    List<Movie> cine = SherpaDatabase.getInstance().getMovieDao().getAll();
                    for (Movie n : cine) {
                        if (!TextMatcher.isBlankString(n.getImageUrl())) {
                            speech.setLabel(n.getImageUrl());
                            break;
                        }
                    }
                    break;
                case TV:
                    speech.setPosition(R.color.alpha20_red);
                    List<TVShow> tv = SherpaDatabase.getInstance().getTvDao().loadShows();
                    for (TVShow t : tv) {
                        if (!TextMatcher.isBlankString(t.getImageUrl())) {
                            speech.setLabel(t.getImageUrl());
                            break;
                        }
                    }
                    break;
                case RESTAURANTS:
                    speech.setPosition(R.color.alpha20_yellow);
                    List<? extends Restaurant> restaurants = SherpaDatabase.getInstance().getRestaurantDao().getAllRestaurants();
                    for (Restaurant r : restaurants) {
                        if (!TextMatcher.isBlankString(r.getUrlImage())) {
                            speech.setLabel(r.getUrlImage());
                            break;
                        }
                    }
                    break;
                case ROUTES:
                    speech.setPosition(R.color.alpha10_black);
                    List<Route> routes = SherpaDatabase.getInstance().getRouteDao().getAll();
                    for (Route r : routes) {
                        if (!TextMatcher.isBlankString(r.getBackgroundImage())) {
                            speech.setLabel(r.getBackgroundImage());
                            break;
                        }
                    }
                    break;
                // These categories have no cover table, so they get only a tint color.
                case AGENDA:
                    speech.setPosition(R.color.alpha20_neutral);
                    break;
                case SPORTS_BASEBALL:
                    speech.setPosition(R.color.sport_baseball);
                    break;
                case SPORTS_AMERICAN_FOOTBALL:
                    speech.setPosition(R.color.alpha20_purple);
                    break;
                case SPORTS_BASKET:
                    speech.setPosition(R.color.sport_basket);
                    break;
                case SPORTS_F1:
                case SPORTS_MOTOGP:
                    speech.setPosition(R.color.alpha10_red);
                    break;
                case SPORTS_GOLF:
                    speech.setPosition(R.color.alpha20_green);
                    break;
                case SPORTS_SOCCER:
                    speech.setPosition(R.color.alpha20_brown);
                    break;
                case WEATHER:
                    speech.setPosition(R.color.alpha20_accent);
                    break;
                // "All" and "summary" take the container's own thumbnail and no tint, so a blank
                // thumbnail falls back to the placeholder.
                case ALL:
                case SUMMARY:
                    speech.setLabel(result.getThumbUrl());
                    break;
                case JOKE:
                    speech.setPosition(R.color.joke_background);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports whether this item should auto-play. The stored pending id must equal the container's
     * data id, and the item must be the very instance that getPreferredSpeech returns for the
     * current played-today state. The lock is held on a class object, so checks from any instance
     * run one at a time.
     */
    protected boolean isPendingTtsItem(SpeechContainer data, SpeechItem item) {
        synchronized (TtsCardPresenter.class) {
            UserPreferences preferences = new UserPreferences(getContext());
            String pending = preferences.getStringValue("PLAY_TTS_ID_ON_NEXT");
            if (pending != null) {
                if (pending.equals(data.getDataId())) {
                    return data.getPreferredSpeech(playedToday) == item;
                }
            }
            return false;
        }
    }

    @Override
    public void submitLikeStatus(Reaction liked) {

    }

    @Override
    public boolean isActive() {
        return false;
    }
}
