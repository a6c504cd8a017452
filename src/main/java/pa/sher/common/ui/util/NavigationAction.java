package pa.sher.common.ui.util;

class NavigationAction extends ChatView.ChatResponseSink {
    final ChatView chat;

    NavigationAction(ChatView chat) {
        chat.super();
        this.chat = chat;
    }

    @Override
    public void onUrls(String... urls) {
        // An empty call is ignored; urls after the first are dropped.
        if (urls.length > 0) {
            chat.irNavigation(urls[0]);
        }
    }
}
