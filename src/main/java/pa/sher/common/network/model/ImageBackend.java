package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of an event's "imagenes" list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageBackend {
}
