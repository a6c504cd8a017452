package pa.sher.common.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine dispatchers handed to the credential and account loaders: main() for work that touches
 * the UI, io() for blocking work.
 */
public class DispatcherProvider {
	public CoroutineDispatcher main() {
		return Dispatchers.getMain();
	}

	public CoroutineDispatcher io() {
		return Dispatchers.getIO();
	}
}
