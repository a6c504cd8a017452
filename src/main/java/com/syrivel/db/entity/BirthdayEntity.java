/*
 * Holds one birthday entry and exposes it through the SherpaItem and ContentWriter overrides,
 * which map generic setter names onto its own fields: setDirectActionCategory fills key, setNombre
 * fills name, setEmbeddedUrl fills surname, setUniqueId fills age and setExternalId fills detail.
 * Identity rests on key, which getDataId and getPrimaryId both return. equals also compares age
 * while hashCode hashes key alone, so equal instances always share a hash. The feedback getters
 * build a fixed type tag and a pipe-joined parameter string from the same fields.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

import com.syrivel.db.base.SherpaItem;
import pa.sher.common.data.model.ContentWriter;

public class BirthdayEntity extends SherpaItem implements ContentWriter {

    @JsonIgnore
    private long entityId;

    private String key;

    private String name;

    private String detail;

    private String surname;

    private int age;

    @Override
    public void setExternalId(String externalId) {
        this.detail = externalId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || BirthdayEntity.class != o.getClass()) {
            return false;
        }
        final BirthdayEntity that = (BirthdayEntity) o;
        // age is an int, so Objects.equals boxes both values before comparing them.
        return Objects.equals(key, that.key) &&
                Objects.equals(age, that.age);
    }

    @Override
    public String getDataId() {
        return getKey();
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Both parts of the name are required; if either is empty or null, no parameters are sent
        // at all.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(surname)) {
            return "";
        }
        // Age comes first, so age 30, name N and surname S give "30|N|S".
        return new StringBuilder()
                .append(String.valueOf(age))
                .append("|")
                .append(name)
                .append("|")
                .append(surname)
                .toString();
    }

    public long getId() {
        return entityId;
    }

    public String getNombre() {
        return this.name;
    }

    @Override
    public String getPrimaryId() {
        return getKey();
    }

    @Override
    public int hashCode() {
        return this.key != null ? this.key.hashCode() : 0;
    }

    @Override
    public void setEmbeddedUrl(String embeddedUrl) {
        this.surname = embeddedUrl;
    }

    @Override
    public void setUniqueId(int uniqueId) {
        this.age = uniqueId;
    }

    @Override
    public void setDirectActionCategory(String category) {
        this.key = category;
    }

    public String getSurname() {
        return surname;
    }

    public String getDetail() {
        return detail;
    }

    public String getKey() {
        return key;
    }

    public void setId(long id) {
        this.entityId = id;
    }

    @Override
    public void setNombre(String nombre) {
        this.name = nombre;
    }

    public int getAge() {
        return age;
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    @Override
    public String getInformationType() {
        return "BIRTHDAY";
    }

    @Override
    public long getDateWeigth() {
        // Constant weight that does not depend on any field of the entry.
        return Long.MAX_VALUE;
    }

    @Override
    public String getHardCodedFeedback() {
        return "HOY_CUMPLEA\u00d1OS";
    }
}
