/*
 * Hilt assisted factory type through which RefreshTokenJob instances are created.
 */
package pa.sher.common.tasks;

import androidx.hilt.work.WorkerAssistedFactory;

public interface RefreshTokenJobFactory extends WorkerAssistedFactory<RefreshTokenJob> {
}
