/*
 * Configures the shared race card for the MotoGP live card type: type id "41", its icon resource
 * and the event id used for feedback, analytics and the detail intent. Following the system
 * notification opens race detail for a ReminderItem built from the notificationData bundle, while
 * cards shown in the app use RaceCard's EventItem.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.content.Context;
import android.os.Bundle;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.RaceResult;
import com.syrivel.db.entity.ReminderItem;

import pa.sher.common.util.KeyValueStore;

public class MotoGpLiveCard extends RaceCard {
    @Override
    protected CardType getCardType() {
        return CardType.CARD_MOTO_GP_LIVE;
    }

    @Override
    protected int getCardId() {
        CardType cardType = getCardType();
        return (cardType != null) ? cardType.getId() : -1;
    }

    @Override
    protected String getCardTypeId() {
        return String.valueOf(41);
    }

    @Override
    protected int getLayoutResId() {
        return 2131165824;
    }

    @Override
    protected String getEventId(RaceResult race) {
        // Event ids 95, 96 and 97 map to "ENTRENAMIENTOS_MOTOR"; any other id, e.g. 12, maps to
        // "RESULTADOS_MOTOGP".
        if (race.getEventId() == 95 ||
            race.getEventId() == 96 ||
            race.getEventId() == 97) {
            return "ENTRENAMIENTOS_MOTOR";
        }
        return "RESULTADOS_MOTOGP";
    }

    @Override
    public void onNotificationOpened(Bundle notification) {
        // Do nothing
    }

    @Override
    public void onFollowNotification(Context ctx, Bundle notification) {
        KeyValueStore notificationData = KeyValueStore.fromBundle(notification.getBundle("notificationData"));
        openRaceDetail(ctx, new ReminderItem(notificationData));
    }
}
