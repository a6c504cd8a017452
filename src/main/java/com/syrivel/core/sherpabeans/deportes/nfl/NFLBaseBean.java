/*
 * Serializable root for the package's data beans; it declares no fields itself.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.io.Serializable;

public class NFLBaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
