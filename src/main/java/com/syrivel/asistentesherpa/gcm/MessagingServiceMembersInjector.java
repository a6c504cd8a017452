/*
 * Static helper that assigns the notification handler field on a
 * SherpaNextFirebaseMessagingService, which it can reach because both share a package.
 */
package com.syrivel.asistentesherpa.gcm;

import com.syrivel.asistentesherpa.iu.commands.NotificationReceiver;

public final class MessagingServiceMembersInjector {

  public static void injectMessageHandler(SherpaNextFirebaseMessagingService instance, NotificationReceiver messageHandler) {
    instance.messageHandler = messageHandler;
  }

}
