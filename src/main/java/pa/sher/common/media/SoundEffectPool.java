/*
 * Plays short sound effects from a process-wide SoundPool singleton. getOrCreate() must run first
 * to build the instance from the application context. loadSounds() then builds the pool and queues
 * every effect for loading, and a load listener marks each entry playable once its sample
 * finishes. The public play methods play an effect only if it is loaded, remembering the stream id
 * so stopSound() can stop the latest one. A play or stop call before loadSounds() throws.
 */
package pa.sher.common.media;

import pa.sher.common.R;
import timber.log.Timber;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;


public final class SoundEffectPool {
    /**
     * Created by createInstance under the class lock; getInstance() throws until then.
     */
    private static SoundEffectPool instance;
    private final Context context;
    private SoundPool soundPool;
    /**
     * Maps each effect to its pool sample id and load flag; filled by loadSounds(), and the load
     * listener reads it under a lock on the map.
     */
    private final  Map<SoundEffect, SoundEntry> soundMap = new HashMap<>();
    /**
     * Stream id of the most recent play. 0 means none, and SoundPool also returns 0 when a play
     * fails, so stopSound() skips it.
     */
    private int lastStreamId = 0;

    private SoundEffectPool(Context context) {
        this.context = context;
    }

    /**
     * The second null check under the class lock keeps concurrent first calls from creating two
     * instances. The application context is stored, so the singleton does not hold a shorter-lived
     * context.
     */
    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new SoundEffectPool(context.getApplicationContext());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // At most five streams play at the same time.
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(audioAttributes)
                .build();
    }

    private void createLegacySoundPool() {
        this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    private void initSoundPool() {
        // The builder API exists only from Lollipop on, so older devices use the constructor with
        // the same five-stream limit on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createSoundPool();
        } else {
            createLegacySoundPool();
        }
    }

    /**
     * Never creates the instance; getOrCreate() must have run at least once.
     */
    public static SoundEffectPool getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("SherpaSoundPool instance not initialized");
        } else {
            return instance;
        }
    }

    private void playSound(SoundEffect sound) {
        playSoundWithLoop(sound, 0);
    }

    /**
     * loop 0 plays once and -1 repeats until stopped. An effect missing from the map leaves
     * lastStreamId as it was, while a known but unloaded effect resets it to 0, so a later
     * stopSound() does nothing. Volume 0.99 applies to both channels, at priority 1 and normal
     * rate.
     */
    private void playSoundWithLoop(SoundEffect sound, int loop) {
        if (soundPool == null) {
            throw new IllegalArgumentException("SherpaSoundPool instance not initialized");
        }

        if(soundMap.containsKey(sound)) {
            SoundEntry soundEntry = soundMap.get(sound);

            if (soundEntry.loaded) {
                float volume = 0.99f;
                lastStreamId = soundPool.play(soundEntry.soundId, volume, volume, 1, loop, 1.0f);
            } else {
                lastStreamId = 0;
            }
        }
    }

    /**
     * Checks the context before creating anything; later calls return the existing instance and
     * ignore their context.
     */
    public static SoundEffectPool getOrCreate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a SherpaSoundPool on a null Context");
        } else {
            if (instance == null) {
                createInstance(context);
            }
            return instance;
        }
    }

    public void loadSounds() {
        // Each call builds a new pool and reloads every effect, replacing the map entries with new
        // sample ids.
        initSoundPool();

        if (soundPool != null) {
            // The listener is set before any load. It matches entries by sample id: status 0 marks
            // the entry loaded, and any other status leaves it unplayable.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            synchronized (soundMap) {
                        for (SoundEntry soundEntry : soundMap.values()) {
                            if (soundEntry.soundId == sampleId) {
                                soundEntry.loaded = status == 0;
                            }
                        }
                    }
                }
            });

            // load() returns the sample id at once and loading completes later, so each entry
            // starts as not loaded.
            soundMap.put(SoundEffect.POP, new SoundEntry(soundPool.load(context, R.raw.s, 1)));
            soundMap.put(SoundEffect.ONBOARDING_MESSAGE_IN, new SoundEntry(soundPool.load(context, R.raw.d, 1)));
            soundMap.put(SoundEffect.ONBOARDING_USER_MESSAGE_IN, new SoundEntry(soundPool.load(context, R.raw.e, 1)));
            soundMap.put(SoundEffect.ONBOARDING_ITEM_CLICK, new SoundEntry(soundPool.load(context, R.raw.f, 1)));
            soundMap.put(SoundEffect.ONBOARDING_SURVEY_OPTION_SELECTED, new SoundEntry(soundPool.load(context, R.raw.g, 1)));
            soundMap.put(SoundEffect.ONBOARDING_WAIT_HEADPHONES, new SoundEntry(soundPool.load(context, R.raw.h, 1)));
            soundMap.put(SoundEffect.ONBOARDING_WAIT_HEADPHONES_AMBIENT, new SoundEntry(soundPool.load(context, R.raw.i, 1)));
            soundMap.put(SoundEffect.TUTORIAL_TODAY_CIRCLE_CREATION, new SoundEntry(soundPool.load(context, R.raw.m, 1)));
            soundMap.put(SoundEffect.TUTORIAL_AMBIENT_SOUND, new SoundEntry(soundPool.load(context, R.raw.k, 1)));
            soundMap.put(SoundEffect.TUTORIAL_CATEGORIES_CHANGE, new SoundEntry(soundPool.load(context, R.raw.q, 1)));
            soundMap.put(SoundEffect.TUTORIAL_CATEGORIES_IN, new SoundEntry(soundPool.load(context, R.raw.n, 1)));
            soundMap.put(SoundEffect.TUTORIAL_CATEGORIES_OUT, new SoundEntry(soundPool.load(context, R.raw.o, 1)));
            soundMap.put(SoundEffect.TUTORIAL_CIRCLE_CLOSE, new SoundEntry(soundPool.load(context, R.raw.l, 1)));
            soundMap.put(SoundEffect.TUTORIAL_CIRCLE_CREATION, new SoundEntry(soundPool.load(context, R.raw.j, 1)));
            soundMap.put(SoundEffect.TUTORIAL_SAME_CATEGORY_CHANGE, new SoundEntry(soundPool.load(context, R.raw.r, 1)));
            soundMap.put(SoundEffect.TUTORIAL_SPEECH_IN, new SoundEntry(soundPool.load(context, R.raw.p, 1)));

            soundMap.put(SoundEffect.CLICK, new SoundEntry(soundPool.load(context, R.raw.b, 1)));

        } else {
            Timber.e("SherpaSoundPool:init - Error getting SoundPool");
        }

    }

    public void playItemClick() {
        playSound(SoundEffect.ONBOARDING_ITEM_CLICK);
    }

    public void playMessageIn() {
        playSound(SoundEffect.ONBOARDING_MESSAGE_IN);
    }

    public void playSurveySelected() {
        playSound(SoundEffect.ONBOARDING_SURVEY_OPTION_SELECTED);
    }

    public void playUserMessageIn() {
        playSound(SoundEffect.ONBOARDING_USER_MESSAGE_IN);
    }

    public void playWaitHeadphones() {
        playSound(SoundEffect.ONBOARDING_WAIT_HEADPHONES);
    }

    public void playWaitHeadphonesAmbient() {
        // Loops until stopSound() is called, as long as no other effect plays in between, because
        // that replaces lastStreamId.
        playSoundWithLoop(SoundEffect.ONBOARDING_WAIT_HEADPHONES_AMBIENT, -1);
    }

    /**
     * Stops only the most recent stream, while earlier ones keep playing; throws if loadSounds()
     * never ran.
     */
    public void stopSound(){
        if (soundPool == null) {
            throw new IllegalArgumentException("SherpaSoundPool instance not initialized");
        }

        if(lastStreamId!=0){
            soundPool.stop(lastStreamId);
        }

    }

    public enum SoundEffect {
        POP,
        ONBOARDING_MESSAGE_IN,
        ONBOARDING_USER_MESSAGE_IN,
        ONBOARDING_ITEM_CLICK,
        ONBOARDING_SURVEY_OPTION_SELECTED,
        ONBOARDING_WAIT_HEADPHONES,
        ONBOARDING_WAIT_HEADPHONES_AMBIENT,

        TUTORIAL_CIRCLE_CREATION,
        TUTORIAL_AMBIENT_SOUND,
        TUTORIAL_CATEGORIES_CHANGE,
        TUTORIAL_CATEGORIES_IN,
        TUTORIAL_CATEGORIES_OUT,
        TUTORIAL_CIRCLE_CLOSE,
        TUTORIAL_TODAY_CIRCLE_CREATION,
        TUTORIAL_SAME_CATEGORY_CHANGE,
        TUTORIAL_SPEECH_IN,

        CLICK
    }

    /**
     * soundId is fixed when the load is queued, and loaded changes once the pool reports the
     * sample's load result.
     */
    private class SoundEntry {

        public boolean loaded;
        public int soundId;

        SoundEntry(int p_soundId) {
            this.soundId = p_soundId;
            this.loaded = false;
        }
    }
}
