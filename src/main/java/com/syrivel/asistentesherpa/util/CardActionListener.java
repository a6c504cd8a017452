/*
 * Callback through which a card reports an action string together with its item, view and section.
 */
package com.syrivel.asistentesherpa.util;

import android.view.View;

import com.syrivel.db.base.SherpaItem;
import pa.sher.common.events.Section;

public interface CardActionListener {

    void onCardAction(String action, SherpaItem item, View view, Section section);
}
