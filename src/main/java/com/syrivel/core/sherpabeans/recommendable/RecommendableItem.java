/*
 * Abstract recommendation bean that carries a percentile, frequency, recommender, language and
 * ordered tags, with the identifier left to subclasses. Jackson skips unknown properties on read
 * and leaves frequency and recommendedBy out of JSON.
 */
package com.syrivel.core.sherpabeans.recommendable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.util.language.Language;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The recommendable items base class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
abstract public class RecommendableItem extends ContentItem {

    private double percentile;
    /**
     * Ignored in both directions, so deserialized items keep frequency at 0 until code sets it.
     */
    @JsonIgnore
    private int frequency;
    @JsonIgnore
    private String recommendedBy;

    /**
     * Resolved when each instance is built, so items take whatever language is current at
     * construction time.
     */
    private Language idiomaSherpa = Language.getCurrent();

    /**
     * Insertion order is kept and duplicate tags collapse.
     */
    private Set<String> tags = new LinkedHashSet<String>();

    public RecommendableItem() {
        super();
    }

    public RecommendableItem(Language idiomaSherpa) {
        // The field initializer has already called Language.getCurrent(); this argument, even
        // null, replaces that value.
        this.idiomaSherpa = idiomaSherpa;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        // Stores the caller's set reference, or null, without copying.
        this.tags = tags;
    }

    public Language getIdiomaSherpa() {
        return idiomaSherpa;
    }

    public void setIdiomaSherpa(Language idiomaSherpa) {
        this.idiomaSherpa = idiomaSherpa;
    }

    public double getPercentile() {
        return percentile;
    }

    public void setPercentile(double percentile) {
        this.percentile = percentile;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getRecommendedBy() {
        return recommendedBy;
    }

    public void setRecommendedBy(String recommendedBy) {
        this.recommendedBy = recommendedBy;
    }

    /**
     * @return the item's identifier.
     */
    public abstract String getIdentifier();
}
