package com.syrivel.asistentesherpa;

import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment_GeneratedInjector;
import com.syrivel.asistentesherpa.iu.fragments.TodayStackFragment_GeneratedInjector;
import com.syrivel.asistentesherpa.iu.fragments.WidgetStackFragment_GeneratedInjector;

import pa.sher.common.setup.ui.BluetoothListListener;
import pa.sher.common.setup.ui.FragmentInjector;

/**
 * Gathers the fragment injector and listener interfaces, so one implementing class satisfies all
 * of them.
 */
public abstract class BaseFragmentInjector
        implements
        SlidingTabFragment_GeneratedInjector,
        TodayStackFragment_GeneratedInjector,
        WidgetStackFragment_GeneratedInjector,
        f.b.b.b.c_2,
        f.b.b.c.c.a.b,
        f.b.c.a,
        BluetoothListListener,
        FragmentInjector {
}
