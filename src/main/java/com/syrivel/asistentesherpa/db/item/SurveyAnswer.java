package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.log.SherpaLog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Clase para respuestas de las encuestas.Las encuestas puedes prestar la
 * oportunidad de "seleccionar" una de las respuestas, o bien no tiene nigún
 * tipo de significado especial más allá del texto.
 */
@Table(name = "SurveyAnswer")
@JsonIgnoreProperties(ignoreUnknown=true)
public class SurveyAnswer extends Model {

	// #######################################################
	//	ATRIBUTOS
	// #######################################################
	
	@Column(name = "serverId")
    @JsonProperty("id")
	private String surveyAnswerId;
	
	/**
	 * Answer of a Survey, linked only by parentId equal to Survey.surveyId, with no foreign key;
	 * deleting a survey does not remove its answers on its own.
	 */
	@Column(name = "text")
    @JsonProperty("texto")
	private String text;
	
	@Column(name = "image")
    @JsonProperty("imagen")
	private String image;
	
	@Column(name = "type")
	private String type;
	
	/**
	 * Not read from JSON; Survey.fullSave fills it along with type.
	 */
	@Column(name = "parentId")
	private String parentId;
	
	@Column(name = "selected")
	private boolean selected = false;
	
	@Column(name = "isFromOthers")
	private boolean isFromOthers;
	
	@Column(name = "imageLoaded")
	private boolean imageLoaded;
	
	// #######################################################
	// CONSTRUCTORES ETC
	// #######################################################
	
	/**
	 * Elimina todas las respuestas de todas las encuestas.
	 */
	public static void deleteAll() {
		new Delete().from(SurveyAnswer.class).execute();
	}
	
	/**
	 * @param id
	 *            Id de la encuesta.
	 * @return Todas las respuestas de la encuesta con su id.
	 */
	public static List<SurveyAnswer> getByParentId(String id) {
		return new Select().from(SurveyAnswer.class).where("parentId=?", id)
				.execute();
	}
	
	/**
	 * @param id
	 *            Id de la encuesta.
	 * @return Todas las respuestas de la encuesta la encuesta con su id que
	 *         tienen imágenes.
	 */
	public static List<SurveyAnswer> getByParentIdWithImages(String id) {
		// Both where calls must match: the parent id, and imageLoaded true.
		return new Select().from(SurveyAnswer.class)
				.where("parentId = ?", id)
				.where("imageLoaded = ?", true)
				.execute();
	}
	
	/**
	 * Obtiene una respuesta concreta de una encuesta.
	 * 
	 * @param parentId
	 *            ID de la encuesta.
	 * @param serverId
	 *            ID de la respuesta.
	 * @return Respuesta con el parentId y serverId especificados.
	 */
	public static SurveyAnswer getById(String parentId, String serverId) {
		// An answer is keyed by parentId plus serverId together, since serverId alone can repeat
		// across surveys.
		return new Select()
				.from(SurveyAnswer.class)
				.where("parentId=? and serverId = ?", parentId, serverId)
				.executeSingle();

	}
	
	/**
	 * Elimina todas las respuestas de una determinada encuesta.
	 * 
	 * @param parentId
	 *            Id de la encuesta.
	 */
	public static void deleteByParentId(String parentId) {
		new Delete().from(SurveyAnswer.class).where("parentId=?", parentId)
				.execute();
	}

	// #######################################################
	// GETTERS Y SETTERS
	// #######################################################

	public String getSurveyAnswerId() {
		return surveyAnswerId;
	}

	public void setSurveyAnswerId(String surveyAnswerId) {
		this.surveyAnswerId = surveyAnswerId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isFromOthers() {
		return isFromOthers;
	}

	public void setFromOthers(boolean isFromOthers) {
		this.isFromOthers = isFromOthers;
	}
	
	public boolean isImageLoaded() {
		return imageLoaded;
	}

	public void setImageLoaded(boolean imageLoaded) {
		this.imageLoaded = imageLoaded;
	}
	
	public static void markAnswered(SurveyAnswer answer, boolean selected) {
		// Updates the stored row by parentId and serverId, not this object's fields; both must be
		// set on answer.
		new Update(SurveyAnswer.class).set("selected = ?", selected ? 1 : 0)
				.where("parentId = ? and serverId = ?", answer.getParentId(), answer.getSurveyAnswerId()).execute();

	}
	
	public static void assertInserted(SurveyAnswer oneAnswer) {
		// Inserts a copy only when no row with this parentId and serverId exists, so calling it
		// twice adds one row.
		if(getById(oneAnswer.parentId, oneAnswer.surveyAnswerId) == null) {
			// Creamos una nueva respuesta
			SurveyAnswer answer = new SurveyAnswer();
			// Copiamos todos los campos menos el ID
			for (Field f : Cache.getTableInfo(SurveyAnswer.class).getFields()) {
				// The row id is skipped so the copy is saved as a new row instead of overwriting
				// the source.
				if (!"mId".equals(f.getName())) {
					f.setAccessible(true);
					try {
						f.set(answer, f.get(oneAnswer));
					} catch (Exception e) {
						// A field that fails to copy is logged and left at its default; the rest
						// are still copied and saved.
						SherpaLog.logError("Exception duplicating the answer", e);
					}
				}
			}
			// Guardamos.
			answer.save();
			
		}
	}
	
}
