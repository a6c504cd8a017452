package com.syrivel.asistentesherpa.gcm;

/**
 * Injects dependencies into the test receiver.
 */
public interface TestReceiverInjector {

  /**
   * Called only while the receiver's injected flag is still false.
   */
  void injectTestReceiver(SherpaNextFirebaseTestReceiver sherpaNextFirebaseTestReceiver);
}
