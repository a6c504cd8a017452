package pa.sher.common.setup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that sets up Hilt injection.
 */
abstract class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Context wrapped through FragmentComponentManager.createContextWrapper. It is null until the first attach, and getContext returns it
     * as is.
     */
    private ContextWrapper componentContext;

    /** El administrador de componentes. */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    // Marcador que se activa la primera vez que se ejecuta "inject()".
    private boolean injected = false;

    /** Devuelve el componente de Dagger. */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets readers skip the lock once the manager
        // exists, and the lock ensures only one manager is created.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /** Crea el administrador de componentes. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Devuelve el contexto envuelto por el administrador de componentes.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    /**
     * Devuelve la fábrica de ViewModel de Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    /**
     * Inyecta las dependencias de este fragmento una sola vez.
     */
    protected void inject() {
        // The flag is set before injecting, so a re-entrant call cannot inject twice.
        if (!injected) {
            injected = true;
            BluetoothListListener injector = (BluetoothListListener) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.onListAttached((BluetoothDeviceListFragment) (this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // When hosted by an activity, super.onAttach(Context) already calls onAttach(Activity).
        // The null check in initializeComponentContext then makes this call a no-op.
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // A fragment attached again must be attached to the same activity its context was first
        // wrapped for.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
    }

    private void initializeComponentContext() {
        // Runs once per instance: the context is wrapped and dependencies are injected on the
        // first attach only.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }
}
