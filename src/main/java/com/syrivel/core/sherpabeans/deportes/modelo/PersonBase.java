/*
 * Holds the identity fields shared by person models and builds display names from a first name and
 * a last name, either of which may be null.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class PersonBase {

    private String firstname;
    private int id;
    private String lastname;
    private boolean male;
    private String nationality;

    public String getFirstname() {
        return firstname;
    }

    public String getFullName() {
        // Each null part is skipped, and the space is added only when both parts exist. For
        // example, "Ana" with a null last name gives "Ana", and both null give "".
        String nombreCompleto = "";
        if (this.firstname != null) {
            nombreCompleto = this.firstname;
        }
        if (this.lastname != null) {
            if (!nombreCompleto.isEmpty()) {
                nombreCompleto += " ";
            }
            nombreCompleto += this.lastname;
        }
        return nombreCompleto;
    }

    public String getFullNameSpeech() {
        String nombreCompleto = "";
        if (this.firstname != null) {
            nombreCompleto = this.firstname;
        }
        if (this.lastname != null) {
            if (!nombreCompleto.isEmpty()) {
                nombreCompleto += " ";
            }
            nombreCompleto += this.lastname;
        }
        // Builds the same text as getFullName, then deletes every single ASCII letter followed by
        // a period and a space, so "J. Smith" becomes "Smith"; an initial at the very end, as in
        // "Smith J.", has no trailing space and stays.
        nombreCompleto = nombreCompleto.replaceAll("[a-zA-Z]\\. ", ""); //quita las iniciales
        return nombreCompleto;
    }

    public int getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getNationality() {
        return nationality;
    }

    public boolean isMale() {
        return male;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

}
