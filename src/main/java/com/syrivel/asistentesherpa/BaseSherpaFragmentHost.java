/*
 * Abstract type that joins Hilt's ActivityRetainedComponent with the entry points for building
 * activity components and for reaching the retained lifecycle; it has no members.
 */
package com.syrivel.asistentesherpa;

public abstract class BaseSherpaFragmentHost
        implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
