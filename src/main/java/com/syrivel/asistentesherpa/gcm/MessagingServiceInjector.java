package com.syrivel.asistentesherpa.gcm;

/**
 * Injects dependencies into the messaging service.
 */
public interface MessagingServiceInjector {

  /**
   * Called once per service instance from injectIfNecessary.
   */
  void injectMessagingService(SherpaNextFirebaseMessagingService sherpaNextFirebaseMessagingService);
}
