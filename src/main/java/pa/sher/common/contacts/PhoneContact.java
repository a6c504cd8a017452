package pa.sher.common.contacts;

/**
 * Holder filled by ContactMapper: one phone number of a contact. Both fields stay null until set.
 */
public class PhoneContact {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
