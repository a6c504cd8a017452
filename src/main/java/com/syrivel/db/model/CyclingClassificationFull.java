/*
 * Extends a cycling classification with a list of rows, filled either from a URL-encoded JSON
 * array of runner beans in a key-value store or set directly. setData first lets the parent read
 * its fields, then replaces the rows only when the array parses to a non-empty list. setImageUrls
 * appends each row's non-blank shield after the parent's URLs. getSortedRows hands out a
 * position-ordered copy, so the stored order never changes through it.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;
import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.CyclingClassificationRow;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

@SuppressWarnings("unused")
public class CyclingClassificationFull extends CyclingClassification {
    @JsonProperty("rows")
    @Transient
    private List<CyclingClassificationRow> rows = new LinkedList<>();

    public CyclingClassificationFull() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyclingClassificationFull)) return false;
        if (!super.equals(o)) return false;

        CyclingClassificationFull that = (CyclingClassificationFull) o;

        // Rows take part in equality on top of the parent's fields, and List.equals is
        // order-sensitive, so the same rows in another order make the objects unequal.
        return rows != null ? rows.equals(that.rows) : that.rows == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (rows != null ? rows.hashCode() : 0);
        return result;
    }

    public List<CyclingClassificationRow> getSortedRows() {
        // Sorting a copy keeps the shared rows list in its stored order for getRows callers.
        List<CyclingClassificationRow> sortedRows = new LinkedList<>(rows);
        // Ascending position order, e.g. positions 3, 1, 2 come out as 1, 2, 3; Collections.sort
        // is stable, so rows with equal positions keep their stored order.
        Collections.sort(sortedRows, (o1, o2) -> o1.getPosition() - o2.getPosition());
        return sortedRows;
    }

    public List<CyclingClassificationRow> getRows() {
        return rows;
    }

    @Override
    public void setData(KeyValueStore data) {
        super.setData(data);

        // When the key is absent, the parse fails or the array is empty, the current rows list is
        // kept as it was.
        if (data.has("rows")) {
            try {
                ObjectMapper mapper = new LenientObjectMapper();
                CollectionType collectionType = mapper.getTypeFactory().constructCollectionType(List.class, RunnerResponseBean.class);
                List<RunnerResponseBean> beans = mapper.readValue(TextUtil.urlDecode(data.getString("rows")), collectionType);
                if (!CollectionUtils.isEmpty(beans)) {
                    // A fresh list replaces the old one instead of being appended to, so a second
                    // setData call does not duplicate rows.
                    rows = new ArrayList<>();
                    for (RunnerResponseBean bean : beans) {
                        CyclingClassificationRow row = new CyclingClassificationRow(bean);
                        rows.add(row);
                    }
                }
            } catch (IOException e) {
                // A parse error is only logged; the fields already set by super.setData stay in
                // place.
                timber.log.Timber.e(e, "Error getting notification data");
            }
        }
    }

    @Override
    public void setImageUrls() {
        super.setImageUrls();

        // Runs after super.setImageUrls, so shield URLs land after the parent's URLs in the same
        // list.
        if (!CollectionUtils.isEmpty(rows)) {
            for (CyclingClassificationRow row : rows) {
                if (!TextMatcher.isBlankString(row.getShield())) {
                    getImageUrls().add(row.getShield());
                }
            }
        }
    }

    public void setRows(List<CyclingClassificationRow> rows) {
        this.rows = rows;
    }

    public CyclingClassificationFull(CompetitionInfoResponseBean competition) {
        super(competition);
    }
}
