package pa.sher.common.actions;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.contacts.ContactMapper;
import pa.sher.common.contacts.PhoneContact;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;

/**
 * Deals with adding phone contacts on the message web page, the same way WebContactsAction does
 * for e-mail recipients.
 */
public final class SmsAction {

    private static void addRecipientToWeb(final WebView webView, final String name, final String number) {
        webView.postDelayed(() -> webView.loadUrl("javascript:destinatarios.add('" + escapeJs(name)
                + "','','" + escapeJs(number) + "');"), 300);
    }

    /**
     * One number is added directly. Several are offered as an HTML list followed by the message
     * body. No number gives the not-found message.
     */
    private static void addContactsFromDialog(final ChatActionCallback chatActionCallback, final Context context,
                                              final RespuestaDialogo respuestaDialogo, final WebView webView) {
        final ContactMapper contactMapper = new ContactMapper(context);
        final List<PhoneContact> contacts = contactMapper.toPhoneContacts(contactMapper.findContacts(respuestaDialogo));

        if (contacts.isEmpty()) {
            chatActionCallback.onChatInfo(new ChatInfo(context.getString(R.string.contact_not_found),
                    respuestaDialogo.getChatInfo().getRequestId()));
        } else if (contacts.size() == 1) {
            addRecipientToWeb(webView, contacts.get(0).getName(), contacts.get(0).getNumber());
        } else {
            final String contactList = contactMapper.buildPhoneHtml(contacts);
            webView.postDelayed(() -> {
                webView.loadUrl("javascript:destinatarios.addContactList('" + contactList + "');");
                webView.loadUrl("javascript:input.writeMessage('" + escapeJs(respuestaDialogo.getPhoneInfo().getCuerpo()) + "');");
            }, 300);
        }
    }

    // Escapes text placed inside a single-quoted JavaScript string literal
    private static String escapeJs(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * An explicit number wins over contact lookup. Missing phone info does nothing.
     */
    public static void sendSms(final ChatActionCallback chatActionCallback, final Context context,
                               final RespuestaDialogo dialogo, final WebView webView) {
        if (dialogo == null || dialogo.getPhoneInfo() == null) {
            return;
        }

        final String number = dialogo.getPhoneInfo().getNumDestinatario();
        if (!TextUtils.isEmpty(number)) {
            addRecipientToWeb(webView, number, number);
        } else if (context != null) {
            addContactsFromDialog(chatActionCallback, context, dialogo, webView);
        }
    }

}
