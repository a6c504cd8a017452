/*
 * Component contract that fills an IntroActivity's injectable fields.
 */
package com.syrivel.asistentesherpa.iu.activities;

public interface IntroActivityComponent {

    void inject(IntroActivity introActivity);
}
