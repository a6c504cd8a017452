/*
 * Models one sports participant on top of the name and id data in PersonBase, adding team, body,
 * contract and per-sport statistics fields. Equality and hashing both rest only on the inherited
 * id. Natural ordering instead uses the position held in the attached SessionResultPerson, and
 * puts positions below 1 after the real positions. Jackson leaves out null fields when this class
 * is written to JSON.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonInclude;

import text.util.StringHelper;

import java.util.List;

/**
 * Only reference-typed fields can be null, so the int fields (height, weight, teamId,
 * championshipId) are always written, even when they are 0.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Person extends PersonBase implements Comparable<Person> {

    private BaseballPlayerStadistics baseballStadistics;
    private BasketballPlayerStadistics basketballStadistics;
    private int championshipId;
    private String foot;
    private int height;
    private String image;
    private List<Injury> injuries;
    private List<Membership> membership;
    private String placeOfBirth;
    private String possition;
    private String shirtNumber;
    private int teamId;
    private String teamName;
    private String type;
    private String value;
    private int weight;
    private SessionResultPerson sessionResultPerson;

    public Person() {
        // The result holder is created here rather than left null so that compareTo can call
        // getPosicion on both sides without a null check; setSessionResultPerson(null) would undo
        // this.
        sessionResultPerson = new SessionResultPerson();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Person other = (Person) obj;
        // Only the id decides equality, so two instances with the same id but different teams or
        // statistics are equal; this matches hashCode below.
        if (this.getId() != other.getId()) {
            return false;
        }
        return true;
    }

    public BaseballPlayerStadistics getBaseballStadistics() {
        return baseballStadistics;
    }

    public BasketballPlayerStadistics getBasketballStadistics() {
        return basketballStadistics;
    }

    public int getChampionshipId() {
        return championshipId;
    }

    public String getFoot() {
        return foot;
    }

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public List<Injury> getInjuries() {
        return injuries;
    }

    public List<Membership> getMembership() {
        return membership;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getPossition() {
        return possition;
    }

    public SessionResultPerson getSessionResultPerson() {
        return sessionResultPerson;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal ids give equal hashes, as equals requires.
        return this.getId();
    }

    public void setBaseballStadistics(BaseballPlayerStadistics baseballStadistics) {
        this.baseballStadistics = baseballStadistics;
    }

    public void setBasketballStadistics(BasketballPlayerStadistics basketballStadistics) {
        this.basketballStadistics = basketballStadistics;
    }

    public void setChampionshipId(int championshipId) {
        this.championshipId = championshipId;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInjuries(List<Injury> injuries) {
        this.injuries = injuries;
    }

    public void setMembership(List<Membership> membership) {
        this.membership = membership;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPossition(String possition) {
        this.possition = possition;
    }

    public void setSessionResultPerson(SessionResultPerson sessionResultPerson) {
        this.sessionResultPerson = sessionResultPerson;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
        // Null is stored as given and never reaches the helper; any other value is replaced by
        // what StringHelper.trimLeading returns for it with the character '0'.
        if (value != null) {
            this.value = StringHelper.trimLeading(value, '0');
        }
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public int compareTo(Person otra) {
        // When either position is below 1 the subtraction is reversed. For example, with this=0
        // and other=3 it returns 3-0=3, so this sorts after; with this=3 and other=0 it returns
        // -3. When both positions are 1 or more the order is ascending: 2 against 5 gives -3. Two
        // persons with the same position compare as 0 even when their ids differ.
        if (this.sessionResultPerson.getPosicion() < 1 || otra.getSessionResultPerson().getPosicion() < 1) {
            return otra.getSessionResultPerson().getPosicion() - this.sessionResultPerson.getPosicion(); //Invertido: las posiciones 0 y -1 quedan al final
        } else {
            return this.sessionResultPerson.getPosicion() - otra.getSessionResultPerson().getPosicion();
        }
    }

}
