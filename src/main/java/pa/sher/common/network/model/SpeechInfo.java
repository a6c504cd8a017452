/*
 * Holds one text-to-speech payload read from JSON: the sentences or full text to speak, a speech
 * URL, a related url and the Action it belongs to. Action links each speech category string to an
 * icon file in the app's assets. getByCategory turns a category back into its constant. Unknown
 * JSON keys are ignored, and the object is Serializable, so it can be passed around as a whole.
 */
package pa.sher.common.network.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpeechInfo implements Serializable {

    private static final String ICON_PATH = "file:///android_asset/images/tts/";

    /**
     * Each constant pairs the category string used in speech data with the file name of its icon.
     * The constant name is separate from the category: WEATHER, for example, has the category
     * speechWeather.
     */
    public enum Action {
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

        Action(String category, String icon) {
            this.category = category;
            this.icon = icon;
        }

        /**
         * Scans the constants in declaration order and returns the first whose category equals the
         * argument exactly, case included. An unknown or null category gives null, so callers must
         * check the result. For example, speechCine returns CINEMA.
         */
        public static Action getByCategory(String category) {
            Action[] actions = Action.values();
            for (Action action : actions) {
                if (action.getCategory().equals(category)) {
                    return action;
                }
            }
            return null;
        }

        public String getCategory() {
            return category;
        }

        public String getIcon() {
            return "file:///android_asset/images/tts/" + icon;
        }
    }

    @JsonProperty("speechSentences")
    private List<String> speechSentences;
    private String speechText;
    private String speechUrl;
    /**
     * Keep stops code shrinking from removing or renaming this field.
     */
    @Keep
    private String url;
    private Action action;

    public Action getAction() {
        return action;
    }

    public List<String> getSpeechSentences() {
        return speechSentences;
    }

    public String getSpeechText() {
        return speechText;
    }

    public String getSpeechUrl() {
        return speechUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setSpeechSentences(List<String> speechSentences) {
        this.speechSentences = speechSentences;
    }

    public void setSpeechText(String speechText) {
        this.speechText = speechText;
    }

    public void setSpeechUrl(String speechUrl) {
        this.speechUrl = speechUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
