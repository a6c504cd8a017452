package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Clase en la que representamos la configuración de un widget.
 */
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
@Table(name = "WidgetContent")
@JsonIgnoreProperties (ignoreUnknown = true)
public class WidgetConfig extends Model {
	// Preference key names for the widget request time and location; only the names are held here,
	// the values live in preferences.
	public static final String REQUEST_TIME_PREF = "WIDGETS_TIME";
	public static final String REQUEST_LONG_PREF = "WIDGETS_LONGITUDE";
	public static final String REQUEST_LATI_PREF = "WIDGETS_LATITUDE";

	@Column(name = "widgetID")
	private int widgetID;

	@Column(name = "title")
	private String title;

	@Column(name = "min")
	private int min;

	@Column(name = "max")
	private int max;

	@Column(name = "condition")
	private String condition;

	@Column(name = "resultTrue")
	private int resultTrue;

	@Column(name = "resultFalse")
	private int resultFalse;

	@Column(name = "weight")
	private int weight;

	@Column(name = "extended")
	private boolean extended;

	@Column(name = "initiallyExtended")
	private boolean initiallyExtended;

	// Defaults to true, so a row built with the no-argument constructor lets the user manage the
	// order unless told otherwise.
	@Column(name = "userManagedOrder")
	private boolean userManagedOrder = true;

	@Column(name = "iconUrl")
	private String iconUrl;

	@Column(name = "sortMechanism")
	private int sortMechanism;

	public WidgetConfig() {
		super();
	}

	// Copy constructor. It copies every column, but it does not copy the row id, so the copy is a
	// new unsaved row.
	public WidgetConfig(WidgetConfig widget) {
		this.widgetID = widget.getWidgetID();
		this.title = widget.getTitle();
		this.min = widget.getMin();
		this.max = widget.getMax();
		this.condition = widget.getCondition();
		this.resultTrue = widget.getResultTrue();
		this.resultFalse = widget.getResultFalse();
		this.weight = widget.getWeight();
		this.extended = widget.isExtended();
		this.initiallyExtended = widget.isInitiallyExtended();
		this.userManagedOrder = widget.isUserManagedOrder();
		this.iconUrl = widget.getIconUrl();
		this.sortMechanism = widget.getSortMechanism();
	}

	/**
	 * @return Devuelve el identificador del widget.
	 */
	public int getWidgetID() {
		return widgetID;
	}

	/**
	 * @param widgetID Establece el identificador del widget.
	 */
	public void setWidgetID(int widgetID) {
		this.widgetID = widgetID;
	}

	/**
	 * @return Devuelve el título del widget.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title Establece el título del widget
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Devuelve el valor máximo del widget.
	 */
	public int getMax() {
		return max;
	}

	/**
	 * @param max Establece el valor máximo del widget.
	 */
	public void setMax(int max) {
		this.max = max;
	}

	/**
	 * @return Devuelve el valor mínimo del widget
	 */
	public int getMin() {
		return min;
	}

	/**
	 * @param min Establece el valor mínimo del widget.
	 */
	public void setMin(int min) {
		this.min = min;
	}

	/**
	 * @return Devuelve la condición del widget.
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * @param condition Establece el valor de la condición del widget.
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * @return Devuelve el resultado que se obtiene al cumplirse la condición.
	 */
	public int getResultTrue() {
		return resultTrue;
	}

	/**
	 * @param resultTrue Establece el resultado que se obtiene al cumplirse la condición.
	 */
	public void setResultTrue(int resultTrue) {
		this.resultTrue = resultTrue;
	}

	/**
	 * @return Devuelve el resultado si la condición no se cumple.
	 */
	public int getResultFalse() {
		return resultFalse;
	}

	/**
	 * @param resultFalse Establece el resultado si no se cumple la condición.
	 */
	public void setResultFalse(int resultFalse) {
		this.resultFalse = resultFalse;
	}

	/**
	 * @return Devuelve el "peso" del widget.
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * @param weight Establece el valor del peso.
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	public boolean isUserManagedOrder() {
		return userManagedOrder;
	}

	public void setUserManagedOrder(boolean userManagedOrder) {
		this.userManagedOrder = userManagedOrder;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	// Returns every stored row in the table's default order; an empty table gives an empty list.
	public static List<WidgetConfig> getAll() {
		return new Select().from(WidgetConfig.class).execute();
	}

	// Removes every row of the table at once, including rows that other code still holds in
	// memory.
	public static void deleteAll() {
		new Delete().from(WidgetConfig.class).execute();
	}

	public boolean isExtended() {
		return extended;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	public boolean isInitiallyExtended() {
		return initiallyExtended;
	}

	public void setInitiallyExtended(boolean initiallyExtended) {
		this.initiallyExtended = initiallyExtended;
	}

	// Cards whose "widget" column points at this row; this row must be saved first so that it has
	// an id to match.
	public List<WidgetCardConfig> cardConfigs() {
		return getMany(WidgetCardConfig.class, "widget");
	}

	// Mixes the base Model hash with widgetID, so two rows are only likely to hash alike when both
	// the model identity and widgetID agree.
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + widgetID;
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The base Model check must pass first, so rows with the same widgetID but different model
		// identity are still unequal.
		if (!super.equals(o)) return false;
		if (getClass() != o.getClass()) return false;

		WidgetConfig that = (WidgetConfig) o;
		if (widgetID != that.widgetID) return false;
		return true;
	}

	// Returns the title as is, so this yields null when no title is set.
	@Override
	public String toString() {
		return getTitle();
	}

	public int getSortMechanism() {
		return sortMechanism;
	}

	public void setSortMechanism(int sortMechanism) {
		this.sortMechanism = sortMechanism;
	}
}
