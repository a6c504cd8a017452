/*
 * Carries one song's metadata as a content item that Jackson fills from JSON, ignoring unknown
 * keys. Each field is an independent value with its own getter and setter, and no method reads one
 * field to set another.
 */
package com.syrivel.core.sherpabeans.musica.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Cancion  extends ContentItem{
	private String albumId;
	private String artist;
	private String bitRate;
	private String categoria;
	private String duracion;
	/**
	 * Starts true; only the one-argument constructor or setDirectLink makes it false. Jackson sees
	 * isDirectLink and setDirectLink as the property directLink.
	 */
	private boolean isDirectLink = true;
	private String path;
	private String picture;
	/**
	 * Defaults to 0 when neither the JSON nor setPlayed supplies a value.
	 */
	private int played;
	private String sanitize;
	private String soundId;
	
	
	private String titulo;
	private String userId;
	
	
	
	
	/**
	 * Leaves every field at its default; Jackson uses this constructor before it calls the
	 * setters.
	 */
	public Cancion() {}
	public Cancion(boolean isDirectLink) {
		super ();
		this.isDirectLink=isDirectLink;
	}
	
	public String getAlbumId() {
		return albumId;
	}
	
	public String getArtist() {
		return artist;
	}
	
	public String getBitRate() {
		return bitRate;
	}
	
	public String getCategoria() {
		return categoria;
	}
	
	public String getDuracion() {
		return duracion;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getPicture() {
		return picture;
	}
	
	public int getPlayed() {
		return played;
	}
	
	public String getSanitize() {
		return sanitize;
	}
	
	public String getSoundId() {
		return soundId;
	}
	
	public String getTitulo() {
		return titulo;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public boolean isDirectLink() {
		return isDirectLink;
	}
	
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	
	public void setArtist(String artist) {
		this.artist = artist;
	}
	
	public void setBitRate(String bitRate) {
		this.bitRate = bitRate;
	}
	
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	
	public void setDirectLink(boolean isDirectLink) {
		this.isDirectLink = isDirectLink;
	}
	
	public void setDuracion(String duracion) {
		this.duracion = duracion;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public void setPlayed(int played) {
		this.played = played;
	}
	
	public void setSanitize(String sanitize) {
		this.sanitize = sanitize;
	}
	
	public void setSoundId(String soundId) {
		this.soundId = soundId;
	}
	
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
