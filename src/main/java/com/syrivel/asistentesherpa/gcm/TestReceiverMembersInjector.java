/*
 * Assigns the notification handler on a SherpaNextFirebaseTestReceiver through package access to
 * its field.
 */
package com.syrivel.asistentesherpa.gcm;

import com.syrivel.asistentesherpa.iu.commands.NotificationReceiver;

public final class TestReceiverMembersInjector {

  public static void injectMessageHandler(SherpaNextFirebaseTestReceiver instance, NotificationReceiver messageHandler) {
    instance.messageHandler = messageHandler;
  }

}
