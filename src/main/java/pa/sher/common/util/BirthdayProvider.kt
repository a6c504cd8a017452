/*
 * Looks up the device contacts whose birthday falls on the same month and day as a given start
 * time and turns each one into a ContentWriter. queryBirthdays builds a Data query that filters
 * for birthday events and compares the last five characters of START_DATE with the start time's
 * "MM-dd". It runs the query only when contacts permission is granted and passes the cursor to
 * readBirthdays, which fills the list. The companion function gets the injected instance through
 * Hilt's EntryPoints so that callers without injection can use it.
 */
package pa.sher.common.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import dagger.hilt.EntryPoints
import pa.sher.common.config.ConfigFactory
import pa.sher.common.data.model.ContentWriter
import pa.sher.common.di.AppComponent
import pa.sher.common.onboarding.PermissionManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import timber.log.Timber

class BirthdayProvider(private val context: Context, private val birthdayDao: ConfigFactory) {

    /**
     * Appends one ContentWriter per cursor row to result. An empty cursor adds nothing.
     */
    private fun readBirthdays(cursor: Cursor, result: MutableList<ContentWriter>) {
        if (cursor.moveToFirst()) {
            do {
                var contentWriter = birthdayDao.newInstance()
                val stringDate = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE))
                // Rows with no START_DATE still produce an entry, only without the age. A value
                // the format cannot parse is logged and skipped the same way.
                if (!TextUtils.isEmpty(stringDate)) {
                    val format = SimpleDateFormat("yyyy-mm-dd")
                    try {
                        val date = format.parse(stringDate)
                        val currentCalendar = Clock.getCalendar()
                        val currentYear = currentCalendar.get(Calendar.YEAR)
                        currentCalendar.time = date
                        val birthdayYear = currentCalendar.get(Calendar.YEAR)
                        // The age is the current year minus the parsed year; month and day are not
                        // compared.
                        val age = currentYear - birthdayYear
                        contentWriter.setEmbeddedUrl(age.toString())
                    } catch (e: ParseException) {
                        Timber.e(e)
                    }
                }
                contentWriter.setExternalId(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)))
                contentWriter.directActionCategory = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.CONTACT_ID))
                contentWriter.setNombre(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)))
                // Every birthday entry gets the same fixed id.
                contentWriter.setUniqueId(21)

                result.add(contentWriter)
            } while (cursor.moveToNext())
        }
    }

    fun queryBirthdays(startMillis: Long, endMillis: Long): List<ContentWriter> {
        val result = LinkedList<ContentWriter>()
        val contentResolver = context.contentResolver

        val tzOffset = TimeZone.getDefault().rawOffset.toLong()
        val uriBuilder = ContactsContract.Contacts.CONTENT_URI.buildUpon()
        ContentUris.appendId(uriBuilder, 1 + startMillis + tzOffset)
        ContentUris.appendId(uriBuilder, endMillis + tzOffset)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startMillis
        // Month is zero-based in Calendar, hence the +1. A start time on 14 March gives "03-14".
        val today = String.format("%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
        val projection = arrayOf(ContactsContract.CommonDataKinds.Event.DISPLAY_NAME, ContactsContract.CommonDataKinds.Event.PHOTO_URI, ContactsContract.CommonDataKinds.Event.CONTACT_ID, ContactsContract.CommonDataKinds.Event.START_DATE)
        val selection = arrayOf(ContactsContract.CommonDataKinds.Event.MIMETYPE, ContactsContract.CommonDataKinds.Event.TYPE)
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, today)
        // substr(START_DATE, -5, 5) takes the last five characters, so a START_DATE ending in
        // "03-14" matches the "03-14" above whatever year precedes it.
        val whereClause = selection[0] + "= ? AND " + selection[1] + "=" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + " AND substr(" + ContactsContract.CommonDataKinds.Event.START_DATE + ", -5, 5)" + "= ?"
        val permissionManager = PermissionManager.getInstance()
        // Without contacts permission the query is skipped and an empty list is returned. A null
        // cursor also leaves the list empty, and use closes the cursor after reading.
        if (permissionManager.hasPermissions(context, PermissionManager.Permission.CONTACTS)) {
            contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, whereClause, selectionArgs, null)?.use { readBirthdays(it, result) }
        }
        return result
    }

    companion object {
        fun getBirthdays(context: Context, startMillis: Long, endMillis: Long): List<ContentWriter> {
            // Resolved from the application context so the same component-provided instance is
            // used whichever context is passed in.
            val appComponent = EntryPoints.get(context.applicationContext, AppComponent::class.java)
            val birthdayProvider = appComponent.birthdayProvider
            return birthdayProvider.queryBirthdays(startMillis, endMillis)
        }
    }
}
