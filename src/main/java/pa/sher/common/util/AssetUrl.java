package pa.sher.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import timber.log.Timber;

/**
 * Parses {@code shpasset://} URLs into an asset path and an optional alternative URL.
 */
public class AssetUrl {

    private String assetPath;
    private String alternativeUrl;

    public static AssetUrl parse(final String urlStr) {
        if (urlStr == null || !urlStr.startsWith("shpasset://")) {
            return null;
        }
        AssetUrl asset = new AssetUrl();
        // Eleven is the length of the scheme prefix. The rest is split on "|" into the path first
        // and then any options.
        String assetUrl = urlStr.substring(11);
        String[] urlParts = assetUrl.split("\\|");
        asset.assetPath = urlParts[0].toString();
        // Options are walked from last to first, so the earliest url= option is assigned last and
        // wins. For example, "a.png|url=x%20y" gives path a.png and alternative "x y".
        for (int i = urlParts.length - 1; i >= 1; i--) {
            String opt = urlParts[i].toString();
            if (opt.startsWith("url=")) {
                try {
                    asset.alternativeUrl = URLDecoder.decode(opt.substring(4), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e, "Exception parsing alternative url:" + assetUrl);
                }
            }
        }
        return asset;
    }

    public String getAlternativeUrl() {
        return alternativeUrl;
    }

    public String getAssetPath() {
        return assetPath;
    }

}
