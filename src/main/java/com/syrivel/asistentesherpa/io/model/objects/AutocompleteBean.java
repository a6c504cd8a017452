/*
 * Describes an autocomplete entry by name, code, category id and an optional description. It has
 * no setters, so an entry's values stay fixed once it is built.
 */
package com.syrivel.asistentesherpa.io.model.objects;

public class AutocompleteBean {

    private String name;
    private String code;
    private int categoryId;
    private String desc;

    /**
     * With this constructor the strings stay null and categoryId stays 0.
     */
    public AutocompleteBean() {}


    /**
     * The description is left null when this form is used.
     */
    public AutocompleteBean(String name, String code, int categoryId) {
        this.name = name;
        this.code = code;
        this.categoryId = categoryId;
    }

    public AutocompleteBean(String name, String desc, String code, int categoryId) {
        this.name = name;
        this.desc = desc;
        this.code = code;
        this.categoryId = categoryId;
    }

    /**
     * Returning only the name means that anything turning the bean into text shows the name alone.
     */
    @Override
    public String toString() {
        return getName();
    }


    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDesc() {
        return desc;
    }
}
