/*
 * Chat response sink that hands the first received URL to the chat's llamarContacto and does
 * nothing when no URL arrives.
 */
package pa.sher.common.ui.util;

class CallContactAction extends ChatWebController.ChatResponseSink {
    final ChatWebController chat;

    CallContactAction(ChatWebController chat) {
        chat.super();
        this.chat = chat;
    }

    @Override
    public void onUrls(String... urls) {
        if (urls.length > 0) {
            chat.llamarContacto(urls[0]);
        }
    }
}
