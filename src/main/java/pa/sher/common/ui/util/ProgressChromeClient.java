package pa.sher.common.ui.util;

import android.webkit.WebView;

import pa.sher.common.util.VideoPosterChromeClient;

class ProgressChromeClient extends VideoPosterChromeClient {
    final ChatView chat;

    ProgressChromeClient(ChatView chat) {
        super();
        this.chat = chat;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress reaches the host only while chat.loading is false.
        if (!chat.loading) {
            chat.host.onProgress(progress);
        }
    }
}
