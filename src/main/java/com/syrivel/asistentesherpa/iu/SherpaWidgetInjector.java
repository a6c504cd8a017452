package com.syrivel.asistentesherpa.iu;

/**
 * Interfaz para resolver inyecciones en el Widget
 */
public interface SherpaWidgetInjector {
    /**
     * ensureInjected gets this from the context and calls inject once per receiver.
     */
    void inject(WgtSherpa widget);
}
