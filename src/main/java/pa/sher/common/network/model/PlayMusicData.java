/*
 * Describes a music track to play: its address, title, artist, duration text, image address and an
 * optional start offset. The fields take JSON names through Gson, while fromBundle and toBundle
 * copy them to and from an Android Bundle under their own, partly different, keys.
 */
package pa.sher.common.network.model;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

public class PlayMusicData {

  @SerializedName("url")
  private String url;
  @SerializedName("title")
  private String title;
  @SerializedName("artist")
  private String artist;
  @SerializedName("duration")
  private String duration;
  /**
   * The JSON key is "image_url", but the Bundle methods use "imageUrl", so the two formats do not
   * share key names.
   */
  @SerializedName("image_url")
  private String imageUrl;
  @SerializedName("start_at")
  private Long startAt;


  /**
   * A null bundle gives an object with every field null instead of an exception.
   */
  public static PlayMusicData fromBundle(Bundle bundle) {

    PlayMusicData playMusicData = new PlayMusicData();
    if (bundle != null) {
      playMusicData.url = bundle.getString("url");
      playMusicData.title = bundle.getString("title");
      playMusicData.artist = bundle.getString("artist");
      playMusicData.duration = bundle.getString("duration");
      playMusicData.imageUrl = bundle.getString("imageUrl");
      // Bundle.getLong returns 0 for a missing key, so a bundle from toBundle with no start offset
      // comes back with startAt set to 0, not null.
      playMusicData.startAt = bundle.getLong("startAt");
    }
    return playMusicData;

  }

  public String getArtist() {
    return artist;
  }

  public String getDuration() {
    return duration;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public Long getStartAt() {
    return startAt;
  }

  /**
   * Unboxes safely: a null start offset reads as 0.
   */
  public long getStartAtOrZero() {
    return startAt != null ? startAt : 0;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setStartAt(Long startAt) {
    this.startAt = startAt;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("title", title);
    bundle.putString("artist", artist);
    bundle.putString("duration", duration);
    bundle.putString("imageUrl", imageUrl);
    // The start offset is written only when it is set; with startAt null the bundle has no
    // "startAt" key, and fromBundle then reads it as 0.
    if (startAt != null) {
      bundle.putLong("startAt", startAt);
    }

    return bundle;

  }
}
