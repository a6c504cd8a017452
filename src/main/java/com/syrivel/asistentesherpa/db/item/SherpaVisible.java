/*
 * Base class for the items the app displays. It adds the state the UI and sharing need to
 * SherpaModel: bitmaps, visibility, like and pin state, counters, feedback codes and a topic list
 * kept as one delimited string. Persisted fields carry ActiveAndroid columns, and JSON mapping is
 * set field by field. Bitmaps and template lambdas are kept out of JSON. Subclasses supply
 * getDateWeigth and getDataId and may override contains, getDirectActionCategory, getEmbeddedUrl
 * and the feedback getters. compileShareTemplate renders a share template against this object, so
 * templates can use its getters and its public lambda fields.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.graphics.Bitmap;

import com.activeandroid.annotation.Column;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import com.syrivel.asistentesherpa.util.WebUtils;
import text.util.CollectionUtils;
import com.syrivel.core.util.TextUtils2;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.simpleframework.xml.Transient;

/**
 * Clase base para todos los items de información que se visualizarán en la
 * aplicación.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = { "image", "categoryImage" })
public abstract class SherpaVisible extends SherpaModel {

	// Bitmaps have no column and are excluded from JSON, both here and in the class-level ignore
	// list, so an item loaded from the database or from JSON starts without them.
	@JsonIgnore
	private Bitmap image;
	@JsonIgnore
	private Bitmap categoryImage;
	// Visibility has no column either, so every new or loaded instance starts hidden.
	@JsonIgnore
	private boolean visible = false;
	@Column(name = "like")
	private boolean like;
	@Column(name = "important")
	@JsonProperty("important")
	private boolean important = false;
	@Column(name = "likeCount")
	@JsonProperty("likeCount")
	private String likeCount = "";
	@Column(name = "shareCount")
	@JsonProperty("shareCount")
	private String shareCount = "";
	// Topic ids are stored in one string, each enclosed by dashes, and the default already holds
	// topic 0; adding 5 and 12 gives "-0-5-12-".
	@Column(name = "topics")
	private String topics = "-0-";
	@Column(name = "weight")
	private long weight = 0;
	@Column(name = "pinned")
	@JsonIgnore
	private Date pinned = null;
	@Column(name = "feedback")
	@JsonProperty("feedback")
	private String feedback = "";
	@Column(name = "feedbackParams")
	@JsonProperty("feedbackParams")
	private String feedbackParams = "";
	@JsonIgnore
	private Bitmap blurredImage;

	@Transient
	private Set<Integer> topicSet = new HashSet<Integer>();

	public boolean isImportant() {
		return important;
	}

	public void setImportant(boolean important) {
		this.important = important;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	@JsonIgnore
	public abstract long getDateWeigth();

	/**
	 * Devuelve el ID de negocio del objeto.
	 */
	@JsonIgnore
	public abstract String getDataId();

	// By default a text search matches nothing; a subclass that supports searching overrides this.
	public boolean contains(String textSequence) {
		return false;
	}

	public Bitmap getImage() {
		return image;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isLike() {
		return like;
	}

	public void setLike(boolean like) {
		this.like = like;
	}

	public Bitmap getCategoryImage() {
		return categoryImage;
	}

	public void setCategoryImage(Bitmap categoryImage) {
		this.categoryImage = categoryImage;
	}

	public String getDirectActionCategory() {
		return "";
	}

	public String getTopics() {
		return topics;
	}

	public void setTopics(String topics) {
		this.topics = topics;
	}

	// Renders the template with this object as its data context, so tags resolve against this
	// item's getters and against the lambda fields declared below.
	@Override
	public String compileShareTemplate(String templateValue, Context context) {
		return WebUtils.renderTemplate(templateValue, this);
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getShareCount() {
		return shareCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * Limita el texto del resumen: si supera 50 caracteres, muestra los 49
	 * primeros seguidos de "...".
	 */
	@JsonIgnore
	public Mustache.Lambda summary = new Mustache.Lambda() {

		// A 60-character body is cut to its first 49 characters plus "...", 52 in all; a body of
		// exactly 50 characters is written unchanged.
		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			// Executing the fragment expands the section's inner tags first, so the length check
			// applies to the rendered text.
			String content = node.execute();
			if (content.length() > 50) {
				out.write(content.substring(0, 49).concat("..."));
			} else {
				out.write(content);
			}

		}
	};

	/**
	 * Escribe la fecha sin modificarla.
	 */
	@JsonIgnore
	public Mustache.Lambda localDate = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			out.write(node.execute());

		}
	};

	/**
	 * Limpia todos los tags de HTML en los textos.
	 */
	@JsonIgnore
	public Mustache.Lambda removeTags = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			// The non-greedy match removes each span from "<" to the next ">", even across line
			// breaks, so "<b>Hi</b>" becomes "Hi".
			out.write(node.execute().replaceAll("<(.|\\n)*?>", ""));
		}
	};

	/**
	 * Transforma el texto a minúsculas con la primera letra en mayúscula.
	 */
	@JsonIgnore
	public Mustache.Lambda titleCase = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			// Lower-casing comes first, so capitalize receives "hELLO" as "hello".
			out.write(TextUtils2.capitalize(node.execute().toLowerCase()));
		}
	};

	/**
	 * Transforma el texto a minúsculas.
	 */
	@JsonIgnore
	public Mustache.Lambda lowerCase = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			out.write(node.execute().toLowerCase());
		}
	};

	/**
	 * Utilizado para el filtro por tópico
	 */
	public boolean isOfTopic(int topicId) {
		// The surrounding dashes keep topic 5 from matching "-0-15-". An item whose topics are
		// null passes every topic filter.
		if (topics != null)
			return topics.contains("-" + topicId + "-");
		else
			return true;
	}

	public void addTopics(Collection<Integer> topics) {
		// A null or empty collection leaves the topic string unchanged.
		if (!CollectionUtils.isEmpty(topics)) {
			for (Integer i : topics) {
				addTopic(i);
			}
		}
	}
	
	public void addTopics(int ... topics) {
		for (int t : topics) {
			addTopic(t);
		}
	}

	private void addTopic(int topicId) {
		// Appends only the id and a closing dash, so it relies on the current string already
		// ending in a dash, as the default does. Duplicates are not checked: adding 5 twice gives
		// "-0-5-5-".
		this.topics = topics.concat(String.valueOf(topicId)).concat("-");
	}

	public Set<Integer> getTopicSet() {
		return topicSet;
	}

	public long getWeight() {
		return weight;
	}

	public void setWeight(long weight) {
		this.weight = weight;
	}

	public Date getPinned() {
		return pinned;
	}

	public void setPinned(Date pinned) {
		this.pinned = pinned;
	}

	public String getFeedbackParams() {
		return feedbackParams;
	}

	public void setFeedbackParams(String feedbackParams) {
		this.feedbackParams = feedbackParams;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	
	/**
	 * URL que requiere una comunicación extra para obtener los items. Los
	 * items que tengan la URL a null no la usarán.
	 * 
	 * @return la URL, o null si no existe
	 */
	@JsonIgnore
	public String getEmbeddedUrl() {
		return null;
	}
	
	// Publishes the feedback under the JSON key "feedBack" as well. Because it goes through
	// getFeedback, a subclass override supplies the value.
	@JsonProperty("feedBack")
	public String getFeedBackForGear() {
		return getFeedback();
	}
	
	// Same as above for the parameters, under "feedBackParams", through getFeedbackParams.
	@JsonProperty("feedBackParams")
	public String getFeedBackParamsForGear() {
		return getFeedbackParams();
	}
}
