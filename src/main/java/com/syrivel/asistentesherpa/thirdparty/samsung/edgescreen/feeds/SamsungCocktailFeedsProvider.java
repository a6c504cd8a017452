/*
 * Fills a Samsung Edge panel each time a broadcast arrives. Football notifications from
 * SherpaDatabase come first, then recent history entries rendered as cards through CardFactory and
 * WidgetCardFactory. A random line from a string-array resource plus today's date is added only
 * when neither of those produced a view. All child views go into one container RemoteViews, which
 * is pushed to every cocktail id of this provider before the base onReceive runs. Team images are
 * fetched with ImageLoader, and the calling thread waits up to one second for them. onUpdate
 * separately installs the bare layout with a click PendingIntent that opens ActSherpa.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.edgescreen.feeds;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.syrivel.asistentesherpa.R;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.cards2.WidgetCardFactory;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.ui.cards.CardFactory;
import com.syrivel.asistentesherpa.ui.survey.ValueStatus;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.entity.BaseItem;
import com.syrivel.db.entity.FootballMatch;

import text.util.TextMatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pa.sher.common.util.image.ImageCallback;
import pa.sher.common.util.image.ImageLoader;
import pa.sher.common.util.KeyValueStore;

/**
 * Proveedor de tarjetas para el panel Edge de Samsung.
 *
 */

public class SamsungCocktailFeedsProvider extends SlookCocktailProvider {

    /**
     * Strictly within the last two hours. At 15:00 the cutoff is 13:00, so 14:30 is recent and
     * 12:59 is not; a null date is never recent.
     */
    private boolean isRecent(Calendar date) {
        Calendar twoHoursAgo = Calendar.getInstance();
        twoHoursAgo.add(Calendar.HOUR_OF_DAY, -2);

        return (date != null) && date.after(twoHoursAgo);
    }

    /**
     * True when any of the six displayed fields is null or empty.
     */
    private boolean isIncomplete(FootballMatch match) {
        return (match.getGoalScorer() == null) || (match.getGoalScorer().isEmpty()) ||
                (match.getMinute() == null) || (match.getMinute().isEmpty()) ||
                (match.getChampionshipName() == null) || (match.getChampionshipName().isEmpty()) ||
                (match.getRound() == null) || (match.getRound().isEmpty()) ||
                (match.getScoreA() == null) || (match.getScoreA().isEmpty()) ||
                (match.getScoreB() == null) || (match.getScoreB().isEmpty());
    }

    /**
     * Images load only when both URLs are non-blank. The latch is counted down once per loader on
     * success or failure, so the wait ends early when both have answered. After one second it
     * returns anyway, and the card keeps whatever bitmaps have arrived.
     */
    private void loadImages(Context context, final RemoteViews views, FootballMatch footballMatch) {
        if (!TextMatcher.isBlankString(footballMatch.getImageA()) && !TextMatcher.isBlankString(footballMatch.getImageB())) {
            final CountDownLatch latch = new CountDownLatch(2);
            ImageLoader homeLoader = ImageLoader.with(context);
            homeLoader.url(footballMatch.getImageA());
            homeLoader.intoCallback(new ImageCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    views.setImageViewBitmap(2131296611, bitmap);
                    latch.countDown();
                }

                @Override
                public void onFailure() {
                    latch.countDown();
                }
            });
            ImageLoader awayLoader = ImageLoader.with(context);
            awayLoader.url(footballMatch.getImageB());
            awayLoader.intoCallback(new ImageCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    views.setImageViewBitmap(2131296615, bitmap);
                    latch.countDown();
                }

