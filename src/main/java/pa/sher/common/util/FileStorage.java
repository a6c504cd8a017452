/*
 * Reads and writes whole text files in the app's private storage through the Context file API.
 * Read and write failures are logged with Timber and reported to the caller as an empty string or
 * `false` instead of being thrown.
 */
package pa.sher.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import timber.log.Timber;

public class FileStorage {

    /**
     * Lines are joined without separators, so a file holding "a\nb" reads back as "ab".
     */
    @Deprecated
    public static String readFile(Context pContext, String pName) {

        FileInputStream fis = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder builtString = new StringBuilder();

        try {
            fis = pContext.openFileInput(pName);
            inputStreamReader = new InputStreamReader(fis);
            reader = new BufferedReader(inputStreamReader);
            String readString = reader.readLine();
            while (readString != null) {
                builtString.append(readString);
                readString = reader.readLine();
            }
        }catch (FileNotFoundException fileNotFound) {
            // A missing file also yields "", so callers cannot tell it apart from an empty file or
            // a read error.
            return "";
        }catch (IOException ioException) {
            Timber.e(ioException, "LogFile (log): ");
            return "";
        }finally{
            // Closing either reader also closes the underlying FileInputStream.
            if(inputStreamReader!=null){
                try {
                    inputStreamReader.close();
                } catch (IOException ex) {
                    Timber.e(ex, "Exception closing reader");
                }
            }
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException ex) {
                    Timber.e(ex, "LogFile (log): ");
                }
            }
        }

        return builtString.toString();
    }

    /**
     * Write data to a private app file
     *
     * @param pContext Activity/Application context
     * @param pName The name of the file
     * @param pFileContent The content of the file to write
     * @return True if successful, false otherwise
     * */
    @Deprecated
    public static boolean writeFile(final Context pContext, String pName, String pFileContent) {

        // MODE_PRIVATE replaces any existing file of that name. Try-with-resources closes the
        // stream even when the write fails.
        try (FileOutputStream out = pContext.openFileOutput(pName, Context.MODE_PRIVATE)) {
            // The string is encoded with the platform's default charset.
            out.write(pFileContent.getBytes());
            out.flush();
        } catch (IOException ioException) {
            Timber.e(ioException, "LogFile (log): ");
            return false;
        }

        // True is returned only when the write, the flush and the close all succeeded.
        return true;
    }

}
