// Stand-in for the Twitter OAuth helper (com.twitter.android, sugree's twitter-android-sdk; not served):
// an error of the sign-in dialog.
package com.twitter.android;

public class DialogError extends Throwable {
    private final int mErrorCode;
    private final String mFailingUrl;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        mErrorCode = errorCode;
        mFailingUrl = failingUrl;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getFailingUrl() {
        return mFailingUrl;
    }
}
