package pa.sher.common.setup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import f.b.b.c.c.a;
import f.b.b.c.d.g_2;
import f.b.c.c_2;
import f.b.c.d_2;
import f.b.c.e_2;

/**
 * Fragment base that sets up Hilt injection.
 */
abstract class InjectableFragment extends Fragment implements c_2 {
    /**
     * Context wrapped through g_2.b. It is null until the first attach, and getContext returns it
     * as is.
     */
    private ContextWrapper componentContext;

    /** El administrador de componentes. */
    private volatile g_2 componentManagerInstance;

    private final Object componentLock = new Object();

    // Marcador que se activa la primera vez que se ejecuta "inject()".
    private boolean injected = false;

    /** Devuelve el componente de Dagger. */
    public final g_2 componentManager() {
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
    protected g_2 createComponentManager() {
        return new g_2(this);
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
        return a.b(this);
    }

    /**
     * Inyecta las dependencias de este fragmento una sola vez.
     */
    protected void inject() {
        // The flag is set before injecting, so a re-entrant call cannot inject twice.
        if (!injected) {
            injected = true;
            ValidationUtils injector = (ValidationUtils) generatedComponent();
            e_2.a(this);
            injector.inject((BluetoothDeviceListFragment) (this));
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
        return LayoutInflater.from(g_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // A fragment attached again must be attached to the same activity its context was first
        // wrapped for.
        d_2.d(wrappedActivity == null || g_2.d(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
    }

    private void initializeComponentContext() {
        // Runs once per instance: the context is wrapped and dependencies are injected on the
        // first attach only.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            inject();
        }
    }
}
