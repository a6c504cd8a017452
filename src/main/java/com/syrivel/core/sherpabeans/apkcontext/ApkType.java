package com.syrivel.core.sherpabeans.apkcontext;

/**
 * Kind of build that sends a request; the backend receives its numeric id in "apk_type".
 */
public enum ApkType {
	PRO(0),
	DEMO_MOBILE(1),
	DEMO_CAR(2);

	private final int id;

	ApkType(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
