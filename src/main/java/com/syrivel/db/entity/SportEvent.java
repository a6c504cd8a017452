/*
 * Records one in-match event, a timed action with up to two named players, which fillFromBackend
 * copies from a SportEventBackend payload. That copy never touches the local id or relatedId, so
 * both must be set separately, and id is also kept out of JSON. equals and hashCode use the same
 * eight fields, id included, so two events with identical content but different row ids are
 * unequal.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

import pa.sher.common.network.model.SportEventBackend;

public class SportEvent {

    @JsonIgnore
    private long id;

    /**
     * Internal identifier.
     */
    private Long relatedId;

    private String code;

    /**
     * Minute when the action occurred
     */
    private int minute;

    /**
     * Players name.
     */
    private String name;

    /**
     * Some text related to the event.
     */
    private String text;

    /**
     * The first player involved in the event.
     */
    private String playerName;

    /**
     * The second player involved in the event.
     */
    private String secondPlayerName;

    /**
     * Leaves every field at its default: id and minute are 0 and all references are null, until
     * fillFromBackend or the setters fill them.
     */
    public SportEvent() {
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public Long getRelatedId() {
        return relatedId;
    }

    public int getMinute() {
        return minute;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SportEvent.class != o.getClass()) {
            return false;
        }
        final SportEvent that = (SportEvent) o;
        // Primitive fields are compared with == and reference fields with Objects.equals, so two
        // null names count as equal.
        return id == that.id &&
                minute == that.minute &&
                Objects.equals(relatedId, that.relatedId) &&
                Objects.equals(code, that.code) &&
                Objects.equals(name, that.name) &&
                Objects.equals(text, that.text) &&
                Objects.equals(playerName, that.playerName) &&
                Objects.equals(secondPlayerName, that.secondPlayerName);
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getSecondPlayerName() {
        return secondPlayerName;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, relatedId, code, minute, name, text, playerName, secondPlayerName);
    }

    /**
     * Overwrites code, minute, name, text and both player names on every call, even when the
     * payload value is null. A null payload throws NullPointerException on the first read.
     */
    public void fillFromBackend(SportEventBackend payload) {
        this.code = payload.codigo;
        this.minute = payload.minuto;
        this.name = payload.nombre;
        this.text = payload.text;
        this.playerName = payload.nombrePersona;
        this.secondPlayerName = payload.nombrePersona2;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRelatedId(Long relatedId) {
        this.relatedId = relatedId;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setSecondPlayerName(String secondPlayerName) {
        this.secondPlayerName = secondPlayerName;
    }

    public void setText(String text) {
        this.text = text;
    }
}
