package com.syrivel.asistentesherpa.cards;

import android.content.Context;

import com.syrivel.asistentesherpa.callback.simple.SimpleCallback;
import com.syrivel.asistentesherpa.db.item.WidgetCardConfig;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.util.CardActionListener;

import pa.sher.common.util.image.ImageLoader;

/**
 * Gets a notification card ready: fetches each of the item's image URLs into the image cache and
 * calls the callback once per URL, whether the image loaded or failed.
 */
public class CardBuilder {
    private final WidgetCardConfig config;
    private final SimpleCallback callback;

    public CardBuilder(WidgetCardConfig config, SimpleCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    /**
     * @param host receives the card's actions; null for a card that is only prepared
     */
    public void build(CardActionListener host, Context context, NotificationBean item) {
        if (item.getImageUrls() == null) return;
        for (String url : item.getImageUrls()) {
            ImageLoader loader = ImageLoader.with(context);
            loader.url(url);
            loader.addCompleteCallback(callback::onComplete);
            loader.preload();
        }
    }
}
