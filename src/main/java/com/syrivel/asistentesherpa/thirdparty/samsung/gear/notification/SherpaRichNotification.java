/*
 * Base for the watch notifications. createRichNoti builds one rich notification from the
 * subclass's header template, secondary template and direct action intent. It uses the status bar
 * title and subtitle as title and readout and sets vibration as the alert. getActions wraps the
 * subclass intent in a single host action with the app icon, so every subclass gets one button
 * whose target is defined by its own getDirectActionIntent.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.samsung.android.sdk.richnotification.SrnAction;
import com.samsung.android.sdk.richnotification.SrnImageAsset;
import com.samsung.android.sdk.richnotification.SrnRichNotification;
import com.samsung.android.sdk.richnotification.actions.SrnHostAction;
import com.samsung.android.sdk.richnotification.templates.SrnPrimaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnSecondaryTemplate;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;

import java.util.ArrayList;
import java.util.List;

public abstract class SherpaRichNotification {
    
    /**
     * Pixel width of the watch drawing area; the sports score image is created this wide.
     */
    protected static final int DISPLAY_SCREEN_SIZE = 360;
    private final Context mContext;
    private final SherpaNotification sn;
        
    public SherpaRichNotification(Context context, SherpaNotification sn) {
		this.mContext = context;
		this.sn = sn;
	}

	public abstract SrnPrimaryTemplate getSmallHeaderTemplate();

    public abstract SrnSecondaryTemplate getSmallSecondaryTemplate();

    public abstract Intent getDirectActionIntent();
	
	public SrnRichNotification createRichNoti() {
		SrnRichNotification mRichNotification = new SrnRichNotification(this.mContext);
        mRichNotification.setReadout(sn.getStatusBarTitle(), sn.getStatusBarSubtitle());
        mRichNotification.setPrimaryTemplate(getSmallHeaderTemplate());
        mRichNotification.setSecondaryTemplate(getSmallSecondaryTemplate());
        mRichNotification.setTitle(sn.getStatusBarTitle());

        try {
            // If adding the action throws, the error is logged and the notification is still
            // returned.
            mRichNotification.addActionsWithPermissionCheck(getActions());
        } catch (Exception e) {
            SherpaLog.logError("Exception managing notification", e);
        }
        mRichNotification.setAlertType(SrnRichNotification.AlertType.VIBRATION);

        return mRichNotification;
	}

	public List<SrnAction> getActions() {
        List<SrnAction> srnActionList = new ArrayList<>();

        SrnHostAction sa = new SrnHostAction("Ver en móvil");
        // The icon is decoded from resources again each time actions are built.
        Bitmap webBmp = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.icon);
        SrnImageAsset webIcon = new SrnImageAsset(this.mContext, "web_icon", webBmp);
        sa.setIcon(webIcon);

        // This calls the subclass hook, so the button opens a URL view for news and an in-app
        // match screen for sports.
        final Intent openApp = this.getDirectActionIntent();
        final SrnAction.CallbackIntent cIntentUrl = SrnAction.CallbackIntent.getActivityCallback(openApp);
        sa.setCallbackIntent(cIntentUrl);

        srnActionList.add(sa);
        return srnActionList;
    }
}
