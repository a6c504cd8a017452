/*
 * Jackson-mapped common item fields from the back end, all public and each bound to a JSON key of
 * the same name. Unlike the other mapped types here it has no @JsonIgnoreProperties, so whether
 * unknown keys fail depends on the ObjectMapper's configuration. Counts arrive as strings. When
 * absent, weight and important stay 0 and false, and the map and list stay null.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class BaseBackend {

  @JsonProperty("dislikeCount")
  public String dislikeCount;

  @JsonProperty("feedback")
  public String feedback;

  @JsonProperty("feedbackParams")
  public String feedbackParams;

  @JsonProperty("fallbackImage")
  public String fallbackImage;

  @JsonProperty("important")
  public boolean important;

  @JsonProperty("itemCategory")
  public String itemCategory;

  @JsonProperty("itemSubCategory")
  public String itemSubCategory;

  @JsonProperty("itemSubtitle")
  public String itemSubtitle;

  @JsonProperty("itemText")
  public String itemText;

  @JsonProperty("itemTitle")
  public String itemTitle;

  @JsonProperty("likeCount")
  public String likeCount;

  @JsonProperty("likeIdentifier")
  public String likeIdentifier;

  @JsonProperty("shareCount")
  public String shareCount;

  @JsonProperty("shareInfo")
  public String shareInfo;

  @JsonProperty("stringValues")
  public Map<String, String> stringValues;

  @JsonProperty("templateId")
  public String templateId;

  @JsonProperty("topicSet")
  public List<Integer> topicSet;

  @JsonProperty("uuid")
  public String uuid;

  @JsonProperty("weight")
  public int weight;

}
