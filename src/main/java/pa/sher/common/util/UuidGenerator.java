/*
 * Hands out random (version 4) UUIDs from UUID.randomUUID.
 */
package pa.sher.common.util;

import java.util.Random;
import java.util.UUID;

public class UuidGenerator {

    public UuidGenerator() {
        new Random();
    }

    public UUID newUuid() {
        return UUID.randomUUID();
    }
}
