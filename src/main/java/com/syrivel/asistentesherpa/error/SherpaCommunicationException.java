package com.syrivel.asistentesherpa.error;

/**
 * SherpaException raised for communication failures; adds nothing beyond the two parent
 * constructors.
 */
public class SherpaCommunicationException extends SherpaException {
	public SherpaCommunicationException(ResultCode code, String detailMessage) {
		super(code, detailMessage);
	}

	public SherpaCommunicationException(ResultCode code, String detailMessage, Throwable throwable) {
		super(code, detailMessage, throwable);
	}
}
