/*
 * Turns text into an MP3 file by sending it to the iSpeech service through ISpeechClient and
 * copying the returned audio stream into the given file. The voice comes from the user's
 * preferences: the app language selects Spanish or English defaults, and the ASR language code is
 * looked up as a country key in a fixed voice table. synthesizeToFile reports success as a boolean
 * instead of throwing.
 */
package com.syrivel.asistentesherpa.speech;

import android.content.Context;

import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.thirdparty.speak.AudioResponse;
import com.syrivel.asistentesherpa.thirdparty.speak.ISpeechClient;
import com.syrivel.asistentesherpa.util.tts2.TtsEngine;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

public class ISpeechTts extends TtsEngine {

    private static final String API_KEY = "YOUR_ISPEECH_API_KEY";

    private final Context context;

    /**
     * Country code to voice name, built once when the class loads.
     */
    private static final Map<String, String> VOICE_BY_COUNTRY = buildVoiceByCountry();

    private static Map<String, String> buildVoiceByCountry() {
        Map<String, String> result = new HashMap<>();
        result.put("ES", "eurspanishfemale");
        result.put("MX", "usspanishfemale");
        result.put("CL", "eurspanishfemale");
        result.put("CO", "eurspanishfemale");
        result.put("AR", "eurspanishfemale");
        result.put("UY", "eurspanishfemale");
        result.put("PE", "eurspanishfemale");
        result.put("VE", "eurspanishfemale");
        result.put("US", "usenglishfemale");
        result.put("GB", "ukenglishfemale");
        result.put("CA", "caenglishfemale");
        result.put("AU", "auenglishfemale");
        result.put("IE", "ukenglishfemale");
        result.put("GS", "ukenglishfemale");
        result.put("ZA", "usenglishfemale");
        return result;
    }

    public ISpeechTts(Context context) {
        super();
        this.context = context;
    }

	@Override
	public boolean synthesizeToFile(String text, File result) {
		DataInputStream is = null;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(result);
			// Each call sets format, voice, distribution, a 22050 Hz sample rate and device type
			// before converting.
			ISpeechClient client = ISpeechClient.getInstance(API_KEY, true);
			client.addParam("format", "mp3");
			client.addParam("voice", getVoiceName());
			client.addParam("distributed", "1");
			client.addParam("frequency", "22050");
			client.addParam("deviceType", "android");

			// el texto de un solo carácter se envía precedido de un espacio
			String textToSayChecked = text;
			if (textToSayChecked.length() == 1) {
				textToSayChecked = " " + textToSayChecked;
			}

			AudioResponse ar = client.convert(textToSayChecked);
			try {
				is = ar.getStream();
				byte[] buf = new byte[2048];
				int i = 0;
				// Copies in 2048-byte chunks until read returns -1 at end of stream.
				while ((i = is.read(buf)) > -1) {
					out.write(buf, 0, i);
				}
			} finally {
				if (is != null) {
				    is.close();
                }
			}
		} catch (InterruptedIOException e) {
			SherpaLog.debug("Exception dumping text", e);
			// Clears the thread's interrupt flag, then reports failure.
			Thread.interrupted();
			return false;
		} catch (Exception e) {
			SherpaLog.logError("[ActConversacion.AsyncSpeak]", e);
			return false;
		} finally {
			// The output stream is closed on every path, success or failure.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					SherpaLog.logError("[ActConversacion.AsyncSpeak]", e);
				}
			}
		}
        return true;
	}

    private String getVoiceName()
    {
        UserPreferences preferences = new UserPreferences(context);
        String result;

        // For example, language "es" with ASR "MX" gives usspanishfemale, and an ASR code not in
        // the table gives eurspanishfemale; any language other than es or en gets usenglishfemale.
        if (preferences.getLanguage().equalsIgnoreCase("es"))
            if (VOICE_BY_COUNTRY.containsKey(preferences.getAsrLanguage()))
                result = VOICE_BY_COUNTRY.get(preferences.getAsrLanguage());
            else
                result = "eurspanishfemale";
        else if (preferences.getLanguage().equalsIgnoreCase("en"))
            if (VOICE_BY_COUNTRY.containsKey(preferences.getAsrLanguage()))
                result = VOICE_BY_COUNTRY.get(preferences.getAsrLanguage());
            else
                result = "usenglishfemale";
        else
            result = "usenglishfemale";
        return result;
    }
}
