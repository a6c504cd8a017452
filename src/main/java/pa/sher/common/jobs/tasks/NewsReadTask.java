/*
 * Tells the server in the background that a news item was read. It posts the action, the news id
 * and the stored token to the proactive URL with the auth parameter on. The reply is discarded and
 * a communication failure is only logged, so callers get no result.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.Servers;
import pa.sher.common.util.SharedPrefs;

public class NewsReadTask extends ServerTask<Void, Void, Void> {
    private final Context context;
    private final String newsId;

    public NewsReadTask(String newsId, Context context) {
        super(context);
        this.newsId = newsId;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Map<String, String> map = new HashMap<>(2);
            map.put("action", "news_read");
            map.put("news_id", newsId);
            map.put("token", new SharedPrefs(context).getToken());
            request(Servers.getInstancia(context).getUrlProactive(), map, true);
        } catch (SherpaCommunicationException e) {
            Timber.e(e, "Error intentanco notificar lectura de noticia");
        }
        return null;
    }
}
