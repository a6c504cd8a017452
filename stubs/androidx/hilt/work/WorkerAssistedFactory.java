// Stand-in for androidx.hilt.work.WorkerAssistedFactory (androidx.hilt:hilt-work, not served here).
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of Worker with its runtime arguments; the component binds one per worker class.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    @NonNull
    T create(@NonNull Context appContext, @NonNull WorkerParameters parameters);
}
