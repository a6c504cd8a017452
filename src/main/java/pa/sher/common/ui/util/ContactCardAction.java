package pa.sher.common.ui.util;

class ContactCardAction extends ChatView.ChatResponseSink {
    final ChatView chat;

    ContactCardAction(ChatView chat) {
        chat.super();
        this.chat = chat;
    }

    @Override
    public void onUrls(String... urls) {
        // Only urls[0] is used; at least one url is required.
        chat.mostrarFichaContacto(urls[0]);
    }
}
