/*
 * Presents a text-to-speech card. bindDetails fills a MediaCardHolder with thumbnail, titles and a
 * row of speech icons, wires the play, previous, next, seek and refresh controls, and restores the
 * cache-refresh animation. Tapping an icon runs selectIcon, which sets the shared entry field,
 * then togglePlayback. togglePlayback hands entry to the TtsPlayer singleton with a
 * CardPlaybackListener and starts a 10 ms loop that copies the play position into the seek bar
 * through the handler created in bindDetails. Once something plays, smallMode switches the card to
 * its compact layout for good. A static flag tracks cache refreshes across rebinds, and
 * preferences hold the last played time and a speech id to autoplay.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.MediaCardHolder;
import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.scroll.HorizontalScrollListener;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.model.SpeechContainer;

import text.util.TextMatcher;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.Section;
import pa.sher.common.network.model.SpeechInfo;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;
import pa.sher.sherpavoice.playback.TtsPlayer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TtsCardPresenter extends CardPresenter<SpeechContainer> {

    /**
     * Speech currently selected for playback, shared by the click listeners, the seek polling and
     * the playback runnables; null until selectIcon or getPreferredSpeech sets it, and most UI
     * methods do nothing while it is null.
     */
    SpeechItem entry;
    private Handler handler;
    /**
     * Shared by every presenter so a refresh started from one card is still shown after the card
     * is rebound; read and written only through the synchronized accessors below.
     */
    private static boolean cachesUpdating;
    /**
     * Starts false and is only ever set to true, once playback starts or the selected speech is
     * found playing; it picks which speech is auto-selected and which layout updateCardVisibility
     * shows.
     */
    private boolean smallMode = false;
    /**
     * playedRecently is refreshed from preferences in setEntity and limits savePlayedTime to one
     * write per presenter.
     */
    private boolean playedRecently = false, seekBarVisible = false;

    public TtsCardPresenter(CardActionListener actionListener, CardWidget card) {
        super(actionListener, card);
    }

    /**
     * Records a play time that wasPlayedToday later compares with today. It stores the container's
     * creation time when there is one, otherwise the current clock.
     */
    private void savePlayedTime() {
        if (playedRecently) return;
        playedRecently = true;
        UserPreferences pref = new UserPreferences(getContext());
        SpeechContainer entity = getEntity();
        if (entity != null && entity.getCreatedAt() != null) {
            pref.setLongPreference("PLAYED_TIME_PREF",
                    entity.getCreatedAt().getTimeInMillis());
        } else {
            pref.setLongPreference("PLAYED_TIME_PREF", Clock.currentTimeMillis());
        }
    }

    /**
     * @return true if the caches are currently being updated.
     */
    public static synchronized boolean areCachesUpdating() {
        return cachesUpdating;
    }

    public static synchronized void setCachesUpdating(boolean updating) {
        cachesUpdating = updating;
    }

    @Override
    public CardType resolveCardType() {
        // Demo and notification containers use the small layout; every other container uses the
        // big one.
        return (getEntity().isDemo() || getEntity().isNotification()) ?
                CardType.CARD_INFO_TTS_SMALL : CardType.CARD_INFO_TTS_BIG;
    }

    @Override
    public boolean onClick(View view, Section section) {

        // A notification card does not play in place: it stores its data id for the next bind to
        // autoplay and opens the primary action. The click counts as handled either way.
        if(getEntity().isNotification()){
            new UserPreferences(getContext()).setStringPreference(
                    "PLAY_TTS_ID_ON_NEXT", getEntity().getDataId());
            ActionNames act = dagger.hilt.EntryPoints.get(getContext().getApplicationContext(), AppComponents.class)
                    .getActionNames();
            getContext().startActivity(new Intent(act.primaryAction()));
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder cardViewHolder) {
        // The super call runs first so the shared card fields are bound before this method
        // overwrites the media-specific views.
        super.bindDetails(cardViewHolder);

        final MediaCardHolder holder = (MediaCardHolder) cardViewHolder;
        final SpeechContainer entity = getEntity();

        // The thumbnail is loaded only when there is a URL and the layout has a background image
        // view; the blurred copy is sized to content width by toolbar height.
        if (!TextMatcher.isBlankString(entity.getThumbUrl()) && holder.backgroundImage != null) {

            int mContentWidth = DimensionUtils.getContentWidth(getContext());
            int mToolbarHeight = DimensionUtils.getToolbarHeight(getContext());
            if (holder.backgroundBlur != null) {
                if (!TextMatcher.isBlankString(entity.getThumbUrl())) {
                    holder.backgroundBlur.setVisibility(View.VISIBLE);
                    ImageLoader img = ImageLoader.with(getContext());
                    img.url(entity.getThumbUrl());
                    img.blur();
                    img.roundedCorners(CropMode.ALL);
                    img.override(mContentWidth, mToolbarHeight);
                    img.centerCropEnabled();
                    img.into(holder.backgroundBlur);
                } else {
                    holder.backgroundBlur.setVisibility(View.GONE);
                }
            }

            // The big card only rounds its top corners
            CropMode cropMode = getCardType() == CardType.CARD_INFO_TTS_BIG ?
                    CropMode.TOP : CropMode.ALL;
            ImageLoader img = ImageLoader.with(getContext());
            img.url(entity.getThumbUrl());
            img.roundedCorners(cropMode);
            img.centerCropEnabled();
            img.into(holder.backgroundImage);

        }

        // The same header text goes to both title views; a blank header falls back to the default
        // card title string.
        if (!TextMatcher.isBlankString(entity.getHeaderTitle())) {
            if (holder.title != null) {
                holder.title.setText(entity.getHeaderTitle());
            }
            if (holder.titleSmall != null) {
                holder.titleSmall.setText(entity.getHeaderTitle());
            }
        } else {
            if (holder.title != null) {
                holder.title.setText(getContext().getResources().getText(R.string.ttsCardDefaultTitle));
            }
            if (holder.titleSmall != null) {
                holder.titleSmall.setText(getContext().getResources().getText(R.string.ttsCardDefaultTitle));
            }
        }
        if (holder.subtitle != null) {
            if (!TextMatcher.isBlankString(entity.getHeaderSubtitle())) {
                holder.subtitle.setText(entity.getHeaderSubtitle());
            } else {
                // With no subtitle, the tag-stripped text of the ALL speech stands in, or an empty
                // string when the container has no such speech.
                SpeechItem item = entity.findSpeech(SpeechInfo.Action.ALL);
                if (item != null) {
                    holder.subtitle.setText(TextUtil.stripTags(item.getText()));
                } else {
                    holder.subtitle.setText("");
                }
            }
        }

        holder.lowerCard.setVisibility(View.VISIBLE);

        // Notification cards show only header and thumbnail and return here, so no listeners are
        // wired and entry stays unset for them.
        if (entity.isNotification()) {
            holder.updateButton.setVisibility(View.GONE);
            holder.updateTime.setVisibility(View.GONE);
            holder.seekBar.setVisibility(View.GONE);
            holder.titleSmall.setVisibility(View.GONE);
            return;
        }

        if (holder.lowerCard instanceof ObservableHorizontalScrollView) {
            final ObservableHorizontalScrollView scroller = (ObservableHorizontalScrollView)holder.lowerCard;
            setupScrollListener(scroller, holder);
        }

        // update icon items
        if (holder.icons_container != null) {
            // i counts only speeches that have a logo, so icon holders are filled in order and
            // speeches with a null logo take no slot.
            int i = 0;
            for (final SpeechItem item : entity.getSpeeches()) {
                if (item.getLogo() == null) continue;

                // Holders are reused across binds by position; a new one is inflated only when
                // there are more logo-bearing speeches than holders, and it starts dimmed and
                // unselected.
                if (holder.icons.size() < i + 1) {
                    // No free icon holder left in the card, create a new one
                    View icon_view = LayoutInflater.from(getContext())
                            .inflate(R.layout.look_play_icon_tts, holder.icons_container, false);
                    MediaCardHolder.IconItemHolder iconItemHolder = new MediaCardHolder.IconItemHolder(icon_view);
                    iconItemHolder.selected.setVisibility(View.GONE);
                    iconItemHolder.itemView.setAlpha(0.3f);
                    holder.icons.add(iconItemHolder);
                    holder.icons_container.addView(icon_view);
                }
                final MediaCardHolder.IconItemHolder iconHolder = holder.icons.get(i);
                iconHolder.link = item;

                iconHolder.itemView.setVisibility(View.VISIBLE);
                // Auto-selects a default only while entry is still null: SUMMARY once the card is
                // compact, otherwise ALL. selectIcon sets entry, so only the first match is
                // selected.
                if (smallMode) {
                    if (entry == null && SpeechInfo.Action.SUMMARY.getCategory().equals(item.getItemId())) {
                        selectIcon(holder, iconHolder, item);

                    }
                } else {
                    if (entry == null && SpeechInfo.Action.ALL.getCategory().equals(item.getItemId())) {
                        selectIcon(holder, iconHolder, item);
                    }
                }

                if (SpeechInfo.Action.ALL.getCategory().equals(item.getItemId())) {
                    iconHolder.title.setText(R.string.ttsCategoryAll);
                } else if (SpeechInfo.Action.SUMMARY.getCategory().equals(item.getItemId())) {
                    iconHolder.title.setText(R.string.ttsCategorySummary);
                }


                // The check mark is hidden here even for the selected icon; the image-ready
                // callback shows it again for the icon whose alpha marks it as selected.
                if(iconHolder.selected != null) {
                    iconHolder.selected.setVisibility(View.GONE);
                }

                if(!TextMatcher.isBlankString(item.getLogo())) {
                    ImageLoader img = ImageLoader.with(getContext());
                    img.url(item.getLogo());
                    img.circleCrop();
                    img.addReadyCallback(() -> {
                        iconHolder.image.setVisibility(View.VISIBLE);
                        iconHolder.title.setVisibility(View.VISIBLE);
                        iconHolder.setLoaded(true);

                        // Alpha is the selection marker: selectIcon sets 1 on the chosen icon and
                        // 0.3 on the rest, so only a selected icon whose image loads after
                        // selection gets its check mark back here.
                        if(iconHolder.itemView.getAlpha() >= 0.95f) {
                            iconHolder.selected.setVisibility(View.VISIBLE);
                        }
                    });
                    // A failed load hides the whole icon and marks it not loaded, so selectIcon
                    // will not show its check mark later.
                    img.addErrorCallback(() -> {
                        iconHolder.image.setVisibility(View.GONE);
                        iconHolder.title.setVisibility(View.GONE);
                        iconHolder.selected.setVisibility(View.GONE);
                        iconHolder.setLoaded(false);
                    });
                    img.into(iconHolder.image);
                }
                else {
                    iconHolder.image.setVisibility(View.GONE);
                    iconHolder.title.setVisibility(View.GONE);
                    iconHolder.selected.setVisibility(View.GONE);
                    iconHolder.setLoaded(false);

                }

                // Tapping an icon selects its speech and then toggles playback, which starts
                // playing it, or pauses it if it is already playing.
                iconHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectIcon(holder, iconHolder, item);
                        togglePlayback(holder);
                    }
                });

                i++;
            }

            // Unbind free icons not being used
            for(int k = i; holder.icons.size() > k; k++) {
                // Holders left over from a longer earlier list are hidden, and their link is
                // cleared so findIconFor cannot match them.
                final MediaCardHolder.IconItemHolder iconHolder = holder.icons.get(k);
                iconHolder.link = null;
                iconHolder.itemView.setVisibility(View.GONE);
            }

        } else {
            // Layouts without an icon row get no selection UI, so the container picks the speech,
            // taking into account whether something was played today.
            entry = getEntity().getPreferredSpeech(playedRecently);
        }

        if (!getEntity().isNotification()) {
            updateDurationLabels(holder);
            updateCardVisibility(holder);
        }

        // Must exist before scheduleSeekUpdate or updateSeekProgress run; it is created here, on
        // the main looper, on every bind.
        handler = new Handler(Looper.getMainLooper());

        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback(holder);
            }
        });

        if (holder.updateTime != null) {
            holder.updateTime.setText(formatUpdateTime());
        }

        // Only drags by the user seek the player; progress set by the polling loop just refreshes
        // the small duration text.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    TtsPlayer player = TtsPlayer.getInstance(getContext());
                    player.seekTo(entry, progress);
                }
                updateDurationText(holder);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Asks for a fresh daily cache when a non-demo container is past its expiration.
        refreshDailyCache(entity);

        // Runs only while the shared flag is set. A refresh that is still running shows the
        // spinning progress and a finished one plays the end animation. The flag is then matched
        // to DataManager's state, so later binds skip this block until another refresh starts.
        if (areCachesUpdating()) {
            DataManager dm = DataManager.getInstance();
            boolean isRunning = dm.isUpdatingCaches(DataManager.ItemType.DAILY_TTS);
            if (isRunning) {
                holder.updateButton.setBackgroundResource(R.drawable.ic_audio_refresh_sound_wave_white_1);
                if (areCachesUpdating()) {
                    showUpdateProgress(holder);
                } else {
                    playUpdateStartAnimation(holder);
                }
            } else {
                if (areCachesUpdating()) {
                    playUpdateEndAnimation(holder);
                } else {
                    // Just set to default icon, animation is terminated
                    holder.updateButton.setBackgroundResource(R.drawable.ic_audio_refresh_sound_wave_white_0);
                    holder.updateButtonStart.setVisibility(View.VISIBLE);
                    holder.updateButtonProgress.setVisibility(View.GONE);
                    holder.updateButtonEnd.setVisibility(View.GONE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.updateButtonStart.getDrawable();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            }
            setCachesUpdating(isRunning);
        }

        if (holder.updateButton != null) {
            holder.updateButton.setVisibility(View.VISIBLE);
            holder.updateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg) {
                    // Sets the flag before requesting the update so any card bound meanwhile shows
                    // the progress state.
                    setCachesUpdating(true);

                    // The stored request time is removed before the update is requested.
                    new UserPreferences(getContext())
                            .removePreference("TTS_REQUEST_TIME");
                    DataManager.getInstance().updateCache(DataManager.ItemType.DAILY_TTS);

                    holder.updateButton.setBackgroundResource(R.drawable.ic_audio_refresh_sound_wave_white_1);
                    playUpdateStartAnimation(holder);
                }
            });
        }

        if (holder.updateTime != null) {
            holder.updateTime.setVisibility(View.VISIBLE);
        }

        // The check and removal of the pending autoplay id happen under the class lock, so only
        // one bind claims it.
        synchronized (TtsCardPresenter.class) {
            final UserPreferences pref = new UserPreferences(getContext());
            String playOnNext = pref.getStringValue("PLAY_TTS_ID_ON_NEXT");
            if(playOnNext != null && playOnNext.equals(entity.getDataId())) {
                pref.removePreference("PLAY_TTS_ID_ON_NEXT");
                // Waits a second before starting playback, and does not start it if the player is
                // already playing something.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        final TtsPlayer player = TtsPlayer.getInstance(getContext());
                        if(!player.isPlaying()) {
                            togglePlayback(holder);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * First stage of the refresh animation; once it has played through, it hands over to the
     * spinning progress view.
     */
    private void playUpdateStartAnimation(final MediaCardHolder holder) {
        // Start animation starts now
        holder.updateButtonStart.setVisibility(View.VISIBLE);
        holder.updateButtonProgress.setVisibility(View.GONE);
        holder.updateButtonEnd.setVisibility(View.GONE);
        final AnimationDrawable drawable = (AnimationDrawable) holder.updateButtonStart.getDrawable();
        // The delay is the sum of all frame durations, for example 5 frames of 80 ms give 400 ms,
        // so the switch happens after the last frame.
        int totalDuration = 0;
        for(int i = drawable.getNumberOfFrames() - 1; i >= 0; i--) {
            totalDuration += drawable.getDuration(i);
        }
        drawable.start();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                drawable.stop();
                showUpdateProgress(holder);
            }
        }, totalDuration);
    }

    /**
     * Only the progress view is visible in this state, and it rotates one turn per second until
     * the view is swapped out.
     */
    private void showUpdateProgress(final MediaCardHolder holder) {
        holder.updateButtonStart.setVisibility(View.GONE);
        holder.updateButtonProgress.setVisibility(View.VISIBLE);
        holder.updateButtonEnd.setVisibility(View.GONE);

        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(RotateAnimation.INFINITE);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        holder.updateButtonProgress.setAnimation(anim);
    }

    /**
     * Plays the closing frames, then puts the button back to its idle icon with only the start
     * view visible.
     */
    private void playUpdateEndAnimation(final MediaCardHolder holder) {

        final Handler handler = new Handler();
        holder.updateButtonStart.setVisibility(View.GONE);
        holder.updateButtonProgress.setVisibility(View.GONE);
        holder.updateButtonEnd.setVisibility(View.VISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) holder.updateButtonEnd.getDrawable();
        // Starts at 100 so the reset runs 100 ms after the last frame; frames of 3 × 50 ms give a
        // 250 ms delay.
        int totalDuration = 100;
        for(int i = drawable.getNumberOfFrames() - 1; i >= 0; i--) {
            totalDuration += drawable.getDuration(i);
        }
        drawable.start();

        handler.postDelayed(new Runnable() {
            public void run() {
                holder.updateButton.setBackgroundResource(R.drawable.ic_audio_refresh_sound_wave_white_0);
                holder.updateButtonStart.setVisibility(View.VISIBLE);
                holder.updateButtonProgress.setVisibility(View.GONE);
                holder.updateButtonEnd.setVisibility(View.GONE);
            }
        }, totalDuration);
    }

    /**
     * Posted to the card's view so it can be called from player callbacks; it also clears the seek
     * bar and reapplies the layout for the current mode.
     */
    public void resetPlayIcon(final MediaCardHolder holder) {
        holder.itemView.post(new Runnable() {
            public void run() {
                holder.playIcon.setImageResource(R.drawable.ic_play_audio);
                holder.playIcon.clearAnimation();
                updateCardVisibility(holder);
                holder.seekBar.setProgress(0);
            }
        });
    }

    /**
     * Shows progress over maximum with the current time in bold; a progress of 65000 and a max of
     * 125000 give "<b>1:05</b> / 2:05".
     */
    private void updateDurationText(final MediaCardHolder holder) {
        if (holder.durationSmall != null) {
            String current = formatDuration(holder.seekBar.getProgress());
            String max = formatDuration(holder.seekBar.getMax());
            String text = "<b>" + current + "</b>";
            text += " / ";
            text += max;
            holder.durationSmall.setText(
                    Html.fromHtml(text));
        }
    }

    /**
     * One tick of the seek polling loop. updateDuration is the runnable that called it, and it is
     * posted again only while the player is still playing this entry's text.
     */
    private void updateSeekProgress(TtsPlayer player, final MediaCardHolder holder, Runnable updateDuration) {
        if (player != null) {
            try {
                int currPos = player.getCurrentPositionText(entry.getText());
                // The bar only moves forward here, so a user seek backwards is not overwritten by
                // an older position.
                if (holder.seekBar.getProgress() < currPos) {
                    holder.seekBar.setProgress(currPos);
                    updateDurationText(holder);
                }
                if (player.isPlayingText(entry.getText()) && updateDuration != null) {
                    // Reposting the same runnable keeps polling every 10 ms on the main-thread
                    // handler; the loop stops by itself when playback of this text ends.
                    handler.postDelayed(updateDuration, 10);
                }
            } catch (Exception e) {
                // Any failure while polling, and a missing player below, put the controls back to
                // their idle state.
                FileLogger.logDebug("Exception updating seek bar", e);
                holder.playIcon.setImageResource(R.drawable.ic_play_audio);
                holder.playIcon.clearAnimation();
                holder.seekBar.setProgress(0);
                holder.duration.setText("");
            }
        } else {
            holder.playIcon.setImageResource(R.drawable.ic_play_audio);
            holder.playIcon.clearAnimation();
            holder.seekBar.setProgress(0);
            holder.duration.setText("");
        }
    }

    final void checkActivityFinishingFor(TtsPlayer player) {
        Context context = getContext();
        if(context != null && context instanceof ActSherpa) {
            ((ActSherpa) context).isFinishing();
        }
    }

    final void checkActivityFinishing() {
        Context context = getContext();
        if(context != null && context instanceof ActSherpa) {
            ActSherpa sherpa = (ActSherpa) context;
            sherpa.isFinishing();
        }
    }

    /**
     * Starts the polling loop; the anonymous runnable passes itself as updateDuration so
     * updateSeekProgress can repost it.
     */
    final void scheduleSeekUpdate(final MediaCardHolder holder, final TtsPlayer player) {
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                updateSeekProgress(player, holder, this);
            }
        };

        handler.postDelayed(update, 10);
    }

    private boolean wasPlayedToday() {
        final UserPreferences pref = new UserPreferences(getContext());

        // A stored value of -1 means no play time was ever saved, which counts as not played
        // today.
        final long updateTime = pref.getLongValue("PLAYED_TIME_PREF", -1);
        if(updateTime != -1) {
            Calendar today = Calendar.getInstance();

            Calendar updateToday = Calendar.getInstance();
            updateToday.setTimeInMillis(updateTime);

            return DateUtils.isSameDay(today, updateToday);
        }

        return false;
    }

    /**
     * Syncs the play icon, seek bar and duration texts with the player for entry. The max is the
     * entry's stored duration, which stays 0 until CardPlaybackListener saves the measured value.
     */
    final void updateDurationLabels(final MediaCardHolder holder) {
        if (entry == null) return;

        TtsPlayer player = TtsPlayer.getInstance(getContext());
        if (player.isPlayingItem(entry)) {
            holder.playIcon.setImageResource(R.drawable.ic_pause_audio);
            // Finding this speech already playing puts the card in compact mode, for example when
            // a rebound card shows ongoing audio.
            smallMode = true;
        } else {
            holder.playIcon.setImageResource(R.drawable.ic_play_audio);
        }
        holder.playIcon.clearAnimation();
        holder.seekBar.setProgress(player.getCurrentPosition(entry));
        int duration = entry.getDuration();
        holder.seekBar.setMax(duration);
        String durationStr = formatDuration(duration);
        if (holder.duration != null) {
            holder.duration.setText(durationStr);
        }
        if (holder.durationSmall != null) {
            holder.durationSmall.setText(durationStr);
        }
    }

    private String formatDuration(int duration) {
        // Minutes, then the seconds left over; 125000 ms gives 2 minutes and 125 − 120 = 5
        // seconds, so "2:05".
        return String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(duration))
        );
    }

    private MediaCardHolder.IconItemHolder findIconFor(MediaCardHolder holder, SpeechItem item) {
        for (MediaCardHolder.IconItemHolder iconHolder : holder.icons) {
            // Matches by identity, so it only finds the SpeechItem instance that bindDetails
            // linked; it returns null for speeches without an icon.
            if (iconHolder.link == item) {
                return iconHolder;
            }
        }
        return null;
    }

    /**
     * Makes item the current entry. It dims every icon, highlights and centres the chosen one when
     * it has an icon, and rebinds previous and next to neighbours of the new index. A null
     * iconHolder still changes entry.
     */
    private void selectIcon(final MediaCardHolder holder,
                            MediaCardHolder.IconItemHolder iconHolder,
                            final SpeechItem item) {
        for (MediaCardHolder.IconItemHolder innerIconHolder : holder.icons) {
            innerIconHolder.selected.setVisibility(View.GONE);
            innerIconHolder.itemView.setAlpha(0.3f);
        }

        if(iconHolder != null) {
            if(iconHolder.isLoaded()) {
                iconHolder.selected.setVisibility(View.VISIBLE);
            }
            iconHolder.itemView.setAlpha(1f);
            setTitleText(holder, item);
        }

        if (holder.lowerCard instanceof HorizontalScrollView) {
            final HorizontalScrollView container = (HorizontalScrollView) holder.lowerCard;

            if(iconHolder != null) {
                scrollToCenter(container, iconHolder.itemView);
            }
        }

        // Detect if the entry has changed from the one previously selected
        if (item != entry) {
            // Switching to a different speech clears the progress and duration text left over from
            // the previous one.
            holder.seekBar.setProgress(0);
            if (holder.duration != null) {
                holder.duration.setText("");
            }
        }
        entry = item;

        // Captured for the previous and next listeners, which is why they are set up again on
        // every selection.
        final int index = getEntity().getSpeeches().indexOf(item);
        if (holder.prevIcon != null) {
            holder.prevIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TtsPlayer player = TtsPlayer.getInstance(getContext());
                    // Within the first 2000 ms of a speech, or with no player, previous moves to
                    // the preceding speech and plays it; otherwise it restarts the current speech.
                    // The first speech always restarts.
                    if (index != 0 && (player == null || player.getCurrentPosition(entry) < 2000)) {
                        SpeechItem prev = getEntity().getSpeechAt(index, -1);
                        MediaCardHolder.IconItemHolder innerIconHolder = findIconFor(holder, prev);
                        selectIcon(holder, innerIconHolder, prev);
                        togglePlayback(holder);
                    } else {
                        if (player != null) {
                            player.seekTo(entry, 0);
                        }
                        holder.seekBar.setProgress(0);
                    }
                }
            });
        }

        if (holder.nextIcon != null) {
            holder.nextIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last speech, next seeks to the end of the current one instead of
                    // moving on.
                    if (index >= (getEntity().getSpeeches().size() - 1)) {
                        final TtsPlayer player = TtsPlayer.getInstance(getContext());
                        player.seekTo(entry, player.getDuration(entry));
                    } else {
                        SpeechItem next = getEntity().getSpeechAt(index, 1);
                        MediaCardHolder.IconItemHolder innerIconHolder = findIconFor(holder, next);
                        selectIcon(holder, innerIconHolder, next);
                        togglePlayback(holder);
                    }
                }
            });
        }
    }

    private void setTitleText(final MediaCardHolder holder, final SpeechItem item) {
        // The compact title shows the speech's own title, or the default card title when that is
        // blank.
        if (!TextMatcher.isBlankString(item.getTitle())) {
            if (holder.titleSmall != null) {
                holder.titleSmall.setText(item.getTitle());
            }
        } else {
            if (holder.titleSmall != null) {
                holder.titleSmall.setText(getContext().getResources().getText(R.string.ttsCardDefaultTitle));
            }
        }
    }

    private void setupScrollListener(final ObservableHorizontalScrollView scrollView,
                                     final MediaCardHolder holder) {
        scrollView.setScrollViewListener(new HorizontalScrollListener() {

            @Override
            public void onScrollChanged(HorizontalScrollView view, int x, int y, int oldx, int oldy) {
                updateScrollFades(x, holder, scrollView);
            }
        });
        // The delayed call sets the fades for the starting scroll position, after the row has had
        // time to measure.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateScrollFades(scrollView.getScrollX(), holder, scrollView);
            }
        }, 100);
    }

    private void updateScrollFades(int x, MediaCardHolder holder,
                                   ObservableHorizontalScrollView scrollView) {
        // The left fade grows over the first 50 px of scroll, so x = 25 gives alpha 0.5; it is
        // capped at 1.
        float fade = x / 50f;
        if(fade > 1f) fade = 1;
        holder.more_left.setAlpha(fade);
        // The right fade uses the distance still left to scroll: content 800 px wide, view 300 px
        // and x = 480 leave 20 px, giving 20 / 50 = 0.4, clamped to 0..1.
        fade = (scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth() - x) / 50f;
        if(fade < 0) fade = 0;
        else if(fade > 1f) fade = 1;
        holder.more_right.setAlpha(fade);
    }

    /**
     * Pauses entry if the player is playing it, otherwise starts it. It then refreshes labels and
     * layout, runs the icon tap animation, saves the played time and logs the click with "pause"
     * or "play".
     */
    private void togglePlayback(final MediaCardHolder holder) {
        if (entry == null) return;

        final TtsPlayer player = TtsPlayer.getInstance(getContext());
        int icon;
        String action;
        if (player.isPlayingItem(entry)) {
            icon = R.drawable.ic_play_audio;
            action = "pause";
            holder.itemView.invalidate();
            player.pause();
        } else {
            smallMode = true;
            // A cached speech can start at once, so the pause icon is shown; otherwise the spinner
            // marks loading until CardPlaybackListener stops it.
            icon = (player.isCachedItem(entry)) ?
                    R.drawable.ic_pause_audio : R.drawable.ic_play_audio_spining;
            action = "play";
            holder.itemView.invalidate();

            // A new listener is created for each play, tying this presenter and holder to the
            // player's callbacks for this run.
            player.playItem(TtsPlayer.PlaySource.CARD_TTS, entry, new CardPlaybackListener(this, holder, player));
            holder.seekBar.setProgress(player.getCurrentPositionText(entry.getText()));
            scheduleSeekUpdate(holder, player);
        }
        updateDurationLabels(holder);
        updateCardVisibility(holder);

        final View iconView = holder.playIcon;

        // The scale-down is the first stage: after its 100 ms, IconScaleRunnable swaps the icon
        // and grows it back, and IconRotateRunnable then spins or settles it.
        ScaleAnimation scaleDown = new ScaleAnimation(1, 0.9f, 1, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(100);
        scaleDown.setFillAfter(true);
        iconView.postDelayed(new IconScaleRunnable(this, iconView, icon, holder), scaleDown.getDuration());
        iconView.startAnimation(scaleDown);

        savePlayedTime();

        if(entry != null) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TTS_PLAY, action, entry.getItemId(),
                    null, 0, null);
        }
    }

    /**
     * In big mode the title, duration and subtitle are shown, the seek bar is hidden unless
     * seekBarVisible, and progress resets. In compact mode the small title, seek bar and small
     * duration replace them.
     */
    final void updateCardVisibility(final MediaCardHolder holder) {
        if (!smallMode) {
            if (holder.title != null) {
                holder.title.setVisibility(View.VISIBLE);
            }
            if (holder.duration != null) {
                holder.duration.setVisibility(View.VISIBLE);
            }
            if (holder.subtitle != null) {
                holder.subtitle.setVisibility(View.VISIBLE);
            }
            if (holder.titleSmall != null) {
                holder.titleSmall.setVisibility(View.GONE);
            }

            if(!seekBarVisible) {
                holder.seekBar.setVisibility(View.GONE);
            }

            if (holder.durationSmall != null) {
                holder.durationSmall.setVisibility(View.GONE);
            }

            holder.seekBar.setProgress(0);
        } else {
            if (holder.title != null) {
                holder.title.setVisibility(View.GONE);
            }
            if (holder.duration != null) {
                holder.duration.setVisibility(View.GONE);
            }
            if (holder.subtitle != null) {
                holder.subtitle.setVisibility(View.GONE);
            }

            if (holder.titleSmall != null) {
                holder.titleSmall.setVisibility(View.VISIBLE);
            }

            holder.seekBar.setVisibility(View.VISIBLE);

            if (holder.durationSmall != null) {
                holder.durationSmall.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.invalidate();
    }

    /**
     * Line up the children in a HorizontalScrollView so that the current has maximum area displayed
     * within the parent.
     */
    private final void scrollToCenter(final HorizontalScrollView parent, final View child) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Posted so the child's laid-out position is known. A child at 300–400 px in a 200
                // px wide parent scrolls to (700 − 200) / 2 = 250, putting the child's centre,
                // 350, at the parent's centre.
                int left = child.getLeft();
                int right = child.getRight();
                int width = parent.getWidth();
                // Align the center of the child with the center of the parent
                parent.smoothScrollTo((left + right - width) / 2, 0);
            }
        });
    }

    /**
     * Builds the "updated … ago" text from the container's creation time, which must be non-null
     * here. Days and hours pick singular or plural; minutes and seconds always use the plural
     * strings.
     */
    private String formatUpdateTime() {
        long timeSinceAlarm = Clock.currentTimeMillis() - getEntity().getCreatedAt().getTimeInMillis();

        int amount;
        String unit;
        if(timeSinceAlarm > 86400000L) {
            amount = (int)(timeSinceAlarm / 86400000L);
            unit = (amount == 1) ? getContext().getString(R.string.day) : getContext().getString(R.string.days);
        } else if(timeSinceAlarm > 3600000L) {
            amount = (int)(timeSinceAlarm / 3600000L);
            unit = (amount == 1) ? getContext().getString(R.string.hour) : getContext().getString(R.string.hours);
        } else if(timeSinceAlarm > 600000L) {
            amount = (int)(timeSinceAlarm / 60000L);
            // Past ten minutes the count is rounded down to tens: 37 minutes, 2,220,000 ms, shows
            // as 30 minutes.
            amount = (amount / 10) * 10;
            unit = getContext().getString(R.string.minutes);
        } else if(timeSinceAlarm > 60000L) {
            amount = (int)(timeSinceAlarm / 60000L);
            unit = getContext().getString(R.string.minutes);
        } else if(timeSinceAlarm > 10000L) {
            amount = (int)(timeSinceAlarm / 1000);
            // Between 10 s and a minute the seconds are also rounded down to tens, so 47 s shows
            // as 40 seconds.
            amount = (amount / 10) * 10;
            unit = getContext().getString(R.string.seconds);
        } else {
            amount = (int)(timeSinceAlarm / 1000);
            unit = getContext().getString(R.string.seconds);
        }

        return getContext().getString(R.string.updated_ago, amount, unit);
    }

    private void refreshDailyCache(SpeechContainer entry) {
        Calendar now = Calendar.getInstance();
        if (!entry.isDemo()) {
            // Demo containers never trigger a refresh; others do once the current time is past
            // their expiration.
            if (now.after(entry.getExpiration())) {
                DataManager.getInstance().updateCache(
                        DataManager.ItemType.DAILY_TTS);
            }
        }
    }

    @Override
    public boolean isActive() {
        // Only notification cards report themselves as active.
        return getEntity().isNotification();
    }

    @Override
    public void setEntity(SpeechContainer data) {
        super.setEntity(data);
        // Recomputed whenever the entity changes, so getPreferredSpeech and savePlayedTime see
        // whether a play time from today is stored.
        playedRecently = wasPlayedToday();
    }

    @Override
    public void persist() {
        // Writes the whole container through the TTS card DAO.
        SherpaDatabase.getInstance().getTtsCardDao().insertCard(getEntity());
    }
}
