package pa.sher.common.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares card images with other apps: each row holds the "url" key of one image, and the image
 * itself is the file the row's content uri opens (written by the app, read by the receiver).
 */
public class ImageContentProvider extends ContentProvider {

    private static final String TABLE = "images";

    /**
     * Implemented by the application component; the provider needs nothing from it yet.
     */
    public interface AppConfigProvider {
    }

    private SQLiteOpenHelper helper;

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".images/" + TABLE);
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "images.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private File imageFile(long id) {
        File dir = new File(getContext().getCacheDir(), TABLE);
        dir.mkdirs();
        return new File(dir, id + ".png");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().size() > 1) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(getContentUri(getContext()), id);
    }

    /**
     * Deletes the matching rows and their image files.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (uri.getPathSegments().size() > 1) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        Cursor rows = db.query(TABLE, new String[]{"_id"}, selection, selectionArgs, null, null, null);
        try {
            while (rows.moveToNext()) {
                imageFile(rows.getLong(0)).delete();
            }
        } finally {
            rows.close();
        }
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().size() > 1) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = imageFile(ContentUris.parseId(uri));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
