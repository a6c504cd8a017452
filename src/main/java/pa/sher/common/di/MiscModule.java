package pa.sher.common.di;

import android.content.Context;

import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.v0;

import pa.sher.sherpavoice.playback.TtsPlayer;

/**
 * Abstract with only static methods, so it is never instantiated. Each method runs anew on every
 * request.
 */
public abstract class MiscModule {
	static androidx.appcompat.app.o.a.a.a.b provideThemeHelper() {
		return new androidx.appcompat.app.o.a.a.a.a();
	}

	static TtsPlayer provideVoiceEngine(Context context) {
		return TtsPlayer.getInstance(context);
	}

	static v0 provideExoPlayerCore(Context c) {
		return a0.a(c);
	}
}
