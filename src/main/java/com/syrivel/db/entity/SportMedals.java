/*
 * Holds a medal-table notification with a title, subtitle and icon, filled either by setData from
 * a server KeyValueStore or by copying a Medallero. Its notification id and data id come from the
 * feedback and feedback parameters stored in the base class. The flow id reuses the base class's
 * unique id. equals and hashCode cover base-class state plus titular, subTitular, feedback and
 * feedback params, leaving out iconUrl and id, so instances that differ only in icon compare
 * equal.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.deportes.modelo.Medallero;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import text.util.StringHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportMedals extends BaseNotification {

	public static final String REQUEST_LATI_PREF = "SPORT_MEDALS_REQUEST_LATITUDE";

	public static final String REQUEST_LONG_PREF = "SPORT_MEDALS_REQUEST_LONGITUDE";

	public static final String REQUEST_TIME_PREF = "SPORT_MEDALS_REQUEST_TIME";

	@JsonIgnore
	private long id;

	private String titular;

	private String subTitular;

	private String iconUrl;

	@Override
    protected int calculateNotificationFlowId(final KeyValueStore pServerObjectWrapper) {
    	// Delegates to the base class, so flow id and unique id are the same number.
    	return this.getNotificationUniqueId();
    }

	@Override
    protected int calculateNotificationId(final KeyValueStore pServerObjectWrapper) {
        // Hashes the reception date, idCategoria and idEvento together with feedback and its
        // parameters, each null read as empty.
        return StringHelper.nullToEmpty(pServerObjectWrapper.getString("NOTIFICATION_RECEPTION_DATE"))
                .concat(StringHelper.nullToEmpty(pServerObjectWrapper.getString("idCategoria")))
                .concat(StringHelper.nullToEmpty(pServerObjectWrapper.getString("idEvento")))
                .concat(StringHelper.nullToEmpty(getFeedback()))
                .concat(StringHelper.nullToEmpty(getFeedbackParams()))
                .hashCode();
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof lets a subclass instance compare equal; super.equals checks base-class state
		// before the four field comparisons.
		if (!(o instanceof SportMedals)) return false;
		if (!super.equals(o)) return false;

		SportMedals that = (SportMedals) o;

		if (getTitular() != null ? !getTitular().equals(that.getTitular()) : that.getTitular() != null) return false;
		if (getSubTitular() != null ? !getSubTitular().equals(that.getSubTitular()) : that.getSubTitular() != null)
			return false;
		if (getFeedback() != null ? !getFeedback().equals(that.getFeedback()) : that.getFeedback() != null)
			return false;
		return getFeedbackParams() != null ? getFeedbackParams().equals(that.getFeedbackParams()) : that.getFeedbackParams() == null;

	}

	@Override
	public String getDataId() {
		// Feedback followed directly by its parameters, for example "X" and "13" give "X13".
		return getFeedback().concat(getFeedbackParams());
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}

	@Override
	public String getDirectActionCategory() {
		return "0";
	}

	@Override
	public String getHardCodedFeedback() {
		return "JJOO_MEDALTABLE_BY_SPORT";
	}

	@Override
	public String getHardCodedFeedbackParams() {
		return "13";
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getId() {
		return id;
	}

	@Override
	public String[] getImageUrlsToPrefetch() {
		// Always a single entry, which is null when no icon is set; setImageUrls, by contrast,
		// skips an empty icon.
		return new String[]{iconUrl};
	}

	public String getSubTitular() {
		return subTitular;
	}

	public String getTitular() {
		return titular;
	}

	@Override
	public int hashCode() {
		// Folds each value in with multiplier 31, with null counting as 0. It covers exactly the
		// fields equals compares, so equal objects hash equally.
		int result = super.hashCode();
		result = 31 * result + (getTitular() != null ? getTitular().hashCode() : 0);
		result = 31 * result + (getSubTitular() != null ? getSubTitular().hashCode() : 0);
		result = 31 * result + (getFeedback() != null ? getFeedback().hashCode() : 0);
		result = 31 * result + (getFeedbackParams() != null ? getFeedbackParams().hashCode() : 0);
		return result;
	}

	@Override
	public void setData(final KeyValueStore pServerObjectWrapper) {
		this.iconUrl = pServerObjectWrapper.getString("icon");
		// When "titularEsp" is missing, the base class's getCommonTitle() is passed as the
		// default. The subtitle has no fallback.
		this.setTitular(pServerObjectWrapper.getString("titularEsp", this.getCommonTitle()));
		this.setSubTitular(pServerObjectWrapper.getString("subtitularEsp"));
	}

	@Override
	public String getInformationType() {
		return "MEDALS";
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Deprecated
	@Override
	public void setImageUrls() {
		// Clearing first keeps repeated calls from piling up duplicate entries.
		imageList.clear();
		if (!TextUtils.isEmpty(iconUrl)) {
			imageList.add(iconUrl);
		}
	}

	public void setSubTitular(String subTitular) {
		this.subTitular = subTitular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}
	public SportMedals(){
	}

	/**
	 * Copies display fields and feedback from the Medallero; id stays 0 until setId is called.
	 */
	public SportMedals(Medallero podiumMedallero) {
		this.iconUrl = podiumMedallero.getIconUrl();
		this.titular = podiumMedallero.getTitular();
		this.subTitular = podiumMedallero.getSubTitular();
		this.setFeedback(podiumMedallero.getFeedback());
		this.setFeedbackParams(podiumMedallero.getFeedbackParams());

	}
}
