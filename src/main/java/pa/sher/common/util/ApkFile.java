/*
 * Copies bundled assets into app storage, works out where expansion (obb) files live and checks
 * them, and records which expansion version is installed. The static copy helpers share one rule:
 * an asset entry whose name contains a dot is copied as a file, and any other entry is treated as
 * a folder and walked through copyAssetFolder. copyStream moves the bytes for both. Expansion
 * checks build a name such as main.<version>.<package>.obb, join it onto the obb directory and
 * compare the file length with the size from BuildConfigManager. The installed version is kept in
 * SharedPrefs under a single key, and reads -1 while unset.
 */
package pa.sher.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import timber.log.Timber;
import pa.sher.common.core.BuildConfigManager;

import org.apache.commons.io.FileUtils;

/**
 * Utility class to abstract the android api in charge of managing apk expansion files (obb)
 */
public class ApkFile {

    /**
     * Only copyHtmlAssets uses this field; every other member is static and takes its own Context.
     */
    private final Context context;

    /**
     * Constructor for the ApkFile utility class
     * @param context The Context used to access assets and the files dir.
     */
    public ApkFile(Context context) {
        this.context = context;
    }

    /**
     * Copies every entry listed under the asset folder, or, when folder is null or empty, only
     * singleFile from the asset root, to files/html/ under the same relative name. A non-empty
     * folder first has its old copy under files/html/<folder>/ wiped and recreated, so stale files
     * from an earlier copy do not survive. A failed copy or output close sets the result to false,
     * but the loop still goes on with the remaining files.
     */
    public boolean copyHtmlAssets(String folder, String singleFile) throws IOException {
        AssetManager assetManager = context.getAssets();

        String[] files;

        if (folder != null && !folder.isEmpty()) {
            files = assetManager.list(folder);
            // The slash is added after listing so the same prefix can be joined straight onto each
            // file name below. For example, folder "css" and file "a.css" give the asset path
            // "css/a.css".
            folder += "/";

            // Delete old html
            String currentHtmlPath = context.getFilesDir().getPath().concat("/html/") + folder;
            deletePath(currentHtmlPath);

            // Create new folders
            currentHtmlPath = context.getFilesDir().getPath().concat("/html/") + folder;
            ensureDirectory(currentHtmlPath);
        } else {
            // In single-file mode folder becomes empty, so both the asset path and the name under
            // files/html/ are just singleFile.
            files = new String[1];
            files[0] = singleFile;
            folder = "";
        }

        boolean result = true;

        for(String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(folder + filename);

                // FileOutputStream truncates an existing file of the same name, so a repeated copy
                // replaces the earlier content.
                out = new FileOutputStream(context.getFilesDir().getPath().concat("/html/") + folder + filename);
                Timber.d("Copy: " + context.getFilesDir().getPath().concat("/html/") + folder + filename);
                copyStream(in, out);
                out.flush();

            } catch(Exception e) {
                // A failure on one file only marks the overall result false; the loop moves on to
                // the next file.
                result = false;
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch(Exception e) {
                    result = false;
                }
                if (in != null)
                    in.close();
            }
        }

