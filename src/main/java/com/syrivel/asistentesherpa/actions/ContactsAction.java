/*
 * Opens the device contact list with an ACTION_VIEW intent on the contacts URI; when no activity
 * can handle it, the exception is logged and nothing else happens.
 */
package com.syrivel.asistentesherpa.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.syrivel.asistentesherpa.log.SherpaLog;

public final class ContactsAction {
    public static void openContacts(Context context) {
        Intent contactListIntent = new Intent(Intent.ACTION_VIEW,
                ContactsContract.Contacts.CONTENT_URI);
        try {
            context.startActivity(contactListIntent);
        } catch (ActivityNotFoundException e) {
            SherpaLog.logError("", e);
        }
    }
}
