/*
 * Provides a new DispatcherProvider, the TtsPlayer returned by its getInstance for the Context,
 * and a new SimpleExoPlayer built from the Context.
 */
package pa.sher.common.di;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import pa.sher.sherpavoice.playback.TtsPlayer;

public abstract class MiscModule {
	static DispatcherProvider provideDispatcherProvider() {
		return new DispatcherProvider();
	}

	static TtsPlayer provideVoiceEngine(Context context) {
		return TtsPlayer.getInstance(context);
	}

	static SimpleExoPlayer provideExoPlayerCore(Context c) {
		return new SimpleExoPlayer.Builder(c).build();
	}
}
