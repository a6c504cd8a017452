package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Player classification for a Goft row. It has the player data (name and position)
 * and round data: destinied par, strokes done and relative score.
 */
@Table(name = "GolfClassificationRow")
public class GolfClassificationRow extends Model {

    /**
     * The competition Golf (relation element).
     */
    @Column(name = "golf", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private Golf golf;
    /**
     * Name of the player.
     */
    @Column(name = "name")
    private String name;
    /**
     * Hole number.
     */
    @Column(name = "hole")
    private int hole;
    /**
     * Destined par; for the last hole (18) is the total par.
     */
    @Column(name = "par")
    private int par;
    /**
     * Position in the compettion classification.
     */
    @Column(name = "position")
    private int position;
    /**
     * For the last hole (18), the string contains the total desination of each previous hole.
     * For previous holes, the string contains its score (RES) and if there is an up/down previous line score (OVRS).
     */
    @Column(name = "rounds")
    private String rounds;
    /**
     * For the last hole (18) is the total number of points in the round.
     * For previous holes, is the number of points of that hole.
     */
    @Column(name = "strks")
    private int strks;
    /**
     * Points of the player in the round.
     */
    @Column(name = "tot")
    private int tot;

    /**
     * Image url of the playing golfer (fot couple games).
     */
    private String playerCoupleImage;
    /**
     * Image url of the player.
     */
    @Column(name = "playerImage")
    private String playerImage;
    /**
     * Top part of the flag of the country of the player.
     */
    private String flag;

    /**
     * Returns the referenced golf.
     *
     * @return the referenced golf
     */
    public Golf getGolf() {
        // The owning Golf. This column is what getMany(…, "golf") matches on.
        return golf;
    }

    /**
     * Return the player's name.
     *
     * @return the player's name
     */
    public String getName() {
        return name;
    }

    /**
     * Return the hole par.
     *
     * @return the hole par
     */
    public int getPar() {
        // For hole 18 this is the total par of the round. For other holes it is the par of that
        // single hole.
        return par;
    }

    /**
     * Return the player's position in the competition.
     *
     * @return the player's position in the competition
     */
    public int getPosition() {
        return position;
    }

    /**
     * Return the rounds (see field).
     *
     * @return the rounds (see field)
     */
    public String getRounds() {
        // Free text whose meaning depends on the hole: for hole 18 it holds per-hole values, for
        // other holes it holds the RES/OVRS score info.
        return rounds;
    }

    /**
     * Return the strokes (see field).
     *
     * @return the strokes (see field)
     */
    public int getStrks() {
        // For hole 18 this is the total for the round. For earlier holes it is the value for that
        // hole only.
        return strks;
    }

    /**
     * Return the total strokes.
     *
     * @return the total strokes
     */
    public int getTot() {
        return tot;
    }

    /**
     * Sets the golf competition.
     *
     * @param golf the golf competition
     */
    public void setGolf(final Golf golf) {
        this.golf = golf;
    }

    /**
     * Sets the player's name.
     *
     * @param name the player's name
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Sets hole par.
     *
     * @param par hole par
     */
    public void setPar(final int par) {
        this.par = par;
    }

    /**
     * Sets the player's position.
     *
     * @param position the player's position
     */
    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Sets the rounds (see field for more info).
     *
     * @param rounds the rounds (see field for more info)
     */
    public void setRounds(final String rounds) {
        this.rounds = rounds;
    }

    /**
     * sets the strokes (see field for more info).
     *
     * @param strks the strokes (see field for more info)
     */
    public void setStrks(final int strks) {
        this.strks = strks;
    }

    /**
     * Sets the total strokes en that round.
     *
     * @param tot the total strokes en that round.
     */
    public void setTot(final int tot) {
        this.tot = tot;
    }

    /**
     * Return the hole number.
     *
     * @return the hole number
     */
    public int getHole() {
        return hole;
    }

    /**
     * Sets the hole number.
     *
     * @param hole the hole number
     */
    public void setHole(final int hole) {
        this.hole = hole;
    }

    /**
     * Return the url of the image of the player.
     *
     * @return the url of the image
     */
    public String getPlayerImage() {
        return playerImage;
    }
    /**
     * Sets the url of the image of the player.
     *
     * @param playerImage the url of the image
     */
    public void setPlayerImage(final String playerImage) {
        // Stored in the "playerImage" column, so it survives a save and reload.
        this.playerImage = playerImage;
    }

    /**
     * Return the url of the top part of the player's country.
     *
     * @return the url of the top part of the player's country
     */
    public String getFlag() {
        // The flag has no column, so it is lost once the row is saved and read back from the
        // database.
        return flag;
    }
    /**
     * Sets the url of the top part of the player's country.
     *
     * @param flag the url of the top part of the player's country
     */
    public void setFlag(final String flag) {
        this.flag = flag;
    }

    /**
     * Return the url of the image of the playing golfer (fot couple games).
     *
     * @return the url of the image
     */
    public String getPlayerCoupleImage() {
        // This image has no column either. It is held in memory only.
        return playerCoupleImage;
    }
    /**
     * Sets the url of the image of the playing golfer (fot couple games).
     *
     * @param playerCoupleImage the url of the image
     */
    public void setPlayerCoupleImage(final String playerCoupleImage) {
        this.playerCoupleImage = playerCoupleImage;
    }

}
