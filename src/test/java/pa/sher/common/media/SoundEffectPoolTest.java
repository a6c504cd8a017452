/*
 * Checks that the sound pool wrapper plays a message sound only after the shadowed SoundPool
 * reports it loaded. It reaches the wrapper's private singleton and its pool by reflection.
 */
package pa.sher.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import pa.sher.common.R;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectPoolTest {

    /** The message sounds play once the system has loaded them; one asked for before that is skipped. */
    @Test
    public void messageSoundsPlayOnceLoaded() throws Exception {
        // The pool singleton outlives a test's Application: let this app build its own.
        Field instance = SoundEffectPool.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is private and static, so it needs setAccessible and a null receiver. Clearing
        // it makes getOrCreate build a new pool bound to this test's Application.
        instance.set(null, null);
        SoundEffectPool sounds = SoundEffectPool.getOrCreate(RuntimeEnvironment.getApplication());
        sounds.loadSounds();
        Field pool = SoundEffectPool.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        // The pool is private, so it is read by reflection. Wrapping it in Robolectric's shadow
        // lets the test report loads and count playbacks.
        ShadowSoundPool system = shadowOf((SoundPool) pool.get(sounds));

        sounds.playMessageIn();
        // No load has been reported yet, so this request plays nothing.
        assertFalse(system.wasResourcePlayed(R.raw.d));

        system.notifyResourceLoaded(R.raw.d, true);
        // Both resources are reported as loaded with success true, as the system's load callback
        // would report them.
        system.notifyResourceLoaded(R.raw.e, true);
        sounds.playMessageIn();
        sounds.playUserMessageIn();
        // Exactly one playback here shows the request made before loading was dropped, not queued
        // and replayed once the sound loaded.
        assertEquals(1, system.getResourcePlaybacks(R.raw.d).size());
        assertTrue(system.wasResourcePlayed(R.raw.e));
    }
}
