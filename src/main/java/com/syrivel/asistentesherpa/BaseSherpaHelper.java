/*
 * Abstract type that joins Hilt's ViewModelComponent with its view model factories entry point,
 * with no members.
 */
package com.syrivel.asistentesherpa;

public abstract class BaseSherpaHelper
        implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
