/*
 * Shows contacts matching the reply's recipient in the given WebView, using HTML built by
 * ContactHelper. The asset base URL lets relative links resolve under the html asset folder. With
 * no PhoneInfo, or an empty or null page, it opens the contact list instead.
 */
package com.syrivel.asistentesherpa.actions;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syrivel.asistentesherpa.io.model.dialogo.RespuestaDialogo;
import com.syrivel.asistentesherpa.io.model.objects.PhoneInfo;
import pa.sher.common.util.ContactHelper;

public final class PhoneContactAction {
    public static void execute(Context context, RespuestaDialogo respuesta, WebView webView) {
        PhoneInfo phoneInfo = respuesta.getPhoneInfo();
        if (phoneInfo != null) {
            String html = new ContactHelper(context).buildSearchPage(phoneInfo.getDestinatario());
            if (!TextUtils.isEmpty(html)) {
                // Show the generated contacts HTML
                webView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "utf-8", null);
                // Returning here skips the contact-list fallback once the page is loaded.
                return;
            }
        }
        // No names found; use the Android contact list
        ContactsAction.openContacts(context);
    }
}
