/*
 * Holds one spoken item: an action, a speech URL and the text to say, read from JSON by Jackson,
 * which skips any unknown properties. The nested Action enum ties each action to a category string
 * and an icon file. Callers can turn a category string back into an action with getByCategory and
 * get that action's full icon path from getIcon.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpeechInfo implements Serializable, Cloneable {

	/**
	 * Prefix that getIcon puts before each action's icon name, so SUMMARY gives this path followed
	 * by summary.png.
	 */
	private static final String ICON_PATH = "file:///android_asset/images/tts/";
	private Action action;
	private String speechUrl;
	private String speechText;

	/**
	 * @return the action
	 */
	public Action getAction() {
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(Action action) {
		this.action = action;
	}

	/**
	 * @return the speechUrl
	 */
	public String getSpeechUrl() {
		return speechUrl;
	}

	/**
	 * @param speechUrl the speechUrl to set
	 */
	public void setSpeechUrl(String speechUrl) {
		this.speechUrl = speechUrl;
	}

	/**
	 * @return the speechText
	 */
	public String getSpeechText() {
		return speechText;
	}

	/**
	 * @param speechText the speechText to set
	 */
	public void setSpeechText(String speechText) {
		this.speechText = speechText;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// super.clone copies the field references, so the copy shares the same Action and String
		// values; both kinds are immutable, so changing one object through its setters does not
		// change the other.
		SpeechInfo speech = (SpeechInfo) super.clone();
		return speech;
	}

	public static enum Action {
		ALL("all", "todo.png"),
		SUMMARY("summary", "summary.png"),
		WEATHER("speechWeather", "tiempo.png"),
		TV("speechTv", "television.png"),
		CINEMA("speechCine", "cine.png"),
		RESTAURANTS("speechRestaurants", "comida.png"),
		EVENTS("speechEvents", "eventos.png"),
		NEWS("speechNews", "news.png"),
		EPHEMERIS("speechEphemeris", "efemerides.png"),
		SPORTS_SOCCER("speechSoccer", "soccer.png"),
		SPORTS_BASKET("speechBasket", "baloncesto.png"),
		SPORTS_BASEBALL("speechBaseball", "baseball.png"),
		SPORTS_AMERICAN_FOOTBALL("speechAmericanFootball", "football.png"),
		SPORTS_GOLF("speechGolf", "golfe.png"),
		SPORTS_F1("speechFormula1", "f1.png"),
		SPORTS_MOTOGP("speechMotoGP", "motogp.png"),
		ROUTES("speechRoutes", "lugares.png"),
		AGENDA("speechAgenda", "calendario.png"),
		JOKE("speechJoke", "humor.png");

		private final String category;
		private final String icon;

		private Action(String category, String icon) {
			this.category = category;
			this.icon = icon;
		}

		public String getCategory() {
			return category;
		}

		public String getIcon() {
			return ICON_PATH + icon;
		}

		/**
		 * Checks every value in declaration order and returns the first whose category equals the
		 * argument, or null when none does, including for a null argument; for example
		 * "speechCine" gives CINEMA and "cine" gives null.
		 */
		public static Action getByCategory(String category) {
			Action action = null;
			for (Action value : values()) {
				if (value.getCategory().equals(category)) {
					action = value;
					break;
				}
			}
			return action;
		}
	}
}
