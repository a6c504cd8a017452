/*
 * Declares nine getters that hand out collaborators for actions, the account session, speech
 * recognition, expansion-file copying, alarm-event storage, music playback and notifications; the
 * interface holds no state and requires no call order.
 */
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
 * Gives app code one accessor per common-library object it needs. Every accessor is deprecated.
 */
public interface AppComponents {

    @Deprecated
    ActionFactory getActionFactory();

    @Deprecated
    ActionNames getActionNames();

    @Deprecated
    AccountSession getAccountSession();

    @Deprecated
    SpeechRecognitionService getSpeechRecognitionService();

    @Deprecated
    ExpansionCopier getExpansionCopier();

    @Deprecated
    CopyFromExpansionFileTask getCopyFromExpansionFileTask();

    /**
     * The return type is the generic EntityDaoBase, so this signature gives callers no
     * alarm-specific DAO methods.
     */
    @Deprecated
    EntityDaoBase getAlarmEventDao();

    @Deprecated
    MusicPlayerClient getMusicPlayerClient();

    @Deprecated
    NotificationReceiver getNotificationReceiver();
}
