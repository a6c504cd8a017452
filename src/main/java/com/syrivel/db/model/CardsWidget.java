/*
 * Widget configuration that adds an ordered list of card configurations, read and written under
 * JSON "cards"; it starts as an empty list and setCards replaces the reference.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.entity.CardOrderConfig;
import com.syrivel.db.entity.WidgetConfig;

import java.util.LinkedList;
import java.util.List;

public class CardsWidget extends WidgetConfig {

  @JsonProperty("cards")
  private List<CardOrderConfig> cards = new LinkedList<>();

  public List<CardOrderConfig> getCards() {
    return cards;
  }

  public void setCards(List<CardOrderConfig> cards) {
    this.cards = cards;
  }
}
