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
 * Variante de {@link InjectableFragment} que inyecta un {@link DeviceListFragment}.
 */
abstract class InjectableDialogFragment extends Fragment implements GeneratedComponentManagerHolder{
    /** El contexto envuelto. */
    private ContextWrapper componentContext;

    /** El administrador de componentes. */
    private volatile FragmentComponentManager componentManagerInstance;

    /** El objeto de bloqueo al crear el administrador de componentes. */
    private final Object componentLock = new Object();

    /** Marca que se activa la primera vez que se ejecuta "inject()". */
    private boolean injected = false;

    /** Devuelve el componente de Dagger. */
    public final FragmentComponentManager componentManager() {
        // The lock plus the volatile field ensure that concurrent callers all receive the one
        // manager created here.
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
        // Injects at most once, and the subclass must be a DeviceListFragment or the cast fails.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.inject((DeviceListFragment) (this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Whichever onAttach runs first wraps the context and injects; the other finds
        // componentContext set and returns.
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
        // Passes only when nothing is wrapped yet or the wrapped context belongs to this same
        // activity.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
    }

    private void initializeComponentContext() {
        // The context is wrapped before inject() runs, so injection sees it in place.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }
}
