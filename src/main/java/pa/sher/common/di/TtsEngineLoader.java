package pa.sher.common.di;

import pa.sher.sherpavoice.tts.TtsEngine;

public abstract class TtsEngineLoader {
	// Loaded reflectively; null when the Nuance engine is not part of the build
	static TtsEngine loadTtsEngine() {
		// Failures other than the three caught, such as exceptions thrown by the constructor,
		// propagate to the caller.
		try {
			return (TtsEngine) Class.forName("pa.sher.sherpavoice.nuance.NuanceTTS").newInstance();
		} catch(ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			return null;
		}
	}
}
