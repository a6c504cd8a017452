/*
 * Abstract type that combines the application-level interfaces: SherpaAppListener and
 * AppComponents, which AsistenteSherpa reads through EntryPoints for its copy tasks. It also
 * combines injectors for a test receiver, three widgets and a boot receiver, Hilt's
 * retained-activity and service builder entry points, the shared AppComponent and the image
 * provider's config source. It declares no members.
 */
package com.syrivel.asistentesherpa;

import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.gcm.TestReceiverInjector;
import com.syrivel.asistentesherpa.iu.MediumWidgetInjector;
import com.syrivel.asistentesherpa.iu.SmallWidgetInjector;
import com.syrivel.asistentesherpa.iu.SherpaWidgetInjector;
import com.syrivel.asistentesherpa.receiver.BootReceiverInjector;

import pa.sher.common.di.AppComponent;
import pa.sher.common.provider.ImageContentProvider;

public abstract class BaseReceiverProvider
        implements
        SherpaAppListener,
        AppComponents,
        TestReceiverInjector,
        MediumWidgetInjector,
        SmallWidgetInjector,
        SherpaWidgetInjector,
        BootReceiverInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        AppComponent,
        ImageContentProvider.AppConfigProvider {
}
