/*
 * Chat response sink that passes the first received URL to irNavigation and does nothing when no
 * URL arrives.
 */
package pa.sher.common.ui.util;

class NavigationAction extends ChatWebController.ChatResponseSink {
    final ChatWebController chat;

    NavigationAction(ChatWebController chat) {
        chat.super();
        this.chat = chat;
    }

    @Override
    public void onUrls(String... urls) {
        if (urls.length > 0) {
            chat.irNavigation(urls[0]);
        }
    }
}
