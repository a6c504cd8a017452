/*
 * Empty base class that makes its subtypes Java-serializable and declares its own serialVersionUID
 * of 1.
 */
package com.syrivel.core.sherpabeans.base;

import java.io.Serializable;

public class BaseSerializable implements Serializable {

    private static final long serialVersionUID = 1L;
}
