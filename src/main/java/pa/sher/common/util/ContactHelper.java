/*
 * Searches the device address book through the context's content resolver and renders the matches
 * as HTML; it also starts dial, SMS, e-mail and share intents. buildSearchPage calls
 * searchContacts, which runs up to three name-matching passes over one cursor from queryContacts
 * and collects ContactEntry objects through addContactIfAbsent. One hit is rendered by
 * buildCardHtml and buildDetailHtml, several by buildListHtml and buildContactHtml. Phones and
 * e-mails are queried by contact id through getPhones and getEmails as each card or row is built.
 * Text placed in markup is HTML-encoded, and values passed to inline JavaScript handlers go
 * through escapeJsAttribute.
 */
package pa.sher.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pa.sher.common.R;
import pa.sher.common.constants.ContactsProjection;
import pa.sher.common.network.RequestParams;
import text.util.StringHelper;

import static android.provider.ContactsContract.Contacts.DISPLAY_NAME_PRIMARY;

/**
 * Encapsulates logic related to address book contacts over the {@link Context}.
 */
public class ContactHelper {

    /**
     * Reference to a simple object that stores information about a contact.
     */
    public static class ContactEntry {
        private final String id;
        private final String name;
        private final String photoUri;

        public ContactEntry(String id, String name, String photoUri) {
            this.id = id;
            this.name = name;
            this.photoUri = photoUri;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUri() {
            return photoUri;
        }

        /**
         * Equality uses the id alone, so entries for the same contact with different names or
         * photos are equal, and two null ids are equal. hashCode follows the same rule, so entries
         * can act as HashMap keys in mapContactsToPhones.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ContactEntry.class != o.getClass()) return false;

            ContactEntry that = (ContactEntry) o;
            return !(getId() != null ? !getId().equals(that.getId()) : that.getId() != null);
        }

        @Override
        public int hashCode() {
            return (getId() != null ? getId().hashCode() : 0);
        }
    }

    /**
     * The single context used for every resolver query, package-manager check, resource lookup and
     * toast. Activities are passed separately to the methods that start intents.
     */
    private final Context context;

    @Deprecated
    public ContactHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds one list row: a div whose handler receives the display name rather than the id. The
     * row has call and SMS icons for the first phone only and an e-mail icon for the first address
     * only. Each icon is left out when its list is empty, and each row costs two resolver queries.
     */
    private String buildContactHtml(String idContacto, String nombreContacto) {
        String ficha = "";
        String icons = "";
        List<String> phones;
        List<String> emails;

        phones = getPhones(idContacto);
        if (phones.isEmpty() == false) {
            String phone = escapeJsAttribute(phones.get(0));
            icons += "<img class=\"icon\" onclick=\"javascript:llamarContacto("
                    + "\'" + phone + "');\" src=\"images/cat-phone.png\">"
                    + "<img class=\"icon\" onclick=\"javascript:enviarSmsContacto("
                    + "\'" + phone + "');\" src=\"images/cat-sms-red.png\">";
        }

        emails = getEmails(idContacto);
        if (emails.isEmpty() == false) {
            icons += "<img class=\"icon\" onclick=\"javascript:enviarEmailContacto("
                    + "\'" + escapeJsAttribute(emails.get(0))
                    + "');\" src=\"images/cat-email.png\">";
        }

        ficha += "<div class=\"contacto\" onclick=\"javascript:mostrarFichaContacto("
                + "\'" + escapeJsAttribute(nombreContacto) + "');\">"
                + icons + "<p>" + TextUtils.htmlEncode(nombreContacto) + "</p>"
                + "</div>";

        return ficha;
    }

    /**
     * Encodes a value as the content of a single-quoted JavaScript string placed inside
     * an HTML attribute.
     */
    private static String escapeJsAttribute(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslash, single quote and double quote get a backslash prefix so the value cannot
            // close the single-quoted string. For example, a"b becomes a\"b and then a\&quot;b
            // after HTML encoding.
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                // Control characters, angle brackets and the Unicode line and paragraph separators
                // become a backslash-u escape with four lowercase hex digits. For example, '<'
                // (0x3C) becomes backslash-u-003c, so these characters cannot end the script line
                // or open markup.
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        // HTML encoding comes last because the browser decodes entities in the attribute before
        // the script runs. For O'Neil the JavaScript step gives O\'Neil, the attribute then holds
        // O\&#39;Neil, and the handler sees O\'Neil again.
        return TextUtils.htmlEncode(sb.toString());
    }

    /**
     * Checks the entry again: the lowercased, URL-decoded name must contain the criteria treated
     * the same way, with no accent removal, and the name must not be a valid e-mail address. If
     * either check fails the result is empty and the page body stays blank. Otherwise phones and
     * e-mails are loaded and a capitalized name goes to buildDetailHtml.
     */
    private String buildCardHtml(ContactEntry entry, String criteria) {
        String ficha = "";

        String idContacto = entry.getId();
        String nombreContacto = entry.getName();
        String photoUri = entry.getPhotoUri();

        String nombre = TextUtil.urlDecode(nombreContacto.toLowerCase());
        String search = TextUtil.urlDecode(criteria.toLowerCase().trim());

        if (nombre.contains(search) && TextValidator.isValidEmail(nombreContacto) == false) {

            List<String> phones = getPhones(idContacto);
            List<String> emails = getEmails(idContacto);

            ficha = buildDetailHtml(TextUtil.capitalizeWords(nombreContacto), photoUri, phones, emails);
        }

        return ficha;
    }

    /**
     * Returns an empty string unless the name is non-empty and both lists are non-null; empty
     * lists still produce the header block. The layout is a header with an optional photo and the
     * name, then one row per e-mail and one per phone in list order. All of it sits inside the
     * same section and article used by the list page.
     */
    private String buildDetailHtml(String nombreMostrar, String photoUri,
                                   List<String> phones, List<String> emails) {
        String ficha = "", contacto = "", foto = "", detalle = "";

        if (TextUtils.isEmpty(nombreMostrar) == false && phones != null && emails != null) {

            // The photo block appears only for a non-empty URI, and that URI is HTML-encoded
            // before it goes into the CSS url().
            if (TextUtils.isEmpty(photoUri) == false) {
                foto += "<div id=\"foto\" class=\"\" onclick=\"\">"
                        + "<div style=\"background-image: url($CONTACT_PHOTO$);\"></div>"
                        + "</div>";
                foto = foto.replace("$CONTACT_PHOTO$", TextUtils.htmlEncode(photoUri));
            }

            detalle += "<div id=\"textoFoto\">"
                    + "<h1>" + "$CONTACT_NAME$" + "</h1>"
                    + "<p id=\"texto\">" + "$CONTACT_JOB$" + "</p>"
                    + "</div>";
            detalle = detalle.replace("$CONTACT_NAME$", TextUtils.htmlEncode(nombreMostrar));
            // The job placeholder is always replaced with an empty string, so that paragraph
            // renders blank.
            detalle = detalle.replace("$CONTACT_JOB$", "");

            contacto += "<div id=\"contentFoto\" class=\"contacto\">"
                    + "<img class=\"solapa\" onclick=\"\" src=\"images/cat-persona.png\">"
                    + "$CONTACT_GENERAL$" + "</div>";
            contacto = contacto.replace("$CONTACT_GENERAL$", (foto + detalle));


            for (String email : emails) {

                contacto += "<div class=\"contacto\" onclick=\"\">"
                        + "<img class=\"icon halo\" onclick=\"javascript:enviarEmailContacto("
                        + "\'" + escapeJsAttribute(email)
                        + "');\" src=\"images/cat-halo-email.png\">"
                        + "<p>" + TextUtils.htmlEncode(email) + "</p>"
                        + "</div>";
            }

            for (String phone : phones) {

                // Escaped once and reused for both the call and the SMS handler of the same
                // number.
                String phoneJs = escapeJsAttribute(phone);
                contacto += "<div class=\"contacto\" onclick=\"\">"
                        + "<img class=\"icon halo\" onclick=\"javascript:llamarContacto("
                        + "\'" + phoneJs + "');\" src=\"images/cat-halo-phone.png\">"
                        + "<img class=\"icon halo\" onclick=\"javascript:enviarSmsContacto("
                        + "\'" + phoneJs + "');\" src=\"images/cat-halo-sms-red.png\">"
                        + "<p>" + TextUtils.htmlEncode(phone) + "</p>"
                        + "</div>";
            }


            ficha += "<section id=\"contentFicha\">"
                    + "<article id=\"secundario\" class=\"bloque\">"
                    + "$CONTACT_INFO$"
                    + "</article>"
                    + "</section>";

            ficha = ficha.replace("$CONTACT_INFO$", contacto);
        }

        return ficha;
    }

    /**
     * Returns a cursor over contacts with a display name, ordered by the primary sort key, or null
     * if the resolver gives none. The caller must close it.
     */
    private Cursor queryContacts() {
        final String orderBy = ContactsContract.Contacts.DISPLAY_NAME_PRIMARY;
        // Because a comparison with NULL is never true in SQL, this filter drops rows with a null
        // name as well as an empty one. Later getString calls on this column therefore see real
        // text.
        String selection = orderBy + " <> ''";
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(
                ContactsContract.Contacts.CONTENT_URI, ContactsProjection.PROJECTION,
                selection, null, ContactsContract.Contacts.SORT_KEY_PRIMARY
        );

        return cursor;
    }

    /**
     * Returns an empty string for an empty list. Otherwise an entry is kept when its lowercased,
     * URL-decoded, accent-stripped name contains the criteria treated the same way and the name is
     * not an e-mail address. The kept rows go into one section, which is emitted even if no row
     * survives.
     */
    private String buildListHtml(List<ContactEntry> list, String criteria) {
        String contactos = "";

        if (list.size() > 0) {

            for (ContactEntry entry : list) {
                String idContacto = entry.getId();
                String nombreContacto = entry.getName();

                // Stripping accents on both sides lets the criteria "jose" match a name written
                // with an accented e.
                String nombre = StringHelper.removeAccents(
                        TextUtil.urlDecode(nombreContacto.toLowerCase()));
                String search = StringHelper.removeAccents(
                        TextUtil.urlDecode(criteria.toLowerCase().trim()));

                if (nombre.contains(search)
                        && TextValidator.isValidEmail(nombreContacto) == false) {

                    String nombreMostrar = TextUtil.capitalizeWords(nombreContacto);
                    contactos += buildContactHtml(idContacto, nombreMostrar);
                }
            }

            String ficha = "<section id=\"contentFicha\">"
                    + "<article id=\"secundario\" class=\"bloque\">"
                    + "$CONTACT_INFO$"
                    + "</article>"
                    + "</section>";
            ficha = ficha.replace("$CONTACT_INFO$", contactos);

            return ficha;
        }

        return "";
    }

    /**
     * Reads the id and thumbnail URI from the cursor's current row, so it must run before the
     * cursor moves on. The id list stops a contact from being added twice within a pass. nombre is
     * stored unchanged, so callers pass the raw display name rather than the normalized one.
     */
    private void addContactIfAbsent(List<String> idContactList, List<ContactEntry> list,
                                    String nombre, Cursor cursorContacto) {
        String idContacto = cursorContacto.getString(
                cursorContacto.getColumnIndex(ContactsContract.Contacts._ID));

        if (idContactList.contains(idContacto) == false) {
            idContactList.add(idContacto);

            int photoColumn = cursorContacto.getColumnIndex(
                    ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
            );
            String photoUri = cursorContacto.getString(photoColumn);
            list.add(new ContactEntry(idContacto, nombre, photoUri));
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
     * handler check uses this helper's context, but the launch uses activityFrom; without a
     * handler, a short toast is shown instead.
     */
    public void callPhone(Activity activityFrom, String number) {
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            activityFrom.startActivity(intent);
        } else {
            ToastUtils.showToast(context, R.string.K, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Gets the distinct e-mail addresses that are associated with this contact,
     * with spaces removed.
     *
     * @param contactId Unique id associated to the contact.
     * @return A list of e-mail addresses that are associated with this contact.
     */
    public List<String> getEmails(String contactId) {
        List<String> emails = new ArrayList<String>();
        ContentResolver cr = context.getContentResolver();

        String selection = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{contactId};

        Cursor cursor = cr.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                selection, selectionArgs, null
        );

        // A null cursor or a cursor with no rows yields an empty list, not null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                int emailIndex = cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Email.DATA
                );

                do {
                    // Spaces are removed before the duplicate check, so addresses that differ only
                    // by spaces count as one. The first spelling read, in cursor order, is the one
                    // kept.
                    String email = cursor.getString(emailIndex).replace(" ", "");
                    if (emails.contains(email) == false) {
                        emails.add(email);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return emails;
    }

    /**
     * Gets the distinct phone numbers that are associated with this contact,
     * with spaces removed.
     *
     * @param contactId Unique id associated to the contact.
     * @return A list of phone numbers that are associated with this contact.
     */
    public List<String> getPhones(String contactId) {
        List<String> phones = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();

        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{contactId};

        Cursor cursor = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                selection, selectionArgs, null
        );

        // Same scheme as getEmails, reading the NUMBER column; a null cursor or no rows again
        // gives an empty list.
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                int phoneIndex = cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                );

                do {
                    // For example, "12 34" and "1234" both become "1234", and only the first one
                    // read is kept.
                    String phone = cursor.getString(phoneIndex).replace(" ", "");
                    if (phones.contains(phone) == false) {
                        phones.add(phone);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return phones;
    }

    /**
     * Obtains the URI of the current user's profile picture, if available.
     *
     * @return A {@code String} object that holds the URI of the current user's
     * profile picture, or empty string if the URI could not be found.
     */
    public String getProfilePhotoUri() {
        String photoUri = null;

        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(
                ContactsContract.Profile.CONTENT_URI, null, null, null, null
        );

        if (c != null) {
            // Only the first profile row is read; a null or empty value becomes the empty string
            // below.
            if (c.moveToFirst()) {
                photoUri = c.getString(
                        c.getColumnIndex(ContactsContract.Profile.PHOTO_URI)
                );
            }
            c.close();
        }

        return (TextUtils.isEmpty(photoUri) ? "" : photoUri);
    }

    /**
     * Opens the messaging app through the sms: URI. The sms_body extra is added only for a
     * non-null body, and a toast replaces the launch when no app can handle the intent.
     */
    public void sendSms(Activity activityFrom, String number, String body) {
        Uri uri = Uri.parse("sms:" + number);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (body != null) {
            intent.putExtra("sms_body", body);
        }

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            activityFrom.startActivity(intent);
        } else {
            ToastUtils.showToast(context, R.string.L, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Wraps the single search string in a list so it goes through the same passes as several
     * names.
     */
    public List<ContactEntry> searchContacts(String first) {
        List<String> fullNames = new ArrayList<>();
        fullNames.add(first);

        return searchContactsByNames(fullNames);
    }

    /**
     * Runs up to three passes over one cursor, and each pass rewinds it with moveToFirst. A later
     * pass runs only when the list is still empty, so the result comes from the strictest pass
     * that matched. Names on both sides are lowercased and stripped of accents before comparing. A
     * null cursor gives an empty list, and the cursor is closed after the last pass.
     */
    public List<ContactEntry> searchContactsByNames(List<String> fullNames) {

        List<String> idContactList = new LinkedList<>();
        List<ContactEntry> list = new ArrayList<>();

        String nombre_contacto;
        String nombre_completo;

        String[] nombre_completo_partes;
        List<String> nombre_partes;

        boolean coincide;

        Cursor cursor = queryContacts();

        if (cursor != null) {

            { //CONTACTOS COINCIDENTES completos, exactamente como se han introducido

                // Pass one keeps contacts whose whole normalized name equals one of the normalized
                // search names. For example, the search "ana sol" matches a contact named "Ana
                // Sol" with accents.
                if (cursor.moveToFirst()) {

                    List<String> nombre_completo_list = new ArrayList<>();
                    for (String fullName : fullNames) {
                        nombre_completo = StringHelper.removeAccents(fullName.toLowerCase());
                        nombre_completo_list.add(nombre_completo);
                    }

                    do {
                        nombre_contacto = cursor.getString(
                                cursor.getColumnIndex(DISPLAY_NAME_PRIMARY)
                        );
                        nombre_contacto = StringHelper.removeAccents(
                                nombre_contacto.toLowerCase()
                        );

                        for (String name : nombre_completo_list) {
                            if (nombre_contacto.equalsIgnoreCase(name)) {
                                addContactIfAbsent(
                                        idContactList, list,
                                        cursor.getString(
                                                cursor.getColumnIndex(DISPLAY_NAME_PRIMARY)
                                        ),
                                        cursor
                                );
                                break;
                            }
                        }

                    } while (cursor.moveToNext());
                }
            }

            if (list.isEmpty() && cursor.moveToFirst()) { // CONTACTOS COINCIDENTES

                List<String> nombre_completo_list = new ArrayList<>();
                for (String fullName : fullNames) {
                    nombre_completo = StringHelper.removeAccents(fullName.toLowerCase());
                    nombre_completo_list.add(nombre_completo);
                }

                do {

                    nombre_contacto = cursor.getString(
                            cursor.getColumnIndex(DISPLAY_NAME_PRIMARY)
                    );
                    nombre_contacto = StringHelper.removeAccents(
                            nombre_contacto.toLowerCase()
                    );

                    // Pass two looks only at names containing a space. It matches when any word of
                    // any search name equals a word of the contact name, splitting on single
                    // spaces. For example, the search "ana sol" matches "Ana Mar Ruiz" through
                    // "ana".
                    if (nombre_contacto.contains(" ")) {

                        nombre_partes = Arrays.asList(nombre_contacto.split(" "));

                        coincide = false;
                        for (String name : nombre_completo_list) {
                            nombre_completo_partes = name.split(" ");

                            for (String part : nombre_completo_partes) {

                                if (nombre_partes.contains(part)) {
                                    addContactIfAbsent(
                                            idContactList, list,
                                            cursor.getString(
                                                    cursor.getColumnIndex(DISPLAY_NAME_PRIMARY)
                                            ),
                                            cursor
                                    );
                                    coincide = true;
                                    break;
                                }
                            }

                            // Stops trying further search names once this contact has been added.
                            if (coincide) {
                                break;
                            }
                        }
                    }

                } while (cursor.moveToNext());
            }


            // Pass three is a plain substring test, so single-word names qualify too. For example,
            // the search "ana" matches "Mariana".
            if (list.isEmpty() && cursor.moveToFirst()) { // CONTACTOS PARCIALMENTE COINCIDENTES

                List<String> nombre_completo_list = new ArrayList<>();
                for (String fullName : fullNames) {
                    nombre_completo = StringHelper.removeAccents(fullName.toLowerCase());
                    nombre_completo_list.add(nombre_completo);
                }

                do {

                    nombre_contacto = cursor.getString(
                            cursor.getColumnIndex(DISPLAY_NAME_PRIMARY)
                    );
                    nombre_contacto = StringHelper.removeAccents(
                            nombre_contacto.toLowerCase()
                    );

                    for (String name : nombre_completo_list) {
                        if (nombre_contacto.contains(name)) {
                            addContactIfAbsent(
                                    idContactList, list,
                                    cursor.getString(
                                            cursor.getColumnIndex(DISPLAY_NAME_PRIMARY)
                                    ),
                                    cursor
                            );
                            break;
                        }
                    }

                } while (cursor.moveToNext());
            }

            // Closed only after every pass, because each pass reuses the same cursor.
            cursor.close();
        }

        return list;
    }

    /**
     * Builds an HTML page that holds the result of a search for contacts, based on the giving
     * criteria. If there is more than one entry for the criteria introduced, the method build an
     * HTML page that shows the list of matching contacts, otherwise the page will show the details
     * of the contact if one entry was found.
     *
     * @param criteria Text to search for in the contact names; at least three characters.
     * @return An HTML page with the list of contacts that match the specified criteria or the
     * details of the specified contact if only one entry could be found; or an empty string if
     * the resulting list was empty or the criteria was null or shorter than three characters.
     */
    public String buildSearchPage(String criteria) {
        String html = "";
        String pagina;
        String fichaContacto;
        List<ContactEntry> entryList;

        // Null criteria, or criteria under three characters, return the empty string without
        // querying the address book.
        if (criteria != null && criteria.length() >= 3) {
            entryList = searchContacts(criteria);
            fichaContacto = "";

            if (entryList.size() > 0) {

                // One hit gets the detail card and several get the list; both use the same page
                // shell with the body placeholder replaced.
                if (entryList.size() == 1) {
                    ContactEntry entry = entryList.get(0);

                    pagina = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"es\" xml:lang=\"es\">";
                    pagina += "<head><title></title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">";
                    pagina += "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleFicha_nueva.css\" />";
                    pagina += "<script src=\"js/jquery-2.0.3.min.js\"></script>";
                    pagina += "<script src=\"js/functionsFicha_nueva.js\"></script>";
                    pagina += "<script src=\"../funcionesjavascript.js\"></script></head>";
                    pagina += "<body>$FICHA_CONTACTO$</body></html>";

                    fichaContacto = buildCardHtml(entry, criteria.toLowerCase());

                    html = pagina.replace("$FICHA_CONTACTO$", fichaContacto);
                } else {

                    pagina = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"es\" xml:lang=\"es\">";
                    pagina += "<head><title></title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">";
                    pagina += "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleFicha_nueva.css\" />";
                    pagina += "<script src=\"js/jquery-2.0.3.min.js\"></script>";
                    pagina += "<script src=\"js/functionsFicha_nueva.js\"></script>";
                    pagina += "<script src=\"../funcionesjavascript.js\"></script></head>";
                    pagina += "<body>$FICHA_CONTACTO$</body></html>";

                    fichaContacto = buildListHtml(entryList, criteria.toLowerCase());

                    html = pagina.replace("$FICHA_CONTACTO$", fichaContacto);
                }
            }
        }

        return html;
    }

    /**
     * Keys come from searchContactsByNames, which holds one entry per id, so there is one key per
     * contact. Each value is a new phone query. The private id field is readable here because
     * ContactEntry is nested in this class.
     */
    public Map<ContactEntry, List<String>> mapContactsToPhones(List<String> names) {
        Map<ContactEntry, List<String>> map = new HashMap<>();

        List<ContactEntry> contacts = searchContactsByNames(names);
        for (ContactEntry contact : contacts) {
            map.put(contact, getPhones(contact.id));
        }

        return map;
    }

    /**
     * Sends ACTION_SEND typed message/rfc822 to a single recipient, with empty subject and body,
     * through a chooser titled from a string resource. When nothing can handle it, a toast is
     * shown instead.
     */
    public void sendEmail(Activity activityFrom, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            String title = context.getResources().getString(R.string.t);
            activityFrom.startActivity(Intent.createChooser(intent, title));
        } else {
            ToastUtils.showToast(context, R.string.x, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The body is the trimmed text, five newlines, then a string resource. The recipients array is
     * passed through as given.
     */
    public void shareContent(Activity activityFrom, String text, String[] recipients, Uri picUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_TEXT,
                text.trim() + "\n\n\n\n\n" + context.getResources().getString(R.string.W));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        if (picUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, picUri);
        }

        RequestParams.resetRef();

        String title = context.getResources().getString(R.string.t);
        activityFrom.startActivity(Intent.createChooser(intent, title));
    }
}
