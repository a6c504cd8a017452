/*
 * Mutable holder that pairs one contact name with one email address; ContactMapper fills it and
 * reads it to build the email list markup.
 */
package pa.sher.common.contacts;

public class EmailContact {

    private String email;
    private String name;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }
}
