package com.syrivel.asistentesherpa.service;

import pa.sher.common.util.ActionNames;

/**
 * The wake-word service the main screen binds to while it is shown.
 */
public class HotwordService extends Hilt_BaseHotwordService {

    /**
     * Set through HotwordServiceMembersInjector in onCreate.
     */
    ActionNames actionNames;
}
