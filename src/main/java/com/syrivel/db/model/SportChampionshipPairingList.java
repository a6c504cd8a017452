/*
 * Extends championship pairings with a list of pairings parsed from a URL-encoded JSON array under
 * the "pairings" key. setData lets the parent read its fields first, then parses the array and
 * ends with a non-null list. The pairings field has no initial value, so setData must run before
 * hasSecondDates or setImageUrls, which both loop over the list. setImageUrls rebuilds the image
 * list from both shields of every pairing.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.syrivel.db.entity.SportChampionshipPairing;
import com.syrivel.db.entity.SportChampionshipPairings;

import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

@SuppressWarnings("unused")
public class SportChampionshipPairingList extends SportChampionshipPairings {
    @JsonProperty("pairings")
    private List<SportChampionshipPairing> pairings;

    public List<SportChampionshipPairing> getPairings() {
        return pairings;
    }

    public boolean hasSecondDates() {
        // Returns true at the first pairing with a non-blank second date; an empty list gives
        // false.
        for (SportChampionshipPairing pair : getPairings()) {
            if (!TextMatcher.isBlankString(pair.getSecondDate())) {
                return  true;
            }
        }
        return false;
    }

    @Override
    public void setData(KeyValueStore data) {
        super.setData(data);

        ObjectMapper mapper = new LenientObjectMapper();
        String dataLive = TextUtil.urlDecode(data.getString("pairings"));
        if (!TextMatcher.isBlankString(dataLive)) {
            try {
                CollectionType collectionType = mapper.getTypeFactory().constructCollectionType(List.class, SportChampionshipPairing.class);
                pairings = mapper.readValue(dataLive, collectionType);
            } catch (IOException e) {
                timber.log.Timber.e(e, "Exception reading championship pairing information");
                // Discarding the previous list on error makes the check below leave an empty list
                // instead of stale pairings.
                pairings = null;
            }
        }

        // Also covers a blank value on a first call and an array that parsed to the JSON null.
        if (pairings == null) {
            pairings = new ArrayList<>();
        }
    }

    @Override
    public void setImageUrls() {
        // Clearing, with no call to the parent, leaves only pairing shields, e.g. two pairings
        // with shields A, B and C, blank give A, B, C.
        getImageUrls().clear();

        for (SportChampionshipPairing pair : getPairings()) {
            if (!TextMatcher.isBlankString(pair.getShield1())) {
                getImageUrls().add(pair.getShield1());
            }
            if (!TextMatcher.isBlankString(pair.getShield2())) {
                getImageUrls().add(pair.getShield2());
            }
        }
    }
}
