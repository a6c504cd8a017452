/*
 * Hilt assisted factory through which WorkManager builds SendPositionsJob with its injected
 * settings.
 */
package pa.sher.common.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SendPositionsJobFactory extends WorkerAssistedFactory<SendPositionsJob> {
}
