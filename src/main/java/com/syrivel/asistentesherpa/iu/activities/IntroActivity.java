/*
 * Intro screen that sets the logo listener and click handlers on the inherited intro base. When no
 * user is found, it opens the login screen in register mode. Once the logo animation ends, it
 * fades in the buttons returned by getButtonsToDisplay.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;
import android.view.animation.Animation;

import pa.sher.common.animation.ViewFades;

/**
 * Implementación de la Actividad Intro
 */

public class IntroActivity extends InjectableIntroActivity{

	@Override
	protected void confirmNoUser() {
		this.openLoginActivity(LoginActivity.REGISTER_MODE_ID);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the listener is in place when the base class's
		// onCreate runs.
		fullLogoUpListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewFades.fadeInGroupAlt(IntroActivity.this, 0L, 100L,
                                         getButtonsToDisplay());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

		super.onCreate(savedInstanceState);

		// The click handlers are attached only after super.onCreate has returned.
		textTest.setOnClickListener(this::testUser);
		textLogin.setOnClickListener(this::loginUser);
		textRegister.setOnClickListener(this::newUser);
	}
}
