/*
 * Chrome client that forwards WebView page-load progress to the chat's host callbacks.
 */
package pa.sher.common.ui.util;

import android.webkit.WebView;

import pa.sher.common.util.VideoPosterChromeClient;

class ProgressChromeClient extends VideoPosterChromeClient {
    final ChatWebController chat;

    ProgressChromeClient(ChatWebController chat) {
        super();
        this.chat = chat;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress reaches the host only while chat.progressOnLoad is false.
        if (!chat.progressOnLoad) {
            // Passes the WebView's 0-100 progress value on unchanged.
            chat.callbacks.onProgress(progress);
        }
    }
}
