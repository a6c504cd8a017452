package com.syrivel.asistentesherpa.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import pa.sher.common.contacts.ContactHelper;
import pa.sher.common.contacts.ContactMapper;

/**
 * Builds the contact list view shown for a spoken recipient name.
 */
public final class ContactUtils {

    private ContactUtils() {
    }

    /**
     * Returns the HTML list of the contacts whose name matches, with their emails when emails is
     * true and their phone numbers otherwise, or "" when no contact matches.
     */
    public static String buildSearchHtml(Context context, String name, boolean emails) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        List<ContactHelper.ContactEntry> entries = new ContactHelper(context).searchContacts(name.trim());
        if (entries == null || entries.isEmpty()) {
            return "";
        }
        ContactMapper mapper = new ContactMapper(context);
        return emails ? mapper.buildEmailHtml(mapper.toEmailContacts(entries))
                : mapper.buildPhoneHtml(mapper.toPhoneContacts(entries));
    }
}
