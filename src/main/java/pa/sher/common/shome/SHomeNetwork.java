/*
 * Holds one Wi-Fi network entry for the NETWORK_LIST event; equality, hashing and toString use
 * only the SSID.
 */
package pa.sher.common.shome;

import java.util.Objects;

public class SHomeNetwork {

    private String mac;
    private String signal;
    private String ssid;

    /**
     * Two entries with the same SSID are equal even when mac or signal differ, which lets
     * retrieveBleVisibleNetworks drop duplicate SSIDs with contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SHomeNetwork that = (SHomeNetwork) o;
        return Objects.equals(ssid, that.ssid);
    }

    public String getMac() {
        return mac;
    }

    public String getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return ssid;
    }
}
