package com.syrivel.asistentesherpa.util;

import android.view.View;

import com.syrivel.db.entity.BaseItem;
import pa.sher.common.events.Section;

public interface CardActionListener {

    /**
     * Receives the action name with the item, view and section it concerns.
     */
    void onCardAction(String action, BaseItem item, View view, Section section);
}