                @Override
                public void onFailure() {
                    latch.countDown();
                }
            });
            // The images should not take more than this time to be loaded
            try {
                latch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                AppLog.errorWithThrowable("Exception waiting for images", e);
            }
        }
    }

    /**
     * The date text uses the yyyy/MM/dd pattern for the current day, and a null array adds
     * nothing.
     */
    private void addDefaultView(Context context, RemoteViews fv) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String entry = sdf.format(new Date());

        String[] cards = context.getResources().getStringArray(2130837538);

        if (cards != null) {
            String random = cards[new Random().nextInt(cards.length)];

            RemoteViews fs = new RemoteViews(context.getPackageName(), 2131493041);
            fs.setTextViewText(R.id.text, random);
            fs.setTextViewText(2131296644, entry);
            fv.addView(2131296608, fs);
        }
    }

    /**
     * Returns true as soon as at least one match card has been added.
     */
    private boolean addEventViews(Context context, RemoteViews fv) {
        List<FootballMatch> eventsHistory = SherpaDatabase.getInstance().getNotificationDao().listSoccerNotifications();
        boolean hasEvents = false;

        if (eventsHistory != null) {
            for (FootballMatch highlight : eventsHistory) {
                // Skipped only when the match is both old and incomplete. A recent match with
                // missing fields is still shown, and string concatenation prints them as "null": a
                // null scoreA with scoreB "2" shows "null-2".
                if (!isRecent(highlight.getDate()) && isIncomplete(highlight)) {
                    continue;
                }
                RemoteViews fs = new RemoteViews(context.getPackageName(), 2131493042);
                String matchResult = highlight.getTitle();

                // Only for event ids 4 and 35 are the minute and scorer appended. For example,
                // title "A - B", minute "45" and scorer "X" give "A - B 45 X".
                if (highlight.getEventId() == 4 ||
                        highlight.getEventId() == 35) {
                    matchResult = matchResult + " " + highlight.getMinute() + " " +
                            highlight.getGoalScorer();
                }

                fs.setTextViewText(2131296609, matchResult);
                fs.setTextViewText(2131296610, highlight.getChampionshipName());
                fs.setTextViewText(2131296614, highlight.getRound());
                fs.setTextViewText(2131296613, highlight.getScoreA() + "-" +
                        highlight.getScoreB());

                // Loaded before addView, so the wait above delays adding each card by up to one
                // second.
                loadImages(context, fs, highlight);
                fv.addView(2131296608, fs);
                hasEvents = true;
            }
        }

        return hasEvents;
    }

    private boolean addReminderViews(Context context, RemoteViews fv) {
        Calendar startedTime = Calendar.getInstance();
        // Setting the 12-hour field to -2 is resolved leniently within the current AM/PM half. At
        // 15:40 the cutoff becomes 10:40 the same day; at 09:40 it becomes 22:40 of the previous
        // day.
        int hour = 0 - 2;
        startedTime.set(Calendar.HOUR, hour);

        final List<BaseItem> recordatorios = SherpaDatabase.getInstance().getNotificationDao().listHistoryEntries(startedTime.getTimeInMillis());
        boolean hasReminders = false;
        for (BaseItem item : recordatorios) {
            // Each entry's url holds JSON with the category and event ids. A non-numeric id makes
            // parseInt throw, which ends onReceive before any panel is updated.
            KeyValueStore extras = KeyValueStore.fromJsonString(item.getUrl());
            String idCategory = extras.getStringValue("idCategoria");
            String idEvent = extras.getStringValue("idEvento");
            int categoria = Integer.parseInt(idCategory);
            int idEventoFeed = Integer.parseInt(idEvent);
            BaseNotification entity = CardFactory.createEntity(context, extras,
                    categoria, idEventoFeed);
            CardType cardType = CardFactory.cardTypeFor(categoria, idEventoFeed, entity);
            CardPresenter presenter = new WidgetCardFactory(new ValueStatus(cardType), null).buildSingleCard(context, entity);
            // The layout resource comes from cardType.getExtra(), so each card type chooses its
            // own widget layout.
            RemoteViews fs = new RemoteViews(context.getPackageName(), cardType.getExtra());

            presenter.updateWidget(fs);
            fv.addView(2131296608, fs);
            hasReminders = true;
        }

        return hasReminders;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteViews fv = new RemoteViews(context.getPackageName(), 2131493043);

        boolean hasEventCard = addEventViews(context, fv);
        boolean hasReminders = addReminderViews(context, fv);
        SlookCocktailManager cocktailManager;

        // The random default view appears only when both the event pass and the reminder pass
        // added nothing.
        if ((!hasEventCard) && (!hasReminders)) {
            addDefaultView(context, fv);
        }

        cocktailManager = SlookCocktailManager.getInstance(context);
        // The same filled container is sent to every id of this provider.
        int cocktailIds[] = cocktailManager.getCocktailIds(new ComponentName(context, getClass()));
        for (int i : cocktailIds) {
            cocktailManager.updateCocktail(i, fv);
        }

        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, SlookCocktailManager cocktailManager,
                         int[] cocktailIds) {

        // Get the layout for cocktail view
        RemoteViews cocktailView = new RemoteViews(context.getPackageName(), 2131493043);

        // Register an onClickListener
        Intent intent = new Intent(context, ActSherpa.class);

        // One Intent is reused and its extra is overwritten on each pass. Because each id is used
        // as its request code, every id gets its own PendingIntent, holding the extra value it had
        // when created.
        for (int i = 0; i < cocktailIds.length; i++) {
            intent.putExtra("appWidgetId", cocktailIds[i]);
            cocktailView.setOnClickPendingIntent(2131296612, PendingIntent.getActivity(context, cocktailIds[i], intent, 0));
            cocktailManager.updateCocktail(cocktailIds[i], cocktailView);
        }
    }
}
