/*
 * One ticket offer read from JSON. It holds the vendor, a tracking URL and the price twice, as a
 * PriceBackend and as the raw string priceRaw, plus the ints maket and subaff. Unknown keys are
 * ignored. Every field has a getter, and every field except precio has a setter.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketBackend {

    @JsonProperty("maket")
    private int maket;
    /**
     * Starts as a new PriceBackend rather than null, and this class gives it no setter.
     */
    @JsonProperty("precio")
    private final PriceBackend precio = new PriceBackend();
    @JsonProperty("priceRaw")
    private String priceRaw;
    @JsonProperty("subaff")
    private int subaff;
    @JsonProperty("ticketVendor")
    private String ticketVendor;

    @JsonProperty("trackingURL")
    private String trackingURL;

    public int getMaket() {
        return maket;
    }

    public PriceBackend getPrecio() {
        return precio;
    }

    public String getPriceRaw() {
        return priceRaw;
    }

    public int getSubaff() {
        return subaff;
    }

    public String getTicketVendor() {
        return ticketVendor;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public void setMaket(int maket) {
        this.maket = maket;
    }

    public void setPriceRaw(String priceRaw) {
        this.priceRaw = priceRaw;
    }

    public void setSubaff(int subaff) {
        this.subaff = subaff;
    }

    public void setTicketVendor(String ticketVendor) {
        this.ticketVendor = ticketVendor;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }
}
