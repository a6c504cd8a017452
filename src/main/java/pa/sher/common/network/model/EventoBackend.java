/*
 * Jackson-mapped event read from the back end, with unknown keys ignored and a getter and setter
 * for each field. The collection and object fields (artists, venue, tickets, price range, images)
 * start as empty instances, so an event whose JSON omits them still returns non-null values. Plain
 * fields such as key, id and url stay null when absent. Setters store the given reference as is
 * and can replace those defaults with null.
 */
package pa.sher.common.network.model;

import com.syrivel.core.sherpabeans.conciertos.modelo.PriceRange;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventoBackend {

    /**
     * Atributo NAME: Información del evento.
     */
    @JsonProperty("name")
    private String name = "";


    /**
     * Atributo ARTISTAS: conjunto de artistas que actúan en el evento.
     */
    @JsonProperty("artistas")
    private List<ArtistaBackend> artistas = new ArrayList<>();


    /**
     * Indica si el evento se ha cancelado.
     */
    @JsonProperty("cancelled")
    private boolean cancelled = false;

    /**
     * Atributo UBICACION: lugar donde se desarrollará el evento.
     */
    @JsonProperty("ubicacion")
    private VenueBackend ubicacion = new VenueBackend();

    /**
     * Listado de tickets
     */
    @JsonProperty("listadoTickets")
    private List<TicketBackend> listadoTickets = new ArrayList<>(2);

    /**
     * Rango de precios
     */
    @JsonProperty("rangoPrecios")
    private PriceRange rangoPrecios = new PriceRange();

    /**
     * Only the initial capacity of the images list; it does not cap how many images Jackson may
     * add.
     */
    private static final int IMG_SIZE = 3;

    /**
     * Atributo IMAGENES: listado de imagenes del evento.
     */
    @JsonProperty("imagenes")
    private List<ImageBackend> imagenes = new ArrayList<>(IMG_SIZE);

    /**
     * Stays -1 when the JSON omits attendance, letting callers tell a missing value from an
     * explicit 0.
     */
    @JsonProperty("attendance")
    private int attendance = -1;

    @JsonProperty("key")
    private String key;

    @JsonProperty("id")
    private String id;

    @JsonProperty("url")
    private String url;

    /**
     * startDate and modDate are kept as raw strings; nothing here parses them.
     */
    @JsonProperty("startDate")
    private String startDate;

    /**
     * Holds a Date despite its name. Jackson's default date handling accepts epoch milliseconds or
     * standard date strings for it, unless the mapper is configured otherwise.
     */
    @JsonProperty("startTimeMillis")
    private Date startTimeMillis;

    @JsonProperty("modDate")
    private String modDate;

    @JsonProperty("tag")
    private String tag;

    /**
     * Unlike the other lists, tags has no default, so getTags returns null when the JSON omits it.
     */
    @JsonProperty("tags")
    private List<String> tags;

    @JsonProperty("ticketsUrl")
    private String ticketsUrl;

    /**
     * Getters return the live lists and objects, so callers that modify them change this event.
     */
    public List<ArtistaBackend> getArtistas() {
        return artistas;
    }

    public int getAttendance() {
        return attendance;
    }

    public String getId() {
        return id;
    }

    public List<ImageBackend> getImagenes() {
        return imagenes;
    }

    public String getKey() {
        return key;
    }

    public List<TicketBackend> getListadoTickets() {
        return listadoTickets;
    }

    public String getModDate() {
        return modDate;
    }

    public String getName() {
        return name;
    }

    public PriceRange getRangoPrecios() {
        return rangoPrecios;
    }

    public String getStartDate() {
        return startDate;
    }

    public Date getStartTimeMillis() {
        return startTimeMillis;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTicketsUrl() {
        return ticketsUrl;
    }

    public VenueBackend getUbicacion() {
        return ubicacion;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Stores the passed list itself; a null argument makes getArtistas return null.
     */
    public void setArtistas(List<ArtistaBackend> listadoArtistas) {
        this.artistas = listadoArtistas;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagenes(List<ImageBackend> listadoImagenes) {
        this.imagenes = listadoImagenes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListadoTickets(List<TicketBackend> listadoTickets) {
        this.listadoTickets = listadoTickets;
    }

    public void setModDate(String modDate) {
        this.modDate = modDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRangoPrecios(PriceRange rangoPrecios) {
        this.rangoPrecios = rangoPrecios;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTimeMillis(Date startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTicketsUrl(String ticketsUrl) {
        this.ticketsUrl = ticketsUrl;
    }

    public void setUbicacion(VenueBackend ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
