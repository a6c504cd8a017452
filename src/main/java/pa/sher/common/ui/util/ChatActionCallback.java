/*
 * Receives chat actions: lists of URLs, chat info, or a chosen dialog response together with its
 * type and URLs.
 */
package pa.sher.common.ui.util;

import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;

public interface ChatActionCallback {
    void onUrls(String... urls);

    @Deprecated
    void onChatInfo(ChatInfo info);

    void onResponseSelected(ChatInfo info, String type, RespuestaDialogo dialog, String... urls);
}
