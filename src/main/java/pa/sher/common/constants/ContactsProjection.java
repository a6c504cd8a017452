/*
 * Builds the column list for contact queries once, at class load: row id, lookup key, display
 * name, photo thumbnail URI and primary sort key.
 */
package pa.sher.common.constants;

import android.net.Uri;
import android.provider.ContactsContract;

public final class ContactsProjection {
    public static final String[] PROJECTION;

    static {
        Uri uri = ContactsContract.Contacts.CONTENT_FILTER_URI;
        PROJECTION = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.SORT_KEY_PRIMARY
        };
    }
}
