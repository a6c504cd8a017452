/*
 * Describes a music event delivered as JSON: identifiers, dates, links, a cancellation flag,
 * artists, venue, tickets, price range, images, tags and attendance. Jackson fills each field from
 * its annotated key and skips unknown keys, and every property has a plain getter and setter. Most
 * fields start with non-null defaults, so an event parsed from a sparse payload can be read
 * without null checks on those members. Fields without defaults stay null when their key is
 * missing.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import pa.sher.common.network.model.ImageBackend;
import com.syrivel.core.sherpabeans.conciertos.modelo.PriceRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Evento {

    /**
     * Initial capacity for the image list and only a sizing hint; the list still grows past three
     * entries.
     */
    private static final int IMG_SIZE = 3;

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name = "";

    @JsonProperty("key")
    private String key;

    @JsonProperty("startDate")
    private String startDate;

    @JsonProperty("modDate")
    private String modDate;

    @JsonProperty("tag")
    private String tag;

    @JsonProperty("url")
    private String url;

    /**
     * Despite the key name, this is held as a Date. Jackson turns a numeric epoch-millisecond
     * value into a Date, so 0 becomes the start of the epoch.
     */
    @JsonProperty("startTimeMillis")
    private Date startTimeMillis;

    @JsonProperty("cancelled")
    private boolean cancelled = false;

    @JsonProperty("ticketsUrl")
    private String ticketsUrl;

    /**
     * Defaults to an empty list. A payload that sends null for this key replaces it with null.
     */
    @JsonProperty("artistas")
    private List<Artista> artistas = new ArrayList<>();

    @JsonProperty("ubicacion")
    private Venue ubicacion = new Venue();

    /**
     * Capacity 2 is a sizing hint only and does not limit the number of tickets.
     */
    @JsonProperty("listadoTickets")
    private List<Ticket> listadoTickets = new ArrayList<>(2);

    @JsonProperty("rangoPrecios")
    private PriceRange rangoPrecios = new PriceRange();

    @JsonProperty("imagenes")
    private List<ImageBackend> imagenes = new ArrayList<>(IMG_SIZE);

    /**
     * Unlike the other lists, tags has no default and is null when absent.
     */
    @JsonProperty("tags")
    private List<String> tags;

    /**
     * A missing "attendance" key reads as -1, which callers can tell apart from a reported count
     * of 0.
     */
    @JsonProperty("attendance")
    private int attendance = -1;

    /**
     * Getters hand back the stored list or object itself, so changes a caller makes show up in
     * this event.
     */
    public List<Artista> getArtistas() {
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

    public List<Ticket> getListadoTickets() {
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

    public Venue getUbicacion() {
        return ubicacion;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Setters store the given reference as is. Passing null replaces the default, and the matching
     * getter then returns null.
     */
    public void setArtistas(List<Artista> artistas) {
        this.artistas = artistas;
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

    public void setImagenes(List<ImageBackend> imagenes) {
        this.imagenes = imagenes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListadoTickets(List<Ticket> listadoTickets) {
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

    public void setUbicacion(Venue ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
