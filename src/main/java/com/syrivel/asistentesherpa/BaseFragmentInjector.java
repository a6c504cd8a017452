/*
 * Abstract type that joins the fragment-scope interfaces. These are the generated injectors of
 * three fragments, two shared-library fragment interfaces, and Hilt's FragmentComponent and
 * fragment view model factory entry point. It adds no members of its own.
 */
package com.syrivel.asistentesherpa;

import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment_GeneratedInjector;
import com.syrivel.asistentesherpa.iu.fragments.TodayStackFragment_GeneratedInjector;
import com.syrivel.asistentesherpa.iu.fragments.WidgetStackFragment_GeneratedInjector;

import pa.sher.common.setup.ui.BluetoothListListener;
import pa.sher.common.setup.ui.FragmentInjector;

public abstract class BaseFragmentInjector
        implements
        SlidingTabFragment_GeneratedInjector,
        TodayStackFragment_GeneratedInjector,
        WidgetStackFragment_GeneratedInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        BluetoothListListener,
        FragmentInjector {
}
