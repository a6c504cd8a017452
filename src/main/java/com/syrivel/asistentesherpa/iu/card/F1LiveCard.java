/*
 * Configures the shared race card for one motor card type: type id "32", its icon resource, and an
 * event id chosen from the race's numeric event id. Following the system notification opens race
 * detail for an EventItem rebuilt from the notificationData bundle.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.content.Context;
import android.os.Bundle;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.EventItem;
import com.syrivel.db.entity.RaceResult;

import pa.sher.common.util.KeyValueStore;

public class F1LiveCard extends RaceCard {
    @Override
    protected CardType getCardType() {
        return CardType.CARD_MOTOR_LIVE;
    }

    @Override
    protected int getCardId() {
        CardType cardType = getCardType();
        return (cardType != null) ? cardType.getId() : -1;
    }

    @Override
    protected String getCardTypeId() {
        return String.valueOf(32);
    }

    @Override
    protected int getLayoutResId() {
        // RaceCard passes this value to setImageResource, so it is the card's icon image.
        return 2131165820;
    }

    @Override
    protected String getEventId(RaceResult race) {
        // Event id 28 yields "HORARIOS_F1" and every other id yields "RESULTADOS_F1"; the result
        // becomes the feedback string and the intent's event id.
        if (race.getEventId() == 28) {
            return "HORARIOS_F1";
        } else {
            return "RESULTADOS_F1";
        }
    }

    @Override
    public void onNotificationOpened(Bundle notification) {
        // Do nothing
    }

    @Override
    public void onFollowNotification(Context ctx, Bundle notification) {
        KeyValueStore notificationData = KeyValueStore.fromBundle(notification.getBundle("notificationData"));
        openRaceDetail(ctx, new EventItem(notificationData));
    }
}
