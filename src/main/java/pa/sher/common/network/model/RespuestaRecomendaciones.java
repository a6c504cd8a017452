/*
 * Maps a server reply of recommendations by content type with Jackson: music events, one survey,
 * news, restaurants, horoscopes, tourist points and videos, plus an error block. Each list is null
 * when its key is missing. A set of topic numbers sits beside these values and starts out empty.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import com.syrivel.core.sherpabeans.videos.modelo.Video;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaRecomendaciones {

  @JsonProperty("musica")
  private List<EventoBackend> musica;
  /**
   * No setter exists; Jackson writes this private field directly because of the annotation. The
   * same holds for the restaurant, tourist point and video lists.
   */
  @JsonProperty("encuesta")
  private SurveyBackend encuesta;
  
  @JsonProperty("news")
  private List<NewsBackend> news;

  @JsonProperty("establecimientosGastronomicos")
  private List<RestaurantsBackend> establecimientosGastronomicos;

  @JsonProperty("horoscopeList")
  private List<HoroscopeBackend> horoscopeList;

  /**
   * The JSON key is "sitiosTuristicos", while the Java name is touristPoints.
   */
  @JsonProperty("sitiosTuristicos")
  private List<TouristPointBackend> touristPoints;

  @JsonProperty("videos")
  private List<Video> videos;

  @JsonProperty("error")
  private ErrorJson error;

  /**
   * Has no JSON annotation. It starts empty, and getTopicSet returns this same set, so callers add
   * or remove topics on it directly.
   */
  private Set<Integer> topicSet = new HashSet<>();

  public SurveyBackend getEncuesta() {
    return encuesta;
  }

  public ErrorJson getError() {
    return error;
  }

  public List<RestaurantsBackend> getEstablecimientosGastronomicos() {
    return establecimientosGastronomicos;
  }

  public List<HoroscopeBackend> getHoroscopeList() {
    return horoscopeList;
  }

  public List<EventoBackend> getMusica() {
    return musica;
  }

  public List<NewsBackend> getNews() {
    return news;
  }

  public Set<Integer> getTopicSet() {
    return topicSet;
  }

  public List<TouristPointBackend> getTouristPoints() {
    return touristPoints;
  }

  public List<Video> getVideos() {
    return videos;
  }

  public void setError(ErrorJson error) {
    this.error = error;
  }

  public void setHoroscopeList(List<HoroscopeBackend> horoscopeList) {
    this.horoscopeList = horoscopeList;
  }

  public void setMusica(List<EventoBackend> musica) {
    this.musica = musica;
  }

  public void setNews(List<NewsBackend> news) {
    this.news = news;
  }
}
