/*
 * Fragment that registers as a java.util.Observer, but update and setEventSender both ignore their
 * arguments and keep no state, so notifications and listeners have no effect.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import androidx.fragment.app.Fragment;

import com.syrivel.asistentesherpa.util.CardActionListener;

import java.util.Observable;
import java.util.Observer;

public class FragmentHoyTablet extends Fragment implements Observer {
    @Override
    public void update(Observable o, Object arg) {

    }

    public void setEventSender(CardActionListener eventSender) {

    }
}
