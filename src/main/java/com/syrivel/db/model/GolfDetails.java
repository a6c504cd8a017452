/*
 * Extends a golf entity with TV channel labels and a player classification, both read from
 * URL-encoded JSON arrays in a key-value store. setData lets the parent read its fields first,
 * then parses "canales" and "clasificacion" in turn with one lenient mapper, each only when its
 * value is non-blank. If no classification results, it builds a single entry from the playerName,
 * image1 and flag1 keys. Both lists start empty, so the getters return null only after a parse or
 * a setter has stored null.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.syrivel.db.entity.Golf;
import com.syrivel.db.entity.GolfPlayerScore;
import com.syrivel.db.entity.TimedLabel;

import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.util.FileLogger;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

@SuppressWarnings("unused")
public class GolfDetails extends Golf {
    /**
     * Serialized under the same "canales" name that setData reads from the key-value store.
     */
    @JsonProperty("canales")
    @Transient
    private List<TimedLabel> channels;

    @JsonProperty("classification")
    @Transient
    private List<GolfPlayerScore> classification;

    public GolfDetails() {
        channels = new LinkedList<>();
        classification = new LinkedList<>();
    }

    public List<GolfPlayerScore> getClassification() {
        return classification;
    }

    public List<TimedLabel> getChannels() {
        return channels;
    }

    public void setClassification(List<GolfPlayerScore> classification) {
        this.classification = classification;
    }

    @Override
    public void setData(KeyValueStore data) {
        super.setData(data);

        // One lenient mapper instance serves both parses below.
        ObjectMapper mapper = new LenientObjectMapper();

        // A blank value leaves the previous channels in place, and a parse error is logged and
        // also keeps them.
        if (!TextMatcher.isBlankString(data.getString("canales"))) {
            try {
                CollectionType collectionType = mapper.getTypeFactory().constructCollectionType(List.class, TimedLabel.class);
                channels = mapper.readValue(TextUtil.urlDecode(data.getString("canales")), collectionType);
            } catch (IOException e) {
                FileLogger.logErrorWithException("Exception parsing TV golf channels", e);
            }
        }

        // On a parse error the previous classification is kept, and the fallback below still
        // replaces it if it is null or empty.
        if (!TextMatcher.isBlankString(data.getString("clasificacion"))) {
            try {
                CollectionType collectionType = mapper.getTypeFactory().constructCollectionType(List.class, GolfPlayerScore.class);
                classification = mapper.readValue(TextUtil.urlDecode(data.getString("clasificacion")), collectionType);
            } catch (IOException e) {
                FileLogger.logErrorWithException("Exception parsing golf classification", e);
            }
        }

        // The fallback runs when classification is null or empty, for example when "clasificacion"
        // was missing or held the JSON null. The fallback then builds one entry from playerName,
        // image1 and flag1.
        if (classification == null || classification.isEmpty()) {
            String playerName = TextUtil.urlDecode(data.getString("playerName"));
            // With a blank decoded name nothing is built, so classification stays as it was,
            // possibly null.
            if (!TextMatcher.isBlankString(playerName)) {
                classification = new ArrayList<>();
                GolfPlayerScore score = new GolfPlayerScore();
                score.setName(playerName);
                score.setPlayerImage(TextUtil.urlDecode(data.getString("image1")));
                score.setExtraText(TextUtil.urlDecode(data.getString("flag1")));
                classification.add(score);
            }
        }
    }

    public void setChannels(List<TimedLabel> channels) {
        this.channels = channels;
    }
}
