// Stand-in for the Twitter OAuth helper (com.twitter.android, sugree's twitter-android-sdk; not served):
// an error reported by Twitter.
package com.twitter.android;

public class TwitterError extends Throwable {
    public TwitterError(String message) {
        super(message);
    }
}
