/*
 * On each broadcast, registers a new phone-state listener that pauses TtsPlayer while a call is
 * ringing or active and resumes it when the line goes idle. A static field holds the current
 * listener, so the next broadcast can unregister it before registering its own, which keeps one
 * registration per process.
 */
package com.syrivel.asistentesherpa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import pa.sher.sherpavoice.playback.TtsPlayer;

public class IncomingCallReceiver extends BroadcastReceiver {

    /**
     * Static so that it outlives the receiver object, which lasts only for one onReceive; it also
     * keeps that listener's Context reachable.
     */
    private static CallStateListener sListener;

    private class CallStateListener extends PhoneStateListener {

        private final Context context;

        public CallStateListener( Context context ) {

            this.context = context;
        }

        @Override
        public void onCallStateChanged( int state, String incomingNumber ) {

            // The player is looked up again on every state change instead of being held in a
            // field.
            final TtsPlayer player = TtsPlayer. getInstance( this. context );

            switch ( state ) {

                case TelephonyManager. CALL_STATE_RINGING:
                case TelephonyManager. CALL_STATE_OFFHOOK:

                    if ( player.isPlaying() ) {

                        player. pause();
                    }

                    break;

                case TelephonyManager. CALL_STATE_IDLE:

                    if ( !player.isPlaying() ) {

                        player. resume();
                    }

                    break;
                // Any other state value stops playback outright instead of pausing it.
                default:
                    player. stop();
            }
        }
    }

    @Override
    public void onReceive( Context context, Intent intent ) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CallStateListener listener = new CallStateListener( context );

        // This removes the registration made by the previous broadcast, if any.
        if ( sListener != null ) {
            telephonyManager.listen(sListener, PhoneStateListener.LISTEN_NONE);
        }
        sListener = listener;
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
