/*
 * Pairs the audio stream returned by a text-to-speech conversion with the content length reported
 * for it.
 */
package com.syrivel.asistentesherpa.thirdparty.speak;

import java.io.DataInputStream;

public class AudioResponse {
	private final DataInputStream stream;
	private long length = 0;
	
	public AudioResponse(DataInputStream stream, long length){
		this.stream = stream;
		this.length = length;
	}

	public DataInputStream getStream() {
		return stream;
	}

}
