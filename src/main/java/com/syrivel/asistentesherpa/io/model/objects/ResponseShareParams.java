/*
 * Describes a share of HTML or of a link coming from a shareable card, and turns it into an
 * ordered parameter map. The constructors chain: the empty one sets action to "share", the
 * three-argument one adds type, data and destination, and the four-argument one adds the card type
 * id. Feedback values are set afterwards through setters.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POJO para hacer shares de html o webs que se llevan en cards compartibles.
 *
 */
public class ResponseShareParams {

	// Constantes HINT Para traducir, mirad los métodos en los que se usa
	public static final String DEFAULT_ACTION = "share";

	public static final String HTML = "html";
	public static final String URL = "url";

    public static final String ACTION = "action";
	public static final String CARD_TYPE_ID = "card_type";

    private static final String FEEDBACK = "feedback";
    private static final String FEEDBACK_PARAMS = "feedbackParams";
	// ---------- [ FIN ] Constantes HINT para traducir ----------

	private String action;
	private Type type;
	private String data;
	private String cardTypeId;
	/**
	 * Exposed only through its getter and never put into the map built by getParams.
	 */
	private String shareDest;
    private String feedback;
    private String feedbackParams;

	public enum Type {HTML, LINK}

	public ResponseShareParams() {
		this.action = DEFAULT_ACTION;
	}

	public ResponseShareParams(Type type, String data, String shareDest) {
		this();
		this.type = type;
		this.data = data;
		this.shareDest = shareDest;
	}
    
    public ResponseShareParams(Type type, String data, String cardTypeId, String shareDest) {
		this(type, data, shareDest);
		this.cardTypeId = cardTypeId;
	}
	
	public String getData() {
		return data;
	}

	public String getAction() {
		return action;
	}

	public String getCardTypeId() {
		return cardTypeId;
	}

	public String getShareDest() {
		return this.shareDest;
	}

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedbackParams() {
        return feedbackParams;
    }

    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    public Map<String, String> getParams() {
		
		// The 3 is only an initial capacity; the map grows to hold the five entries, which keep
		// this insertion order.
		Map<String, String> params = new LinkedHashMap<>(3);
		params.put(ACTION, this.getAction());
		params.put(CARD_TYPE_ID, this.getCardTypeId());
        params.put(FEEDBACK, this.feedback);
        params.put(FEEDBACK_PARAMS, this.feedbackParams);
		// The payload key is "html" only when type is HTML. A LINK type, or a null type from the
		// empty constructor, stores the data under "url".
		params.put(Type.HTML.equals(this.type) ? HTML : URL, this.getData());

		return params;
	}

}
