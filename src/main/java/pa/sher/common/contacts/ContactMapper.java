package pa.sher.common.contacts;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.network.model.PhoneInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.util.ContactHelper;
import pa.sher.common.util.TextUtil;

/**
 * Provide a wrapper for ContactHelper class
 */
public class ContactMapper {

    /**
     * This is only the starting buffer size. The builder grows past it for longer lists.
     */
    private static final int INITIAL_CAPACITY = 100;

    private final ContactHelper contactFinder;

    public ContactMapper(Context context) {
        contactFinder = new ContactHelper(context);
    }

    /**
     * Search for contacts using the information from a conversation response
     * @param respuestaDialogo A conversation response bean
     * @return A list of matching contacts
     */
    public List<ContactHelper.ContactEntry> findContacts(RespuestaDialogo respuestaDialogo) {

        PhoneInfo phoneInfo = respuestaDialogo.getPhoneInfo();

        // Returns null, not an empty list, when there is no phone info or no recipient. Callers
        // must handle null.
        if (phoneInfo == null) {
            return null;
        }

        if (TextUtils.isEmpty(phoneInfo.getDestinatario())) {
            return null;
        }

        // Trimming happens after the emptiness check, so a whitespace-only recipient still reaches
        // the search.
        String name = phoneInfo.getDestinatario().trim();

        return contactFinder.searchContacts(name);

    }

    /**
     * Builds the email list view for a list of contacts that have emails
     * @param contacts A list of emails contacts
     * @return The email list view
     */
    public String buildEmailHtml(List<EmailContact> contacts) {

        StringBuilder buffer = new StringBuilder(INITIAL_CAPACITY);

        final String HEAD_HTML = "<article id=\"secundario\" class=\"bloque module\">";
        final String BODY_HTML = "<div class=\"contacto\"><img class=\"icon\" src=\"images/cat-persona.png\"><p id=\"name\">$$USERNAME$$</p><p id=\"email\">$$EMAIL$$</p></div>";
        final String FOOTER_HTML = "</article>";

        // These must match the placeholders in BODY_HTML exactly. replace() substitutes every
        // occurrence.
        final String USERNAME = "$$USERNAME$$";
        final String EMAIL = "$$EMAIL$$";

        buffer.append(HEAD_HTML);

        // A null list gives "" with no wrapper. An empty list gives the opening and closing tags
        // with no entries.
        if (contacts != null) {
            for (EmailContact contact : contacts) {
                // The name goes through TextUtil.urlDecode then htmlEncode, and the email through
                // htmlEncode before entering the markup.
                buffer.append(BODY_HTML.replace(USERNAME, TextUtils.htmlEncode(TextUtil.urlDecode(contact.getName()))).replace(EMAIL, TextUtils.htmlEncode(contact.getEmail())));
            }
            buffer.append(FOOTER_HTML);
            return buffer.toString();
        } else {
            return "";
        }

    }

    /**
     * Creates a list of emails from a list of contacts
     * @param contacts A list of a matching contacts
     * @return A list of email contacts
     */
    public List<EmailContact> toEmailContacts(List<ContactHelper.ContactEntry> contacts) {

        // Never returns null. Each non-empty email becomes its own entry, so a contact with two
        // emails appears twice under the same name.
        List<EmailContact> emails = new ArrayList<>();

        if (contacts != null) {
            for (ContactHelper.ContactEntry contactEntry : contacts) {
                // This is one email lookup per contact entry.
                List<String> contactEmails = contactFinder.getEmails(contactEntry.getId());
                for (String contactEmail : contactEmails) {
                    if (!TextUtils.isEmpty(contactEmail)) {
                        EmailContact emailContact = new EmailContact();
                        emailContact.setName(contactEntry.getName());
                        emailContact.setEmail(contactEmail);
                        emails.add(emailContact);
                    }
                }
            }
        }

        return emails;

    }

    /**
     * Builds the phone list view for a list of contacts that have numbers
     * @param contacts A list of phone contacts
     * @return The numbers list view
     */
    public String buildPhoneHtml(List<PhoneContact> contacts) {

        StringBuilder buffer = new StringBuilder(INITIAL_CAPACITY);

        final String HEAD_HTML = "<article id=\"secundario\" class=\"bloque module\">";
        final String BODY_HTML = "<div class=\"contacto\"><img class=\"icon\" src=\"images/cat-persona.png\"><p id=\"name\">$$USERNAME$$</p><p id=\"number\">$$NUMBER$$</p></div>";
        final String FOOTER_HTML = "</article>";

        final String USERNAME = "$$USERNAME$$";
        final String NUMBER = "$$NUMBER$$";

        buffer.append(HEAD_HTML);

        // Same rule as the email view: null gives "", and an empty list gives just the wrapper
        // tags.
        if (contacts != null) {
            for (PhoneContact contact : contacts) {
                // The number is HTML-encoded and the name cleaned before substitution.
                buffer.append(BODY_HTML.replace(USERNAME, TextUtils.htmlEncode(TextUtil.urlDecode(contact.getName()))).replace(NUMBER, TextUtils.htmlEncode(contact.getNumber())));
            }
            buffer.append(FOOTER_HTML);
            return buffer.toString();
        } else {
            return "";
        }

    }

    /**
     * Creates a list of numbers from a list of contacts
     * @param contacts A list of a matching contacts
     * @return A list of numbers contacts
     */
    public List<PhoneContact> toPhoneContacts(List<ContactHelper.ContactEntry> contacts) {

        // Never returns null. A contact with several non-empty numbers yields one entry per
        // number.
        List<PhoneContact> phones = new ArrayList<>();

        if (contacts != null) {
            for (ContactHelper.ContactEntry contactEntry : contacts) {
                List<String> contactPhones = contactFinder.getPhones(contactEntry.getId());
                for (String phone : contactPhones) {
                    if (!TextUtils.isEmpty(phone)) {
                        PhoneContact contact = new PhoneContact();
                        contact.setName(contactEntry.getName());
                        contact.setNumber(phone);
                        phones.add(contact);
                    }
                }
            }
        }

        return phones;

    }

}
