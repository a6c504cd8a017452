/*
 * Label with a string id and a name that can be changed.
 */
package pa.sher.common.data.model;

public interface Label {
    String getId();

    String getName();

    void setName(String name);
}
