/*
 * Adds setters to Content for external id, embedded URL, unique id, direct-action category, and
 * setNombre for the name.
 */
package pa.sher.common.data.model;

public interface ContentWriter extends Content {
    void setExternalId(String externalId);

    void setEmbeddedUrl(String embeddedUrl);

    void setUniqueId(int uniqueId);

    void setDirectActionCategory(String directActionCategory);

    void setNombre(String name);
}
