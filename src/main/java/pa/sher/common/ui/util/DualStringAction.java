/*
 * Chat response sink that opens navigation with the first two URLs; callers must pass at least
 * two.
 */
package pa.sher.common.ui.util;

class DualStringAction extends ChatWebController.ChatResponseSink {
    final ChatWebController chat;

    DualStringAction(ChatWebController chat) {
        chat.super();
        this.chat = chat;
    }

    @Override
    public void onUrls(String... urls) {
        chat.openNavigation(urls[0], urls[1]);
    }
}
