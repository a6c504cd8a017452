package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.entity.TtsCard;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.network.model.SpeechInfo;

public class SpeechContainer extends TtsCard {
    @JsonProperty("speechList")
    private List<SpeechItem> speeches;

    public SpeechContainer() {
        speeches = new LinkedList<>();
    }

    /**
     * Returns the first speech whose item id equals the action's category, or null. Items with a
     * null id are skipped.
     */
    public SpeechItem findSpeech(final SpeechInfo.Action action) {
        for (SpeechItem speech : getSpeeches()) {
            if (speech.getItemId() != null && speech.getItemId().equals(action.getCategory())) {
                return speech;
            }
        }
        return null;
    }

    public List<SpeechItem> getSpeeches() {
        return speeches;
    }

    /**
     * Demo cards never take the summary path. The summary path does not fall back to the first
     * speech, so it returns null when neither SUMMARY nor ALL exists.
     */
    public SpeechItem getPreferredSpeech(boolean playSummary) {
        SpeechItem speech;
        if (playSummary && !isDemo()) {
            speech = findSpeech(SpeechInfo.Action.SUMMARY); // First, we try to use a summary if this was the original action
            if (speech == null) { // If there is no summary we use the full speech
                speech = findSpeech(SpeechInfo.Action.ALL);
            }
        } else {
            // In any other case, whether a particular action is requested or not, we use the full speech
            speech = findSpeech(SpeechInfo.Action.ALL);
            if (speech == null) { // If that fails we use the first available speech
                speech = !getSpeeches().isEmpty() ? getSpeeches().get(0) : null;
            }
        }

        return speech;
    }

    /**
     * The target index is current + offset. For example, current 2 and offset -3 give -1, which
     * returns null.
     */
    public SpeechItem getSpeechAt(int current, int offset) {
        int target = current + offset;
        if (target >= 0 && target < getSpeeches().size()) {
            return getSpeeches().get(target);
        } else {
            return null;
        }
    }

    public void setSpeeches(List<SpeechItem> speeches) {
        this.speeches = speeches;
    }
}
