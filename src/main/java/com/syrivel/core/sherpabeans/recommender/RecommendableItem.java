package com.syrivel.core.sherpabeans.recommender;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import com.syrivel.core.util.language.Language;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Clase a heredar para aquellos Items recomendables
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class RecommendableItem extends ContentItem{
    
    @JsonIgnore
    private int frequency; 
    
    /**
     * Every instance starts with the default locale. Only the Language constructor or the
     * setter replaces it.
     */
    private Language idiomaSherpa = Language.getCurrent();
    
    private double percentile;
    
    /**
     * recommendedBy is never written to or read from JSON.
     */
    @JsonIgnore
    private String recommendedBy;
    
    /**
     * The LinkedHashSet keeps tags in insertion order and drops duplicates. setTags replaces it
     * with whatever set is passed, including null.
     */
    private Set<String> tags = new LinkedHashSet<>();
    
    public RecommendableItem() {
        super();
    }
    
	public int getFrequency() {
		return frequency;
	}

	public Language getIdiomaSherpa() {
		return idiomaSherpa;
	}

    public double getPercentile() {
        return percentile;
    }	
    
    /**
     * Each subclass decides what identifies its items.
     */
    public abstract String getIdentifier();

	/**
     * @return the recommendedBy
     */
    public String getRecommendedBy() {
        return recommendedBy;
    }    
    
    public Set<String> getTags() {
		return tags;
	}

    public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

    public void setIdiomaSherpa(Language idiomaSherpa) {
		this.idiomaSherpa = idiomaSherpa;
	}

    /**
     * @param percentile the percentile to set
     */
    public void setPercentile(double percentile) {
        this.percentile = percentile;
    }

	/**
     * @param recommendedBy the recommendedBy to set
     */
    public void setRecommendedBy(String recommendedBy) {
        this.recommendedBy = recommendedBy;
    }
    
    public void setTags(Set<String> tags) {
		// The caller's set is stored as is, so later changes to it show up here.
		this.tags = tags;
	}

	public RecommendableItem(Language idiomaSherpa) {
		super();
		this.idiomaSherpa = idiomaSherpa;
	}

	
}
