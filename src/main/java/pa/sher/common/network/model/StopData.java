/*
 * Wraps one nullable Long bound by Gson from the key value.
 */
package pa.sher.common.network.model;

import com.google.gson.annotations.SerializedName;

public class StopData {
    @SerializedName("value")
    private Long value;

    public Long getValue() {
        return value;
    }

    /**
     * Returns 0 instead of null, so the unboxing never throws.
     */
    public long getValueOrZero() {
        return value != null ? value : 0L;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
