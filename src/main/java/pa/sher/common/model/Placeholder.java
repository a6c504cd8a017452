/*
 * Empty class with no fields, constructors or methods.
 */
package pa.sher.common.model;

public class Placeholder {

}
