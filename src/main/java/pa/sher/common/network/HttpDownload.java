/*
 * Downloads a zip archive with an HTTP GET into app-private storage as extract.zip, then unpacks
 * it under the extraction root, which is the files directory plus "/html/html/". download drives
 * the flow: it writes the body to disk, deletes path + dir, and calls decompress. decompress walks
 * the zip entries and hands each file entry to copyZip, which writes it relative to the root.
 * Nothing to download (empty or non-http URL) counts as success, while a non-200 status or an
 * IOException returns false.
 */
package pa.sher.common.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

import org.apache.commons.io.IOUtils;

import pa.sher.common.util.ApkFile;

public class HttpDownload {
    private final Context context;
    /**
     * Extraction root; it ends in a slash so copyZip's startsWith test compares against the whole
     * directory name, not just a name prefix.
     */
    private final String path;
    private static final int CONNECT_TIMEOUT = 60 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;


    public HttpDownload(Context context){
        this.context = context;

        String canonicalPath;
        try {
            // The canonical form resolves symlinks so it is comparable with
            // outFile.getCanonicalPath() in copyZip; on failure the plain path is used for that
            // comparison instead.
            canonicalPath = context.getFilesDir().getCanonicalPath();
        } catch (IOException ioe) {
            Timber.e(ioe, "HttpDownload: ");
            canonicalPath = context.getFilesDir().getPath();
        }
        path = canonicalPath + "/html/html/";
    }

    private void copyZip(String entryName, ZipInputStream nis) throws IOException {
        // Write the files to the disk, but ensure that the entryName are valid
        File outFile = new File(path, entryName);
        String canonicalPath = outFile.getCanonicalPath();
        // Example: entry "../x" gives ".../html/html/../x", which canonicalizes to ".../html/x";
        // that does not start with ".../html/html/", so it is skipped.
        if(!canonicalPath.startsWith(path)) {
            // Entries resolving outside the target directory are skipped
            return;
        }
        // Nested entry names need their parent folders; the mkdirs result is not checked, so a
        // failure shows up as an exception from FileOutputStream.
        if(!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        try(FileOutputStream out = new FileOutputStream(outFile)) {
            ApkFile.copyStream(nis, out);
            nis.closeEntry();
        } catch(IOException e) {
            Timber.e(e, "CopyZIP");
            throw e;
        }
    }

    private void decompress() throws IOException {
        // Reads the file download just wrote with openFileOutput("extract.zip"), which places it
        // in getFilesDir.
        try (ZipInputStream nis = new ZipInputStream(new FileInputStream(context.getFilesDir().getCanonicalPath() + "/extract.zip"))) {
            ZipEntry entry;
            while((entry = nis.getNextEntry()) != null) {
                // Directory entries write nothing; their folders are created on demand by copyZip.
                if(entry.isDirectory()) continue;
                copyZip(entry.getName(), nis);
            }
            // The archive is removed only after every entry is copied; an exception before this
            // point leaves it on disk.
            File file = new File(context.getFilesDir().getCanonicalPath() + "/extract.zip");
            if(file.exists()) {
                if(!file.delete()) {
                    Timber.e("Could not delete zip file: %s", file.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Decompress");
            throw e;
        }
    }

    /**
     * Returns true when extraction of the directory was successful or no extraction was needed
     * @param urlpath URL from which the zip file will be downloaded using GET
     * @param dir Directory to extract to
     * @return if the operation was successful or not
     */
    public boolean download(String urlpath, String dir){
        Timber.d("DSD-->HttpDownload.download URL["+urlpath+"] DIRECTORY["+dir+"]");
        // "https" URLs also pass the startsWith test; anything that fails it is treated as no
        // download needed and reports success.
        if(TextUtils.isEmpty(urlpath) || !urlpath.startsWith("http")) return true;
        try{
            @SuppressWarnings("deprecation")
            OkHttpClient client = ConnectionFactory.getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(HttpUrl.get(urlpath));
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            // Only an exact 200 is processed; any other code closes the response and falls through
            // to return false.
            if(response.code() == 200){
                FileOutputStream out = null;
                InputStream in = null;
                String zip = "extract.zip";
                try{
                    out = context.openFileOutput(zip, Context.MODE_PRIVATE);
                    in = response.body().byteStream();
                    // The whole body replaces any previous extract.zip in private storage.
                    IOUtils.copyLarge(in, out);
                }finally{
                    if(out != null) out.close();
                    if(in != null) in.close();

                }
                // Clears the old contents before unpacking; if decompress then throws, the method
                // returns false with this directory already gone.
                ApkFile.deletePath(path + dir);
                decompress();
                return true;
            }
            response.close();
        }catch(IOException e){
            Timber.e(e, "DSD --> HttpDownload ["+urlpath+"]: "+e.toString());
        }
        return false;
    }
}
