package com.syrivel.asistentesherpa.iu.fragments;

import pa.sher.common.fragments.SettingsFragment;

/**
 * Adds nothing to SettingsFragment; it only gives it a separate type in this package.
 */
public class SettingsMenuDialog extends SettingsFragment
{
}
