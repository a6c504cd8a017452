/*
 * Checked exception tagged with a ResultCode, optionally wrapping a cause that toString appends
 * after the standard description.
 */
package com.syrivel.asistentesherpa.error;

public class SherpaException extends Exception {

	private final ResultCode	code;
	
	private Throwable cause;

	public SherpaException(ResultCode code, String detailMessage) {
		super(detailMessage);
		this.code = code;
	}

	public SherpaException(ResultCode code, String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		cause = throwable;
		this.code = code;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(100);
		builder.append(super.toString());
		// The cause is set only by the three-argument constructor. For example, a wrapped
		// IOException yields "<super text>- Caused by...java.io.IOException: ...".
		if (cause != null) {
			builder.append("- Caused by...");
			builder.append(cause.toString());
		}
		return builder.toString();
	}
}
