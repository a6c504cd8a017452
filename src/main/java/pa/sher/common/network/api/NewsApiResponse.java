/*
 * Public-field holder for one news item. It has no name annotations, so a mapper that binds by
 * field name needs JSON keys spelled exactly as these fields. Counts such as likeCount are
 * strings, not numbers.
 */
package pa.sher.common.network.api;

import java.util.List;

public class NewsApiResponse {

  public String clickURL;

  public String date;

  public String defaultImageUrl;

  public String dislikeCount;

  public String itemSubtitle;

  public String itemText;

  public String itemTitle;

  public String likeCount;

  public NewsSource newsSource;

  public String shareCount;

  public String source;

  public boolean trending;

  public String url;

  public String urlImage;

  public String urlSource;

  public String text;

  public String title;

  public String uuid;

  public List<String> topics;

}
