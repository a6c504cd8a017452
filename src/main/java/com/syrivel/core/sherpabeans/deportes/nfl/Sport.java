package com.syrivel.core.sherpabeans.deportes.nfl;

/**
 * Part of an NFL feed carried along with its parent bean; nothing reads its contents.
 */
public class Sport extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
}
