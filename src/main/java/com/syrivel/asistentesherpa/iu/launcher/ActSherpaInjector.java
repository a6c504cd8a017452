/*
 * Member-injection contract for ActSherpa, obtained from the generated component.
 */
package com.syrivel.asistentesherpa.iu.launcher;

public interface ActSherpaInjector {

    void injectInto(final ActSherpa activity);
}
