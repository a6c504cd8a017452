/*
 * Carries one player's leaderboard row as a plain Jackson-mapped bean with a getter and setter per
 * field and no other logic. The @JsonProperty names map short JSON keys onto readable fields; for
 * example "tot" maps to total and "strks" to strokes. playerId is kept out of JSON by @JsonIgnore.
 * ownerId, extraText and extraLabel carry no annotation, so Jackson binds them through their
 * public accessors under their own names.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GolfPlayerScore {

    /**
     * Local row id that is never read from or written to JSON, so it has to be assigned with
     * setPlayerId after parsing.
     */
    @JsonIgnore
    private long playerId;

    /**
     * Link to the owning record; it is set through setOwnerId or bound by Jackson under the name
     * ownerId.
     */
    private long ownerId;

    /**
     * Posición actual en el leaderboard
     */
    @JsonProperty("position")
    private int position;

    /**
     * Nombre del jugador
     */
    @JsonProperty("name")
    private String name;

    /**
     * Puntuación actual
     */
    @JsonProperty("tot")
    private int total;

    /**
     * Resultado actual
     */
    @JsonProperty("strks")
    private int strokes;

    /**
     * Puntuación por ronda
     */
    @JsonProperty("rounds")
    private String rounds;

    /**
     * Hoyo actual
     */
    @JsonProperty("hole")
    private int hole;

    /**
     * Par actual
     */
    @JsonProperty("par")
    private int par;

    /**
     * Imagen del jugador
     */
    @JsonProperty("playerImage")
    private String playerImage;

    /**
     * Extra Text
     */
    private String extraText;

    /**
     * Extra Label
     */
    private String extraLabel;

    public String getExtraText() {
        return extraText;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getHole() {
        return hole;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }

    public int getPar() {
        return par;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Round scores stay one string; nothing in this class splits it into separate rounds.
     */
    public String getRounds() {
        return rounds;
    }

    public int getStrokes() {
        return strokes;
    }

    public int getTotal() {
        return total;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setHole(int hole) {
        this.hole = hole;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public void setPlayerImage(String playerImage) {
        this.playerImage = playerImage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRounds(String rounds) {
        this.rounds = rounds;
    }

    public void setStrokes(int strokes) {
        this.strokes = strokes;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
