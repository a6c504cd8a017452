package com.syrivel.asistentesherpa.service;

import android.content.Intent;

import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;

import pa.sher.common.util.ActionNames;

/**
 * The wake-word service the main screen binds to while it is shown.
 */
public class HotwordService extends Hilt_BaseHotwordService {

    /**
     * Set through HotwordServiceMembersInjector in onCreate.
     */
    ActionNames actionNames;

    /**
     * Opens the listening screen as the speech widget does.
     */
    @Override
    protected void onHotwordDetected() {
        Intent intentVoice = new Intent(this, ActSherpa.class);
        intentVoice.setAction(actionNames.secondaryAction());
        intentVoice.putExtra("ACTIVAR_ASR", true);
        intentVoice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentVoice);
    }
}
