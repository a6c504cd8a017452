/*
 * Shared contract for notification models: the bundle keys for the status-bar texts, common texts
 * and share help, plus read access to those texts and to two ids.
 */
package com.syrivel.asistentesherpa.iu.notifications.model;

public interface SherpaNotification {
    public static final String STATUSBAR_TITLE = "cabeceraTitularEsp";
    public static final String STATUSBAR_CONTENT = "cabeceraContenidoEsp";
    public static final String COMMON_TITLE = "comunTitularEsp";
    public static final String COMMON_SUBTITLE = "comunSubtitularEsp";
    public static final String SHARE_HELP = "shareHelp";

    int getNotificationFlowId();

    int getNotificationUniqueId();

    String getTitle();

    String getStatusBarTitle();

    String getStatusBarSubtitle();

    String getCommonTitle();

    String getCommonSubtitle();

    boolean isRichNotification();
}
