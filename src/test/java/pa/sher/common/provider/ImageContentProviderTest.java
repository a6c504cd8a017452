/*
 * Runs the image content provider under Robolectric. It checks insert, query by a row's URI and
 * the row's MIME type, and it checks delete both by a url selection on the table URI and by one
 * row's URI.
 */
package pa.sher.common.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ImageContentProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    /**
     * JUnit makes a new instance for each test method, so every test builds its own resolver and
     * table URI.
     */
    private final Uri table = ImageContentProvider.getContentUri(context);

    @Before
    public void start() {
        // Registers the provider under the package name plus ".images". Resolver calls reach it
        // only through this registration, so it runs before every test.
        Robolectric.setupContentProvider(ImageContentProvider.class, context.getPackageName() + ".images");
    }

    @Test
    public void insertedImageIsFoundByItsUriAndDeletedByUrl() {
        ContentValues values = new ContentValues();
        values.put("url", "cardmode_215true");
        Uri image = resolver.insert(table, values);
        try (Cursor row = resolver.query(image, new String[]{"url"}, null, null, null)) {
            // Moves to the single row returned. Column 0 is url, the only column projected.
            row.moveToFirst();
            assertEquals("cardmode_215true", row.getString(0));
        }
        assertEquals("image/png", resolver.getType(image));

        // The ? placeholder is bound to the given string, and the call returns the number of rows
        // removed.
        assertEquals(1, resolver.delete(table, "url = ?", new String[]{"cardmode_215true"}));
        try (Cursor rows = resolver.query(table, null, null, null, null)) {
            // A false moveToFirst means the table is now empty.
            assertFalse(rows.moveToFirst());
        }
    }

    @Test
    public void imageDeletedByItsUriLeavesTheOthers() {
        ContentValues values = new ContentValues();
        values.put("url", "cardmode_215true");
        Uri image = resolver.insert(table, values);
        // The same ContentValues is reused, and this put replaces the url so the second row
        // differs.
        values.put("url", "cardmode_216true");
        resolver.insert(table, values);

        // A row's URI selects only that row, so one row remains.
        assertEquals(1, resolver.delete(image, null, null));
        try (Cursor rows = resolver.query(table, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
    }
}
