/*
 * Chat response sink that shows the contact card for the first URL; callers must pass at least one
 * URL.
 */
package pa.sher.common.ui.util;

class ContactCardAction extends ChatWebController.ChatResponseSink {
    final ChatWebController chat;

    ContactCardAction(ChatWebController chat) {
        chat.super();
        this.chat = chat;
    }

    @Override
    public void onUrls(String... urls) {
        chat.mostrarFichaContacto(urls[0]);
    }
}
