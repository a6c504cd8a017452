/*
 * Passes a map request's destination and transport type to the chat callback, and does nothing
 * when the map info is absent or either value is empty.
 */
package pa.sher.common.actions;

import android.text.TextUtils;

import pa.sher.common.network.model.MapInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;

/**
 * Does the map action
 */
public final class MapAction {

    public static void openMap(final ChatActionCallback chatActionCallback, final RespuestaDialogo dialogo) {
        final MapInfo mapInfo = dialogo.getMapInfo();
        if (mapInfo == null) {
            return;
        }

        final String destino = mapInfo.getDestino();
        final String tipoTransporte = mapInfo.getTipoTransporte();

        // Both values are required; a destination without a transport type is dropped silently.
        if (!TextUtils.isEmpty(destino) && !TextUtils.isEmpty(tipoTransporte)) {
            chatActionCallback.onUrls(destino, tipoTransporte);
        }
    }

}
