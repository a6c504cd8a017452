/*
 * Contract that fills the dependency fields of a WgtSherpaSmall.
 */
package com.syrivel.asistentesherpa.iu;

public interface SmallWidgetInjector {
    void inject(WgtSherpaSmall widget);
}
