/*
 * Declares an empty public class with no fields or methods.
 */
package com.syrivel.core.sherpabeans.g;

public class Empty {

}
