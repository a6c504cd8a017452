package com.syrivel.asistentesherpa.components;

import pa.sher.common.actions.ActionFactory;
import pa.sher.common.authentication.AccountSession;
import pa.sher.common.speech.SpeechRecognitionService;
import pa.sher.common.expansion.CopyFromExpansionFileTask;
import pa.sher.common.expansion.ExpansionCopier;
import pa.sher.common.media.MusicPlayerClient;
import pa.sher.common.util.ActionNames;

import com.syrivel.asistentesherpa.iu.commands.NotificationReceiver;
import com.syrivel.db.dao.EntityDaoBase;

/**
 * Gives app code one accessor per common-library component. Every accessor is deprecated.
 */
public interface AppComponents {

    @Deprecated
    ActionFactory getActionsComponent();

    @Deprecated
    ActionNames getUtilComponent();

    @Deprecated
    AccountSession getAuthComponent();

    @Deprecated
    SpeechRecognitionService getServiceComponent();

    @Deprecated
    ExpansionCopier getCoreComponent();

    @Deprecated
    CopyFromExpansionFileTask getResourcesComponent();

    @Deprecated
    EntityDaoBase getDbComponent();

    @Deprecated
    MusicPlayerClient getMediaComponent();

    @Deprecated
    NotificationReceiver getIuComponent();
}
