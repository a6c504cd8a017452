package pa.sher.common.util;

import android.content.Context;

public final class ContentUtils {
  /**
   * There are three outcomes. With the marker present, the first article after it is returned with
   * tags stripped. Other markup, or the marker with no article after it, gives "". Plain text is
   * returned as is.
   */
  public static String extractArticle(String html) {
    if (html == null) {
      return "";
    }
    final String VLAB_TOKEN = "\"bocadillo\"";
    final String ARTICLE_OPEN_TOKEN = "<article>";
    final String ARTICLE_CLOSE_TOKEN = "</article>";
    String content;
    int tokenIndex = html.indexOf(VLAB_TOKEN);
    if (tokenIndex != -1) {
      // Expects <article> and </article> after the marker. If either is absent, this is markup
      // without an article and gives "".
      int firstArticleIndex = html.indexOf(ARTICLE_OPEN_TOKEN, tokenIndex);
      int lastArticleIndex = html.indexOf(ARTICLE_CLOSE_TOKEN, firstArticleIndex);
      if (firstArticleIndex == -1 || lastArticleIndex == -1) {
        return "";
      }
      content =
          html.substring(
              firstArticleIndex + ARTICLE_OPEN_TOKEN.length(), lastArticleIndex);
      content = TextUtil.stripTags(content);
    } else if (html.contains("<") || html.contains(">")) {
      content = "";
    } else {
      content = html;
    }
    return content;
  }

  /**
   * A pending notification flag is consumed. That call returns false even when force is set, and
   * later calls proceed normally. Voices default to enabled.
   */
  public static boolean shouldPlayVoices(Context context, boolean force) {
    final SharedPrefs sharedPrefs = new SharedPrefs(context);

    boolean notificationCancel = sharedPrefs.getBoolean("FROM_NOTIFICATION", false);
    if (notificationCancel) {
      final SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
      editor.remove("FROM_NOTIFICATION");
      editor.apply();
      return false;
    }

    return force || sharedPrefs.getBoolean("VOICES_ENABLE", true);
  }

}
