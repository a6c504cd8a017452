/*
 * Abstract type that merges the service-scope injectors for messaging, hotword and two
 * shared-library services with Hilt's ServiceComponent; it declares no members.
 */
package com.syrivel.asistentesherpa;

import com.syrivel.asistentesherpa.gcm.MessagingServiceInjector;
import com.syrivel.asistentesherpa.service.HotwordServiceInjector;

import pa.sher.common.media.ServiceInjector;

public abstract class BaseServiceInjector implements MessagingServiceInjector,
        HotwordServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent,
        pa.sher.common.alarm.ServiceInjector,
        ServiceInjector {
}
