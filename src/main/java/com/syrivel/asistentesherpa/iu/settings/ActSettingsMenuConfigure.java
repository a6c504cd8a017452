/*
 * Adds no members to BaseActSettingsMenuConfigure; it is this package's concrete settings-menu
 * activity.
 */
package com.syrivel.asistentesherpa.iu.settings;

import pa.sher.common.ui.activities.BaseActSettingsMenuConfigure;

public class ActSettingsMenuConfigure extends BaseActSettingsMenuConfigure {
}
