package pa.sher.sherpavoice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import pa.sher.sherpavoice.api.VoiceRecognizer;

/**
 * Base of the bound service that keeps wake-word detection on while the assistant screen is
 * shown. start/stop switch detection for the process.
 */
public abstract class HotwordServiceBase extends Service {

    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void start(VoiceRecognizer.Mode recognizerMode) {
        running = true;
    }

    public static void stop() {
        running = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        // Detection ends with the service.
        running = false;
        super.onDestroy();
    }
}
