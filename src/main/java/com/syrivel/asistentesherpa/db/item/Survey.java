package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.util.StringUtils;

import java.util.List;

/**
 * Survey row; its answers live apart in SurveyAnswer rows linked by parentId = surveyId.
 */
@Table(name = "Survey")
@JsonIgnoreProperties(ignoreUnknown=true)
public class Survey extends SherpaVisible {

	
	// #######################################################
	//	CONSTANTES
	// #######################################################
	
	public static final String NOTIFICATION_ONE_CHOICE_TYPE = "2";
	/**
	 * Type codes compared with the type column; "2" and "3" are the notification types, see
	 * isNotification.
	 */
	public static final String NOTIFICATION_MULTIPLE_CHOICE_TYPE = "3";
	public static final String TODAY_SURVEY_TYPE = "1";
	public static final String ONBOARDING_SURVEY_TYPE = "0";
	public static final String SPORTS_SURVEY_ID = "101";
	public static final String FOOD_SURVEY_ID = "201";
	public static final String LIKES_SURVEY_ID = "301";
	
	// #######################################################
	//	ATRIBUTOS
	// #######################################################
	
    @JsonProperty("items")
	private List<SurveyAnswer> answers;

	@Column(name = "surveyId")
    @JsonProperty("idEncuesta")
	private String surveyId;
	
	@Column(name = "header")
    @JsonProperty("cabecera")
	private String header;
	
	@Column(name = "subTitle")
    @JsonProperty("texto1")
	private String subTitle;
	
	@Column(name = "urlSearchOther")
    @JsonProperty("urlSearchOther")
	private String urlSearchOther;
	
	@Column(name = "type")
    @JsonProperty("type")
	private String type;
	
	/**
	 * -1 until the server sends a value or it is set.
	 */
	@Column(name = "showOtherOption")
    @JsonProperty("showOtherOption")
	private int showOtherOption = -1;
	
	@Column(name = "cancelText")
    @JsonProperty("cancelText")
	private String cancelText = null;
	
	/**
	 * Set locally; getFirstByType, getFirstByTypeWithImages and getById only return rows where it
	 * is 0.
	 */
	@Column(name = "anwsered")
	private boolean anwsered = false;
	
	@Column(name = "preloaded")
	private boolean preloaded = false;
	
	@Column(name = "position")
    @JsonProperty("position")
	private int position;
	
	@Column(name = "imageUrl")
    @JsonProperty("imageUrl")
	private String imageUrl;
	
	@Column(name = "duration")
    @JsonProperty("duration")
	private long duration;
	
	// #######################################################
		//	MÉTODOS
		// #######################################################
	
	/**
	 * Realiza un guardado completo, con sus respuestas asociadas. Previamente
	 * borrará todas las respuestas de una con su mismo id.
	 */
	public void fullSave() {

		// Borramos todas las respuestas antes de salvar
		SurveyAnswer.deleteByParentId(getSurveyId());
		// Answers for this id are deleted first, so a repeat save replaces them instead of adding
		// duplicates.
		save();
		if (getAnswers() != null) {
			for (SurveyAnswer answer : getAnswers()) {
				// Each answer takes the survey's type and id, because the JSON answers bring
				// neither.
				answer.setType(getType());
				answer.setParentId(getSurveyId());
				answer.save();
			}
		}
	}

	/**
	 * @return Todas las encuestas de la base de datos.
	 */
	public static List<Survey> getAll() {
		return new Select().from(Survey.class).execute();
	}
	
	/**
	 * Devuelve la primera encuesta sin contestar, ordenada por posición, del
	 * tipo especificado.
	 * 
	 * @param type
	 *            Tipo por el que buscar la encuesta.
	 * @return La encuesta con el tipo especificado.
	 */
	public static Survey getFirstByType(final String type) {
		// Only the first unanswered row by lowest position is returned; null when there is none.
		Survey survey = new Select().from(Survey.class)
				.where("type=? and anwsered=0", type).orderBy("position")
				.executeSingle();
		if (survey != null) {
			survey.setAnswers(SurveyAnswer.getByParentId(survey.getSurveyId()));
		}
		return survey;
	}
	
	/**
	 * Devuelve la primera encuesta sin contestar, ordenada por posición, del
	 * tipo especificado, siempre que las imágenes de todas sus respuestas estén
	 * cargadas.
	 * 
	 * @param type
	 *            Tipo por el que buscar la encuesta.
	 * @return La encuesta con el tipo especificado, o null si no hay o sus
	 *         imágenes no están cargadas.
	 */
	public static Survey getFirstByTypeWithImages(final String type) {
		// Built the same way as getFirstByType, but the answers are only attached when all of them
		// have their image.
		Survey survey = new Select().from(Survey.class).where("type=? and anwsered=0", type).orderBy("position")
				.executeSingle();
		if (survey != null) {
			List<SurveyAnswer> items = SurveyAnswer.getByParentId(survey.getSurveyId());
			List<SurveyAnswer> itemsWithImages = SurveyAnswer.getByParentIdWithImages(survey.getSurveyId());
			// Counts are compared, so 4 answers with 3 images loaded gives null; a survey with no
			// answers passes with 0 against 0.
			if (itemsWithImages == null || itemsWithImages.size() < items.size()) {
				// Indicamos que las imágenes no están cargadas
				survey = null;
			} else {
				survey.setAnswers(items);
			}
		}
		return survey;
	}
	
