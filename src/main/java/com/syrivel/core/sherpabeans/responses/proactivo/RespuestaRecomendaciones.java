/*
 * Aggregates several kinds of recommendation content in one response: concerts, gastronomic
 * establishments, tourist sites, quotes, news, songs, horoscopes, jokes, videos and a single
 * survey. The constructor starts every collection empty and leaves encuesta null. The single-item
 * and bulk add methods append to the matching list, recreating it first if a setter stored null,
 * while the setters replace lists outright. getOperableItemsResponse concatenates the nine
 * collections into one OperableItem list, so each element type must fit OperableItem and
 * HoroscopeList2 must be a collection of such elements.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.conciertos.modelo.ConcertSherpa;
import com.syrivel.core.sherpabeans.establecimientos.modelo.EstablecimientoSherpaBeanString;
import com.syrivel.core.sherpabeans.finances.Quotes;
import com.syrivel.core.sherpabeans.horoscope.modelo.HoroscopeList2;
import com.syrivel.core.sherpabeans.musica.modelo.Cancion;
import com.syrivel.core.sherpabeans.noticias.modelo.Noticia;
import com.syrivel.core.sherpabeans.responses.dialogo.RespuestaSherpa;
import com.syrivel.core.sherpabeans.survey.EncuestaUsuarioIO;
import com.syrivel.core.sherpabeans.turismo.modelo.SitioTuristicoString;
import com.syrivel.core.sherpabeans.videos.modelo.Video;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaRecomendaciones extends OperableResponse {

    private List<ConcertSherpa> musica;
    private List<EstablecimientoSherpaBeanString> establecimientosGastronomicos;
    private List<SitioTuristicoString> sitiosTuristicos;
    private List<Quotes> companies;
    private List<Noticia> news;
    private EncuestaUsuarioIO encuesta;
    private List<Cancion> playList;
    private HoroscopeList2 horoscopeList;
    private List<RespuestaSherpa> jokes;
    private List<Video> videos;

    /**
     * Every list field starts as an empty list and horoscopeList as a new HoroscopeList2, so
     * getOperableItemsResponse works on a fresh instance; the capacity of 20 for musica affects
     * allocation only.
     */
    public RespuestaRecomendaciones() {
        super();
        musica = new ArrayList<>(20);
        establecimientosGastronomicos = new ArrayList<>();
        sitiosTuristicos = new ArrayList<>();
        companies = new ArrayList<>();
        news = new ArrayList<>();
        // The survey is optional and stays null until setEncuesta is called; it never enters the
        // operable items list.
        encuesta = null;
        playList = new ArrayList<>();
        horoscopeList = new HoroscopeList2();
        jokes = new ArrayList<>();
        videos = new ArrayList<>();
    }

    /**
     * Appends all given items in order and keeps the existing ones; a null argument makes addAll
     * throw NullPointerException.
     */
    public void addAllEstablecimientosGastronomicos(List<EstablecimientoSherpaBeanString> lista) {
        // Guards against an earlier setEstablecimientosGastronomicos(null); every add method in
        // this class repeats the same null check for its own list.
        if (establecimientosGastronomicos == null) {
            establecimientosGastronomicos = new ArrayList<>();
        }
        establecimientosGastronomicos.addAll(lista);
    }

    public void addAllEventosMusica(List<ConcertSherpa> eventos) {
        if (musica == null) {
            musica = new ArrayList<>();
        }
        musica.addAll(eventos);
    }

    public void addAllNews(Collection<Noticia> news) {
        if (this.news == null) {
            this.news = new ArrayList<>();
        }
        this.news.addAll(news);
    }

    public void addAllSitiosTuristicos(List<SitioTuristicoString> lista) {
        if (sitiosTuristicos == null) {
            sitiosTuristicos = new ArrayList<>();
        }
        sitiosTuristicos.addAll(lista);
    }

    public void addEstablecimientoGastronomicos(EstablecimientoSherpaBeanString est) {
        if (establecimientosGastronomicos == null) {
            establecimientosGastronomicos = new ArrayList<>();
        }
        establecimientosGastronomicos.add(est);
    }

    public void addEventoMusica(ConcertSherpa evento) {
        if (musica == null) {
            musica = new ArrayList<>();
        }
        musica.add(evento);
    }

    public void addNew(Noticia news) {
        if (this.news == null) {
            this.news = new ArrayList<>();
        }
        this.news.add(news);
    }

    public void addSitioTuristico(SitioTuristicoString sitio) {
        if (sitiosTuristicos == null) {
            sitiosTuristicos = new ArrayList<>();
        }
        sitiosTuristicos.add(sitio);
    }

    /**
     * @return the companies
     */
    public List<Quotes> getCompanies() {
        return companies;
    }

    /**
     * @return the encuesta
     */
    public EncuestaUsuarioIO getEncuesta() {
        return encuesta;
    }

    /**
     * @return the establecimientosGastronomicos
     */
    public List<EstablecimientoSherpaBeanString> getEstablecimientosGastronomicos() {
        return establecimientosGastronomicos;
    }

    /**
     * @return the horoscopeList
     */
    public HoroscopeList2 getHoroscopeList() {
        return horoscopeList;
    }

    /**
     * @return the jokes
     */
    public List<RespuestaSherpa> getJokes() {
        return jokes;
    }

    /**
     * @return the eventosMusica
     */
    public List<ConcertSherpa> getMusica() {
        return musica;
    }

    /**
     * @return the news
     */
    public List<Noticia> getNews() {
        return news;
    }

    /**
     * Concatenates in a fixed order (concerts, establishments, tourist sites, quotes, news, songs,
     * horoscopes, jokes, videos), so positions follow that order; for example, two concerts and
     * one news item, with the other collections empty, put the news item at index 2. Encuesta is
     * left out.
     */
    @Override
    public List<OperableItem> getOperableItemsResponse() {
        List<OperableItem> listaResponse = new ArrayList<>();
        // Reads through the getters with no null check, so any collection a setter set to null
        // makes this method throw NullPointerException; only the four list kinds that have add
        // methods get a missing list recreated.
        listaResponse.addAll(getMusica());
        listaResponse.addAll(getEstablecimientosGastronomicos());
        listaResponse.addAll(getSitiosTuristicos());
        listaResponse.addAll(getCompanies());
        listaResponse.addAll(getNews());
        listaResponse.addAll(getPlayList());
        // Compiles only because HoroscopeList2 is itself a collection whose elements fit
        // OperableItem.
        listaResponse.addAll(getHoroscopeList());
        listaResponse.addAll(getJokes());
        listaResponse.addAll(getVideos());

        return listaResponse;
    }

    /**
     * @return the playList
     */
    public List<Cancion> getPlayList() {
        return playList;
    }

    /**
     * @return the sitiosTuristicos
     */
    public List<SitioTuristicoString> getSitiosTuristicos() {
        return sitiosTuristicos;
    }

    /**
     * @return the videos
     */
    public List<Video> getVideos() {
        return videos;
    }

    /**
     * @param companies the companies to set
     */
    public void setCompanies(List<Quotes> companies) {
        this.companies = companies;
    }

    /**
     * @param encuesta the encuesta to set
     */
    public void setEncuesta(EncuestaUsuarioIO encuesta) {
        this.encuesta = encuesta;
    }

    /**
     * @param establecimientosGastronomicos the establecimientosGastronomicos to set
     */
    public void setEstablecimientosGastronomicos(List<EstablecimientoSherpaBeanString> establecimientosGastronomicos) {
        this.establecimientosGastronomicos = establecimientosGastronomicos;
    }

    /**
     * @param horoscopeList the horoscopeList to set
     */
    public void setHoroscopeList(HoroscopeList2 horoscopeList) {
        this.horoscopeList = horoscopeList;
    }

    /**
     * @param jokes the jokes to set
     */
    public void setJokes(List<RespuestaSherpa> jokes) {
        this.jokes = jokes;
    }

    /**
     * @param eventosMusica the eventosMusica to set
     */
    public void setMusica(List<ConcertSherpa> eventosMusica) {
        // The parameter is named eventosMusica, but it replaces the musica list, the same list
        // that addEventoMusica and addAllEventosMusica append to.
        musica = eventosMusica;
    }

    /**
     * @param news the news to set
     */
    public void setNews(List<Noticia> news) {
        this.news = news;
    }

    /**
     * @param playList the playList to set
     */
    public void setPlayList(List<Cancion> playList) {
        this.playList = playList;
    }

    /**
     * @param sitiosTuristicos the sitiosTuristicos to set
     */
    public void setSitiosTuristicos(List<SitioTuristicoString> sitiosTuristicos) {
        this.sitiosTuristicos = sitiosTuristicos;
    }

    /**
     * @param videos the videos to set
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
