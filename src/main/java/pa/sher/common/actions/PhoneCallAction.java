/*
 * Handles a chat request to place a call. makeCall opens the bare dialer when no recipient is
 * given and passes an explicit number straight to the callback. Otherwise it looks up the named
 * recipients through ContactHelper and keeps only contacts that have phone numbers. It then builds
 * HTML from the MakeCall.html asset, listing those numbers as tappable items that call
 * llamarContacto in the page. Text in that HTML is HTML-encoded, and numbers used inside the
 * script call are first escaped for a JavaScript string.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import text.util.CollectionUtils;
import text.util.StringHelper;
import text.util.TextMatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.logging.ErrorLogger;

import pa.sher.common.R;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.util.ContactHelper;
import pa.sher.common.util.ApkFile;

public class PhoneCallAction {

    private final Context context;

    private final ContactHelper contactManager;

    public PhoneCallAction(Context context, ContactHelper contactManager) {
        this.context = context;
        this.contactManager = contactManager;
    }

    /**
     * True when the dialog or its phone info is missing, or when both the recipient name and the
     * recipient number are empty; either one alone is enough to proceed.
     */
    private boolean isRecipientEmpty(final RespuestaDialogo respuestaDialogo) {
        return respuestaDialogo == null || respuestaDialogo.getPhoneInfo() == null
                || (TextUtils.isEmpty(respuestaDialogo.getPhoneInfo().getDestinatario())
                && TextUtils.isEmpty(respuestaDialogo.getPhoneInfo().getNumDestinatario()));
    }

    /**
     * Builds one item per phone number, so a contact with three numbers gives three rows labelled
     * "Name (number)", in the map's iteration order, which a HashMap does not fix.
     */
    private void showContactsDialog(final ChatActionCallback chatActionCallback,
                                    final RespuestaDialogo respuestaDialogo,
                                    final Map<ContactHelper.ContactEntry, List<String>> contactEntries,
                                    final String sherpaMessage){
        final StringBuilder resultHtml = new StringBuilder();
        for (Map.Entry<ContactHelper.ContactEntry, List<String>> contactData : contactEntries.entrySet()) {
            final ContactHelper.ContactEntry ce = contactData.getKey();
            final List<String> phones = contactData.getValue();

            final String contactName = ce.getName();
            for (String phoneItem : phones) {
                final String singlePhoneSnippet = "<div class=\"contacto\" onclick=\"javascript:llamarContacto('$PHONE_NUMBER$')\"><img class=\"icon\" onclick=\"\" src=\"images/cat-phone.png\"><p>$CONTACT_NAME$</p></div>";
                // The number goes through jsStringInAttribute for the onclick call, while the
                // visible label is only HTML-encoded, since it is plain element text.
                resultHtml.append(singlePhoneSnippet.replace("$PHONE_NUMBER$", jsStringInAttribute(phoneItem)).replace("$CONTACT_NAME$", TextUtils.htmlEncode(contactName + " (" + phoneItem + ")")));
            }
        }
        // The asset template is expected to hold both placeholders; String.replace substitutes
        // every place each one occurs.
        final String container = ApkFile.readAsset(context, "html/MakeCall.html");
        final String sourceCode = container
                .replace("{SHERPA_MESSAGE}", sherpaMessage)
                .replace("{CONTACTS_HTML}", resultHtml.toString());

        chatActionCallback.onResponseSelected(new ChatInfo(sherpaMessage, respuestaDialogo.getChatInfo()
                .getRequestId()), sourceCode, respuestaDialogo);
    }

    /**
     * Handles a single contact. With one number it skips the page and returns that number to the
     * callback for calling. With several numbers it sends the prompt, then a second response
     * carrying a page with the contact's photo, name and one row per number.
     */
    private void showSingleContact(final ChatActionCallback chatActionCallback,
                                   final RespuestaDialogo respuestaDialogo,
                                   final ContactHelper.ContactEntry contactEntry,
                                   final List<String> phones,
                                   final String sherpaMessage) {
        final String contactName = contactEntry.getName();
        final String contactPickSnippet = "<div id=\"contentFoto\" class=\"contacto\"><img class=\"solapa\" onclick=\"\" src=\"images/cat-persona.png\">$CONTACT_GENERAL$</div>";
        String contactSnippet;

        final String singleContactSnippet =
                "<div id=\"foto\" class=\"\" onclick=\"\"><div style=\"background-image: url($CONTACT_PHOTO$);\"></div></div>";
        final String noSingleContactSnippet = "";

        final String contactActionSnippet = "<div id=\"textoFoto\"><h1>$CONTACT_NAME$</h1><p id=\"texto\">$CONTACT_JOB$</p></div>";
        final String contactJob = "";

        String html = "";
        // The photo block is emitted only when a photo URI exists; otherwise the card shows just
        // the name and an empty job line.
        if (!TextUtils.isEmpty(contactEntry.getPhotoUri())) {
            html = singleContactSnippet.replace("$CONTACT_PHOTO$", TextUtils.htmlEncode(contactEntry.getPhotoUri()));
        } else {
            html = noSingleContactSnippet;
        }

        contactSnippet = contactActionSnippet.replace("$CONTACT_NAME$", TextUtils.htmlEncode(contactName)).replace("$CONTACT_JOB$", contactJob);

        final String contactPhoneSnippet = "<div class=\"contacto\" onclick=\"javascript:llamarContacto('$PHONE_CALL$');\"><img class=\"icon\" onclick=\"\" src=\"images/cat-phone.png\"><p>$PHONE_NUMBER$</p></div>";
        // The photo and name blocks are nested inside the card first, and the phone rows are
        // appended after it, outside the card.
        html = contactPickSnippet.replace("$CONTACT_GENERAL$", html + contactSnippet);
        for (final String phone : phones) {
            html += contactPhoneSnippet.replace("$PHONE_CALL$", jsStringInAttribute(phone)).replace("$PHONE_NUMBER$", TextUtils.htmlEncode(phone));
        }

        String finalHtml;
        // phones is never empty here, because makeCall passes only contacts kept by
        // filterEmptyContacts.
        if (phones.size() == 1) {

            final String phoneIntroText = context.getString(R.string.call_intro);

            // With one number, that number is the extra argument and the page argument is null.
            chatActionCallback.onResponseSelected(new ChatInfo(phoneIntroText, respuestaDialogo.getChatInfo()
                    .getRequestId()), null, respuestaDialogo, phones.get(0));

            return;
        } else {
            chatActionCallback.onResponseSelected(new ChatInfo(sherpaMessage, respuestaDialogo.getChatInfo()
                    .getRequestId()), null, respuestaDialogo);

            final String container = ApkFile.readAsset(context, "html/MakeCall.html");
            finalHtml = container
                    .replace("{SHERPA_MESSAGE}", sherpaMessage)
                    .replace("{CONTACTS_HTML}", html);

            chatActionCallback.onResponseSelected(new ChatInfo(sherpaMessage, respuestaDialogo.getChatInfo()
                    .getRequestId()), finalHtml, respuestaDialogo);
        }
    }

    // Encodes text for a single-quoted JavaScript string inside a double-quoted HTML attribute
    private static String jsStringInAttribute(final String value) {
        // Backslashes are doubled first so the escapes added next are not doubled again. HTML
        // encoding comes last because the attribute is decoded before the script runs. For
        // example, O'Neil becomes O\'Neil, then O\&#39;Neil.
        return TextUtils.htmlEncode(value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r"));
    }

    /**
     * Drops contacts whose phone list is null or empty, so the count checked in makeCall covers
     * only contacts that can be called.
     */
    @Deprecated
    private Map<ContactHelper.ContactEntry, List<String>> filterEmptyContacts (final Map<ContactHelper.ContactEntry, List<String>> idealContactEntries) {
        final Map<ContactHelper.ContactEntry, List<String>> contactEntries = new HashMap<>();

        for (final Map.Entry<ContactHelper.ContactEntry, List<String>> e : idealContactEntries.entrySet()) {
            final List<String> phones = e.getValue();

            if (phones != null && !phones.isEmpty()) {
                contactEntries.put(e.getKey(), phones);
            }
        }

        return contactEntries;
    }

    public void makeCall(final ChatActionCallback chatActionCallback, final RespuestaDialogo dialogo, final WebView webView) {
        // With nothing to look up, the dialer opens with no number; NEW_TASK lets this start from
        // a context that is not an activity, and any failure is only logged.
        if (isRecipientEmpty(dialogo)) {
            try {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (final Exception ex) {
                ErrorLogger.e(ex, "Error starting activity android.intent.action.DIAL");
            }
            return;
        }

        // An explicit number wins over any names given alongside it, and no contact lookup
        // happens.
        if(TextMatcher.isNotBlankString(dialogo.getPhoneInfo().getNumDestinatario())){
            final String phoneIntroText = context.getString(R.string.call_intro);
            chatActionCallback.onResponseSelected(new ChatInfo(phoneIntroText, dialogo.getChatInfo()
                    .getRequestId()), null, dialogo, dialogo.getPhoneInfo().getNumDestinatario());
            return;
        }

        final List<String> collectedContacts = collectRecipients(dialogo);
        // Each collected name is resolved through ContactHelper into contacts with their numbers,
        // and contacts without numbers are removed before counting.
        final Map<ContactHelper.ContactEntry, List<String>> contactEntries = filterEmptyContacts(contactManager.mapContactsToPhones(collectedContacts));

        //No entries found
        if (contactEntries.size() == 0) {
            final String errorMsg = context.getString(R.string.contact_not_found);
            chatActionCallback.onResponseSelected(new ChatInfo(errorMsg, dialogo.getChatInfo().getRequestId()), null, dialogo);
            return;
        }

        final String sherpaMessage = context.getString(R.string.choose_contact_to_call);

        // A single contact gets the detailed card and several contacts get the flat list; the zero
        // case was already answered above with contact_not_found.
        if (contactEntries.size() == 1) {
            //only one entry: show dialog
            final Map.Entry<ContactHelper.ContactEntry, List<String>> entry = contactEntries.entrySet().iterator().next();
            showSingleContact(chatActionCallback, dialogo, entry.getKey(), entry.getValue(), sherpaMessage);
        } else {
            //more than one entry: show one dialog listing the phones of every contact
            showContactsDialog(chatActionCallback, dialogo, contactEntries, sherpaMessage);
        }
    }

    /**
     * Returns lower-cased, accent-stripped names: the single recipient first, then array entries
     * not already present, then the whole list sorted. For example, "Ana" with ["Luis", "ana"]
     * adds "ana", then "luis", skips the repeated "ana", and gives ["ana", "luis"].
     */
    @Deprecated
    public List<String> collectRecipients(final RespuestaDialogo dialogo) {
        final List<String> collectedContacts = new LinkedList<>();

        if (dialogo != null && dialogo.getPhoneInfo() != null) {
            if (TextMatcher.isNotBlankString(dialogo.getPhoneInfo().getDestinatario())) {
                collectedContacts.add(StringHelper.removeAccents(dialogo.getPhoneInfo().getDestinatario().toLowerCase()));
            }

            if (CollectionUtils.isNotEmpty(dialogo.getPhoneInfo().getDestinatarioArray())) {
                for (final String recipient : dialogo.getPhoneInfo().getDestinatarioArray()) {
                    final String name = StringHelper.removeAccents(recipient.toLowerCase());
                    if (!collectedContacts.contains(name)) {
                        collectedContacts.add(name);
                    }
                }
            }

            Collections.sort(collectedContacts);
        }

        return collectedContacts;
    }
}