        return result;
    }

    /**
     * Tests whether an asset exists by trying to open it: the result is true only if open
     * succeeds. The stream is closed at once, and a failure to close is only logged and leaves the
     * result true.
     */
    private static boolean assetExists(Context context, String file) {
        AssetManager mgr = context.getResources().getAssets();
        InputStream stream = null;
        boolean result = false;
        try {
            stream = mgr.open(file);
            result = true;
        }catch (IOException e){
            result = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    Timber.e(e, "Exception closing assets");
                }
            }
        }
        return result;
    }

    /**
     * Copies one asset to the absolute path to, creating the file first. Any exception while
     * opening, creating, copying or flushing gives false. A failure to close either stream also
     * gives false, because the return in the finally block overrides the normal true.
     */
    private static boolean copyAsset(AssetManager mgr, String from, String to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mgr.open(from);
            File obb = new File(to);
            obb.createNewFile();
            out = new FileOutputStream(to);
            copyStream(in, out);
            out.flush();
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (Exception e) {
                Timber.e(e, "Error ApkFile:copyAsset");
                return false;
            }
        }

        return true;
    }

    /**
     * Mirrors an asset folder into destFolder, creating the directory tree with mkdirs. Names
     * containing a dot are copied with copyAsset, and other names recurse with index + 1. An
     * exception while listing gives false.
     */
    private static boolean copyAssetFolder(String assetFolder, String destFolder, Context context, int index) {
        try {
            AssetManager assetManager = context.getAssets();

            String[] files = assetManager.list(assetFolder);

            File destFolderFile = new File(destFolder);

            destFolderFile.mkdirs();

            // Here's the meat of the recursive piece
            boolean result = true;

            for (String file : files) {
                boolean isFile = file.contains(".");
                // The non-short-circuit &= still evaluates every entry. For example, results true,
                // false, true end as false, but all three entries are still copied.
                result &= isFile ?
                        copyAsset(assetManager, assetFolder + "/" + file, destFolder + "/" + file) :
                        copyAssetFolder(assetFolder + "/" + file, destFolder + "/" + file, context, index + 1);
            }

            return result;

        } catch (Exception e) {
            Timber.e(e, "Error ApkFile:copyAssetFolder");
            return false;
        }
    }

    /**
     * Copies each direct child of the asset path to rootPath under the same name, using the same
     * dot rule as copyAssetFolder. Unlike the recursive helper, it returns false at the first
     * failing child, so later children are not copied. For example, path "web" with children "img"
     * and "a.js" copies web/img recursively to rootPath/img and web/a.js to rootPath/a.js.
     */
    public static boolean copyAssetSubFolders(String path, String rootPath, Context context) {
        try {
            AssetManager assetManager = context.getAssets();

            String sourcePath = "";
            String destPath = "";
            String[] subPaths = assetManager.list(path);

            for(String subPath : subPaths) {
                sourcePath = path.concat("/".concat(subPath));
                destPath = rootPath.concat("/".concat(subPath));

                boolean isFolder = !subPath.contains(".");

                if(isFolder) {
                    if(!copyAssetFolder(sourcePath, destPath, context, 0)) {
                        return false;
                    }
                } else {
                    if(!copyAsset(assetManager, sourcePath, destPath)) {
                        return false;
                    }
                }
            }

            return true;
        } catch (IOException e) {
            Timber.e(e, "ApkFile:copyAssetSubFolders");
            return false;
        }
    }

    /**
     * Reads and writes in 1 KB chunks until read returns -1. Neither stream is flushed or closed
     * here; the callers do that.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Passes each child to FileUtils.forceDelete, then deletes the directory itself. Returns only the result of
     * that last delete, which is also false when the path is missing.
     */
    private static boolean deleteRecursively(File dir) throws IOException {
        if (dir.exists()) {

            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    FileUtils.forceDelete(files[i]);
                }
            }
        }
        return dir.delete();
    }

    public static void deletePath(String path) throws IOException {
        // The boolean from deleteRecursively is dropped, so callers cannot tell whether the
        // directory is gone. An IOException from forceDelete still reaches the caller.
        deleteRecursively(new File(path));
    }

    /**
     * @return true if the file was present and is the correct size, based on the current valid apk versions
     */
    public static boolean expansionFileExists(Context ctx) {
        // Checks only the main file (isMainFile true) for the version code from
        // BuildConfigManager, and keeps a file of the wrong size.
        boolean val = isExpansionFileValid(ctx,
                buildExpansionFileName(ctx, true, BuildConfigManager.getInstance().getExpansionVersionCode()),
                BuildConfigManager.getInstance().getExpansionFileSize(),
                false);
        Timber.e("AMC --> ApkFile:expansionFileExists - %s", val);
        return val;
    }

    /**
     * @param fileName name of the expansion file
     * @param fileSize expected size of the file
     * @param removeInvalid whether a file with a different size is deleted
     * @return true if the file was present and has the given size
     */
    public static boolean isExpansionFileValid(Context ctx, String fileName, long fileSize, boolean removeInvalid) {
        String expPath = getExpansionFilePath(ctx, fileName);
        File file = new File(expPath);
        boolean res = file.exists();
        if (res) {
            long xSize = file.length();
            // For example, a 100-byte file checked against an expected 120 gives false, and with
            // removeInvalid true that file is deleted. The result of the delete is ignored.
            res = xSize == fileSize;
            if (!res) {
                if (removeInvalid) file.delete();
            }
        }
        return res;
    }

    /**
     * @param fileName required name for the expansion file (not the file path)
     * @return full path to the expansion file
     */
    public static String getExpansionFilePath(Context ctx, String fileName) {
        return getObbDirPath(ctx)
                + File.separator
                + fileName;
    }

    /**
     * @param ctx
     * @return writeable storage location, the external if possible, the internal one otherwise
     */
    public static File getStorageDir(Context ctx) {
        String state = Environment.getExternalStorageState();
        File dir = null;
        // A null Context gives null. Otherwise the external files dir is used when storage is
        // mounted, and getExternalFilesDir may still return null, in which case the internal files
        // dir is used.
        if (ctx != null) {
            boolean mounted = Environment.MEDIA_MOUNTED.equals(state);
            if (mounted) {
                dir = ctx.getExternalFilesDir(null);
            }
            if (dir == null) {
                dir = ctx.getFilesDir();
            }
        }
        return dir;
    }

    /**
     * @param ctx
     * @return writeable storage location, the external if possible, the internal one otherwise
     */
    public static String getStoragePath(Context ctx) {
        File dir = getStorageDir(ctx);
        // A null directory, which only comes from a null Context, becomes an empty string instead
        // of an exception.
        return dir != null ? dir.getAbsolutePath() : "";
    }

    /**
     * @param ctx
     * @return return the cache dir path (external if possible, the internal one otherwise)
     */
    public static String getCacheDirPath(Context ctx) {
        String state = Environment.getExternalStorageState();
        // ctx must not be null here. The method falls back to the internal cache dir when external
        // storage is not mounted or has no cache dir.
        if (Environment.MEDIA_MOUNTED.equals(state) && ctx.getExternalCacheDir() != null) {
            return ctx.getExternalCacheDir().getAbsolutePath();
        }
        return ctx.getCacheDir().getAbsolutePath();
    }

    /**
     * @param ctx
     * @param isMainFile false for the patch file
     * @param versionCode
     * @return The expected expansion file name, taking in to account the given parameters
     */
    public static String buildExpansionFileName(Context ctx, boolean isMainFile, int versionCode) {
        // For example, the main file, version 42 and package p.q give main.42.p.q.obb; a patch
        // file starts with "patch." instead.
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(isMainFile ? "main." : "patch.");
        fileNameBuilder.append(versionCode);
        fileNameBuilder.append(".");
        fileNameBuilder.append(ctx.getPackageName());
        fileNameBuilder.append(".obb");
        return fileNameBuilder.toString();
    }

    /**
     * @param ctx
     * @return The full path to the obb files container
     */
    public static String getObbDirPath(Context ctx) {
        // From KitKat on, the Context's own obb dir is used. Before that, the path is built by
        // hand as <external storage>/Android/obb/<package>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ctx.getObbDir().toString();
        }
        else {
            StringBuilder expPathBuilder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator).append("Android")
                    .append(File.separator).append("obb")
                    .append(File.separator).append(ctx.getPackageName());
            return expPathBuilder.toString();
        }
    }

    public static String getVersionFilePath(){
        // This relative asset path is used by versionAssetExists. hasVersionFile instead looks for
        // a plain version.txt in the storage dir.
        return "expansion_file/version.txt";
    }

    public static boolean hasVersionFile(Context ctx){
        // Looks in getStoragePath, not in the assets. With an empty storage path this becomes the
        // relative "/version.txt".
        String expPath = getStoragePath(ctx).concat("/").concat("version.txt");
        File file = new File(expPath);
        return file.exists();
    }

    public static boolean versionAssetExists(Context ctx){
        return assetExists(ctx,getVersionFilePath());
    }

    /**
     * Reads the asset as UTF-8 and joins its lines with the line breaks removed, so "a\nb" becomes
     * "ab". Any IOException is logged and gives an empty string.
     */
    public static String readAsset(Context ctx, String file) {
        InputStreamReader inputstreamreader = null;
        BufferedReader bufferedreader = null;
        StringBuilder text = new StringBuilder();
        try {
            inputstreamreader = new InputStreamReader(ctx.getResources().getAssets().open(file), "UTF-8");
            bufferedreader = new BufferedReader(inputstreamreader);
            String line;
            while ((line = bufferedreader.readLine()) != null) {
                text.append(line);
            }

            return text.toString();
        } catch (IOException e) {
            Timber.e(e, "fileToString");
            return "";
        } finally {
            if (inputstreamreader != null) {
                try {
                    inputstreamreader.close();
                }catch(IOException ex) {
                    Timber.e(ex, "exception closing the reader");
                }
            }
            if (bufferedreader != null)try {
                bufferedreader.close();
            } catch (IOException e) {
                Timber.e(e, "fileToString");
            }
        }

    }

    public static void ensureDirectory(String path) {
        File rootDir = new File(path);
        // Does nothing when something already exists at the path, even if it is a file. The result
        // of mkdirs is ignored.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
    }

    /**
     * @param ctx
     * @return the version of the obb file current installed
     */
    public static int getInstalledExpansionVersion(Context ctx) {
        // -1 means no version has been recorded yet.
        int version = new SharedPrefs(ctx).getInt("EXPANSION_FILE_INSTALLED_VERSION", -1);
        Timber.e("AMC --> ApkFile:getInstalledExpansionVersion - %s", version);
        return version;
    }

    public static void setInstalledExpansionVersion(Context ctx, int version) {
        SharedPrefs prefs = new SharedPrefs(ctx);
        SharedPrefs.PrefsEditor editor = prefs.newEditor();
        // Uses the same key that getInstalledExpansionVersion reads.
        editor.putInt("EXPANSION_FILE_INSTALLED_VERSION", version);
        editor.apply();
    }

}
