/*
 * One taste item with a category id, an id and a name, read from payloads that name these fields
 * in different ways. Annotated setters act as aliases: idCategoria fills categoryId, itemId fills
 * id, and localeName or nombre fill name. The plain keys work as well.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TasteItem {

    @JsonProperty("categoryId")
    private int categoryId;
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;

    public int getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Every alias writes the same field. If a payload has both name and nombre, for example, the
     * value read last is kept.
     */
    @JsonProperty("idCategoria")
    public void setIdCategoria(int categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty("itemId")
    public void setItemId(String id) {
        this.id = id;
    }

    @JsonProperty("localeName")
    public void setLocalName(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("nombre")
    public void setNombre(String name) {
        this.name = name;
    }
}
