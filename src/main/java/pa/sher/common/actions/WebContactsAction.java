/*
 * Fills the recipient list of an email page in a WebView from a chat reply. addRecipients uses the
 * reply's mail address directly when present. Otherwise it asks ContactMapper for contacts
 * matching the reply, then adds a single match, inserts an HTML list of several, or posts a
 * not-found message to the chat. Every page update is a javascript: URL posted to the WebView with
 * a 300 ms delay, and values placed inside quoted script strings first pass through escapeJs.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.contacts.ContactMapper;
import pa.sher.common.contacts.EmailContact;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;

/**
 * Deals with adding email contacts on the web page
 */
public final class WebContactsAction {

    private static void addRecipientToWeb(final WebView webView, final String recipient) {
        // The address is sent as both the name and the email argument with an empty middle
        // argument, the same three-argument form used for a found contact.
        Runnable mRunnable = () -> webView.loadUrl("javascript:destinatarios.add('" + escapeJs(recipient)
                + "','','" + escapeJs(recipient)
                + "');");
        // postDelayed runs the script on the WebView's UI thread 300 ms later.
        webView.postDelayed(mRunnable, 300);
    }

    private static void addContactsFromDialog(final ChatActionCallback chatActionCallback, final Context context, final RespuestaDialogo respuestaDialogo, final WebView webView) {

        final ContactMapper contactMapper = new ContactMapper(context);
        // The list is untyped here and is only handed back to ContactMapper, so its element type
        // is whatever findContacts returns.
        final List entries = contactMapper.findContacts(respuestaDialogo);

        // With one match, the email conversion itself runs inside the delayed task, so the
        // not-found message may arrive 300 ms after this call; with zero matches nothing is sent
        // at all.
        if (entries.size() == 1) {
            final Runnable runnable = () -> {
                final List<EmailContact> emailContacts = contactMapper.toEmailContacts(entries);

                if (!emailContacts.isEmpty()) {
                    webView.loadUrl("javascript:destinatarios.add('" + escapeJs(emailContacts.get(0).getName())
                            + "','','" + escapeJs(emailContacts.get(0).getEmail()) + "');");
                } else {
                    final String message = context.getString(R.string.email_contact_not_found);
                    chatActionCallback.onChatInfo(new ChatInfo(message, respuestaDialogo.getChatInfo()
                            .getRequestId()));
                }
            };

            webView.postDelayed(runnable, 300);
        } else if (entries.size() > 1) {
            final List<EmailContact> contacts = contactMapper.toEmailContacts(entries);
            final String contactList = contactMapper.buildEmailHtml(contacts);

            if (TextUtils.isEmpty(contactList)) {
                final String message = context.getString(R.string.email_contact_not_found);
                chatActionCallback.onChatInfo(new ChatInfo(message, respuestaDialogo.getChatInfo()
                        .getRequestId()));
            } else {
                final Runnable runnable = () -> {
                    // After the list is added, the reply's message body is also written into the
                    // page input, in the same delayed task.
                    webView.loadUrl("javascript:destinatarios.addContactList('" + contactList + "');");
                    webView.loadUrl("javascript:input.writeMessage('" + escapeJs(respuestaDialogo.getPhoneInfo().getCuerpo()) + "');");
                };

                webView.postDelayed(runnable, 300);
            }
        }
    }

    // Escapes text placed inside a single-quoted JavaScript string literal
    private static String escapeJs(final String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static boolean hasPhoneInfo(final RespuestaDialogo dialogo) {
        return dialogo != null && dialogo.getPhoneInfo() != null;
    }

    public static void addRecipients(final ChatActionCallback chatActionCallback, final Context context, final RespuestaDialogo dialogo, final WebView webView) {
        if (!hasPhoneInfo(dialogo)) {
            return;
        }

        final String mailRecipient = getMailRecipient(dialogo);
        if (!TextUtils.isEmpty(mailRecipient)) {
            addRecipientToWeb(webView, mailRecipient);
        } else if (context != null) {
            addContactsFromDialog(chatActionCallback, context, dialogo, webView);
        }
    }

    private static String getMailRecipient(final RespuestaDialogo dialogo) {
        return dialogo.getPhoneInfo().getMailDestinatario();
    }

}
