package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class NewsBackend {
  
  //información acerca del origen de la noticia
  @JsonProperty("fuente")
  private String fuente;
  
  //url de la fuente de la noticia (media)
  @JsonProperty("urlFuente")
  private String urlFuente;
  
  //titulo de la noticia
  @JsonProperty("titulo")
  private String titulo;
  
  //texto
  @JsonProperty("texto")
  private String texto;
  
  //fecha en la que fue publicada
  @JsonProperty("fecha")
  private String fecha;
  
  //url a la imagen
  @JsonProperty("urlImage")
  private String urlImage;
  
  //ancho de la imagen del resumen
  @JsonProperty("imageWidth")
  private int imageWidth;
  
  //alto de la imagen del resumen
  @JsonProperty("imageHeight")
  private int imageHeight;
  
  //url original del articulo
  @JsonProperty("url")
  private String url;
  
  //etiquetas de tipo de noticia
  @JsonProperty("tags")
  private final List<String> tags = new ArrayList<String>();

  /**
   * Boxed Long, so it stays null when absent, unlike timestamp and defaultImageType, which read 0.
   */
  @JsonProperty("idNoticia")
  private Long idNoticia;
  
  @JsonProperty("timestamp")
  private long timestamp;
  
  @JsonProperty("defaultImageType")
  private int defaultImageType;
  
  @JsonProperty("defaultImageUrl")
  private String defaultImageUrl;
  
  @JsonProperty("clickURL")
  private String clickURL;

  public String getClickURL() {
	return clickURL;
}

public int getDefaultImageType() {
	return defaultImageType;
}

public String getDefaultImageUrl() {
	return defaultImageUrl;
}

public String getFecha() {
    return fecha;
  }

  public String getFuente() {
    return fuente;
  }

  public Long getIdNoticia() {
    return idNoticia;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  /**
   * The list is final and never null; every caller gets the same instance.
   */
  public List<String> getTags() {
    return tags;
  }

  public String getTexto() {
    return texto;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getTitulo() {
    return titulo;
  }

  public String getUrl() {
    return url;
  }

  public String getUrlFuente() {
    return urlFuente;
  }

  public String getUrlImage() {
    return urlImage;
  }

 
}
