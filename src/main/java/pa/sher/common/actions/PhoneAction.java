/*
 * Answers a phone request with an HTML contact-search page for the recipient, or, failing that,
 * hands the activity to the fallback helper.
 */
package pa.sher.common.actions;

import android.app.Activity;
import android.text.TextUtils;

import dagger.hilt.EntryPoints;

import pa.sher.common.di.AppComponent;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.PhoneInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.util.ContactHelper;

public class PhoneAction {

    private ContactHelper contactHelper;
    private ClockUtils fallback;

    public PhoneAction(ContactHelper ch, ClockUtils f) {
        this.contactHelper = ch;
        this.fallback = f;
    }

    @Deprecated
    public static void callPhone(ChatActionCallback acb, Activity activity, RespuestaDialogo respuesta) {
        EntryPoints.get(activity.getApplicationContext(), AppComponent.class)
                .getPhoneAction().sendToPhone(activity, acb, respuesta);
    }

    /**
     * The fallback runs when the response has no phone info, when the search page comes back
     * empty, or when no callback was given. The reply carries a null text, the request id from the
     * incoming chat info, and the recipient as an extra argument.
     */
    public void sendToPhone(Activity context, ChatActionCallback acb, RespuestaDialogo respuesta) {
        // Phone Number
        PhoneInfo phoneInfo = respuesta.getPhoneInfo();
        if (phoneInfo != null) {
            String html = contactHelper.buildSearchPage(phoneInfo.getDestinatario());
            if (!TextUtils.isEmpty(html) && acb != null) {
                acb.onResponseSelected(
                        new ChatInfo(null, respuesta.getChatInfo().getRequestId()),
                        html,
                        respuesta,
                        phoneInfo.getDestinatario());
                return;
            }

        }

        fallback.open(context);
    }
}
