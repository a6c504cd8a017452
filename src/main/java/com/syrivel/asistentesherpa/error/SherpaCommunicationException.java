package com.syrivel.asistentesherpa.error;

import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;

/**
 * SherpaException raised for communication failures. It can carry the error body the API sent
 * back.
 */
public class SherpaCommunicationException extends SherpaException {
	private ErrorResponseBean response;

	public SherpaCommunicationException(ResultCode code, String detailMessage) {
		super(code, detailMessage);
	}

	public SherpaCommunicationException(ResultCode code, String detailMessage, Throwable throwable) {
		super(code, detailMessage, throwable);
	}

	public ErrorResponseBean getResponse() {
		return response;
	}

	public void setErrorResponse(ErrorResponseBean response) {
		this.response = response;
	}
}