	/**
	 * Devuelve la encuesta sin contestar con el id indicado.
	 * 
	 * @param id
	 *            Id de la encuesta.
	 * @return Encuesta con el id especificado.
	 */
	public static Survey getById(final String id) {
		// An answered survey is not found by id.
		Survey survey = new Select()
				.from(Survey.class)
				.where("surveyId=? and anwsered=0", id)
				.orderBy("position").executeSingle();
		if (survey != null) {
			survey.setAnswers(SurveyAnswer.getByParentId(survey.getSurveyId()));
		}
		return survey;
	}
	
	/**
	 * @param type
	 *            Tipo por el que buscar las encuestas.
	 * @return Todas las encuestas con el tipo especificado.
	 */
	public static List<Survey> getByType(final String type) {
		List<Survey> aux = new Select().from(Survey.class)
				.where("type=?", type)
				.execute();
		for (Survey survey : aux) {
			// Answers are only looked up for a non-empty id; a survey without one keeps a null
			// answer list.
			if (!StringUtils.isEmpty(survey.getSurveyId())) {
				survey.setAnswers(SurveyAnswer.getByParentId(survey.getSurveyId()));
			}
		}
		return aux;
	}
	
	public static void markAnswered(String surveyId, boolean anwsered) {
		// The boolean is written as 1 or 0, the form the anwsered=0 filters compare against.
		new Update(Survey.class).set("anwsered = ?", anwsered ? 1 : 0)
				.where("surveyId = ?", surveyId).execute();

	}
	
	/**
	 * Elimina la encuesta con el id especificado, junto con sus respuestas
	 * asociadas.
	 * 
	 * @param id
	 *            Id de la encuesta.
	 */
	public static void deleteById(final String id) {
		// With an empty id only the answers are kept, and the survey delete still runs with that
		// id.
		if (!StringUtils.isEmpty(id)) {
			SurveyAnswer.deleteByParentId(id);
		}
		new Delete().from(Survey.class).where("surveyId=?", id).execute();
	}
	
	/**
	 * @param type
	 *            Tipo de las encuestas a eliminar.
	 * @see Survey#deleteAll
	 */
	public static void deleteAllByType(final String type) {
		// Loads each survey with its answers and deletes them one by one, answers first.
		List<Survey> surveys = Survey.getByType(type);
		if (surveys != null) {
			for (Survey survey : surveys) {
				if (!StringUtils.isEmpty(survey.getSurveyId())) {
					SurveyAnswer.deleteByParentId(survey.getSurveyId());
				}
				survey.delete();
			}
		}
	}
	
	/**
	 * Elimina todas las encuestas, junto con todas sus respuestas (en esta y en
	 * otras encuestas).
	 */
	public static void deleteAll() {
		// Drops every answer, even those whose parent is not a survey row.
		SurveyAnswer.deleteAll();
		new Delete().from(Survey.class).execute();
	}
	
	// #######################################################
	//	GETTERS Y SETTERS
	// #######################################################
	
	public String getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getUrlSearchOther() {
		return urlSearchOther;
	}

	public void setUrlSearchOther(String urlSearchOther) {
		this.urlSearchOther = urlSearchOther;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<SurveyAnswer> getAnswers() {
		return answers;
	}

	public void setAnswers(List<SurveyAnswer> answers) {
		this.answers = answers;
	}

	public int getShowOtherOption() {
		return showOtherOption;
	}

	public void setShowOtherOption(int showOtherOption) {
		this.showOtherOption = showOtherOption;
	}

	public String getCancelText() {
		return cancelText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	public boolean isAnwsered() {
		return anwsered;
	}
	
	public boolean isPreloaded() {
		return preloaded;
	}

	public void setPreloaded(boolean preloaded) {
		this.preloaded = preloaded;
	}

	public void setAnwsered(boolean anwsered) {
		this.anwsered = anwsered;
	}

	public static int countAllByType(final String type) {
		return new Select().from(Survey.class)
				.where("type=?", type)
				.count();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	public boolean isNotification() {
		// Null type gives false.
		return NOTIFICATION_ONE_CHOICE_TYPE.equals(type) || NOTIFICATION_MULTIPLE_CHOICE_TYPE.equals(type);			
	}

	@Override
	public String getDataId() {
		return surveyId;
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}

	public boolean titleHidden() {
		// The title is hidden only for the sports and food surveys.
		return SPORTS_SURVEY_ID.equals(getSurveyId()) || FOOD_SURVEY_ID.equals(getSurveyId());
	}
	
}
