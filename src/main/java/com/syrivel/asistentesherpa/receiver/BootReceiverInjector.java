/*
 * Contract for a component that fills in the dependencies of a DeviceBootReceiver.
 */
package com.syrivel.asistentesherpa.receiver;

public interface BootReceiverInjector {

    void inject(DeviceBootReceiver deviceBootReceiver);
}
