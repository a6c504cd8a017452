/*
 * Drives one rich notification manager for a category and event id fixed at construction. The
 * constructor starts the manager, registers this object as its listener and initializes the SDK.
 * runNotification picks a notification subclass from the category and event id, builds it and
 * sends it. prepareStop undoes the registration and the start. Because the choice depends only on
 * the two constructor values, every call on one instance builds the same kind of notification.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear.notification;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.richnotification.Srn;
import com.samsung.android.sdk.richnotification.SrnRichNotification;
import com.samsung.android.sdk.richnotification.SrnRichNotificationManager;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;

import java.util.UUID;

public class RichNotificationsManager implements SrnRichNotificationManager.EventListener {
    private final Context context;
    private final int category;
    private final int eventId;
    private SrnRichNotificationManager mRichNotificationManager;

    public RichNotificationsManager(Context context, int category, int eventId) {
        this.context = context;
        this.category = category;
        this.eventId = eventId;
        prepareStart();
    }

    private void prepareStart() {
        mRichNotificationManager = new SrnRichNotificationManager(this.context);
        // This runs inside the constructor, so the manager is already started and listening before
        // runNotification can call notify.
        mRichNotificationManager.start();
        mRichNotificationManager.registerRichNotificationListener(this);
        Srn sdk = new Srn();
        try {
            sdk.initialize(this.context);
        } catch (SsdkUnsupportedException e) {
            // A failed SDK initialization is only logged; construction still completes and later
            // notify calls still run.
            SherpaLog.logError("Error initializing srn.", e);
        }
    }
    public void runNotification(SherpaNotification sn) {

        final SherpaRichNotification mSampleRichNotification = getCurrentRichNotification(sn);
        // A category with no matching subclass yields null, and nothing is sent.
        if(mSampleRichNotification != null) {
            final SrnRichNotification mRichNotification = mSampleRichNotification.createRichNoti();
            mRichNotificationManager.notify(mRichNotification);
        }
    }
    
    public void prepareStop() {
    	mRichNotificationManager.unregisterRichNotificationListener(this);
        mRichNotificationManager.stop();
    }

    private SherpaRichNotification getCurrentRichNotification(SherpaNotification nBean) {
        SherpaRichNotification ret = null;
        // Category 13 builds news. Categories 3 and 25 build sports, and event id 69 picks the TV
        // variant. Example: category 25 with event id 12 builds SportsRichNotification, and
        // category 7 returns null.
        if(13 == RichNotificationsManager.this.category) {
            ret = new NewsRichNotification(this.context, nBean);
        } else if(3 == RichNotificationsManager.this.category || 25 == RichNotificationsManager.this.category) {
            if(RichNotificationsManager.this.eventId == 69) {
                ret = new SportsTVRichNotification(this.context, nBean);
            } else {
                ret = new SportsRichNotification(this.context, nBean);
            }
        }
        return ret;
    }

	/**
	 * These three listener callbacks ignore every event.
	 */
	@Override
	public void onError(UUID id, SrnRichNotificationManager.ErrorType error) {	}
	@Override
	public void onRead(UUID id) {	}
	@Override
	public void onRemoved(UUID id) { }
}
