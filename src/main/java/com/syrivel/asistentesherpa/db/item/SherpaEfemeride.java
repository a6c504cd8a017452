/*
 * Persists an efemeride entry in the Efemeride table and exposes it as a notification through
 * NotificationBean. It is filled either from a core Efemeride object or from a URL-encoded
 * notification Bundle. The base class calls back into the overrides for ids, images, feedback and
 * share templates. The notification title is the year held in time, and the body is text.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.efemerides.modelo.Efemeride;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.List;

@Table(name = "Efemeride")
public class SherpaEfemeride extends NotificationBean {

    public static final String REQUEST_TIME_PREF = "EPHEMERIS_REQUEST_TIME";

    @Column(name = "efemerideId")
    private String efemerideId;
    @Column(name = "text")
    private String text;
    @Column(name = "link")
    private String link;
    @Column(name = "imgUrl")
    private String imgUrl;
    @Column(name = "time")
    private String time;
    @Column(name = "yearText")
    private String yearText;
    @Column(name = "subtitleText")
    private String subtitleText;

    //-----------------------------------------------------------------------------------------------------------------
    //Constructor
    //-----------------------------------------------------------------------------------------------------------------

    public SherpaEfemeride() {
    }

    /**
     * Copies the core object field by field; the numeric full year is stored as text in time,
     * which getTitulo later returns as the title.
     */
    public SherpaEfemeride(Efemeride efemeride) {
        setEfemerideId(efemeride.getId());
        setImgUrl(efemeride.getImg());
        setLink(efemeride.getLink());
        setText(efemeride.getText());
        setYearText(efemeride.getYearText());
        setSubtitleText(efemeride.getSubtitleText());
        setTime(String.valueOf(efemeride.getFullYear()));
        setShareInfo(efemeride.getShareInfo());
    }

    //-----------------------------------------------------------------------------------------------------------------
    //Getters y Setters
    //-----------------------------------------------------------------------------------------------------------------

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getEfemerideId() {
        return efemerideId;
    }

    public void setEfemerideId(String efemerideId) {
        this.efemerideId = efemerideId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYearText() {
        return yearText;
    }

    public void setYearText(String yearText) {
        this.yearText = yearText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    //-----------------------------------------------------------------------------------------------------------------
    //Metodos de consultas
    //-----------------------------------------------------------------------------------------------------------------

    public static List<SherpaEfemeride> getAll() {
        return new Select().from(SherpaEfemeride.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(SherpaEfemeride.class).execute();
    }

    @Override
    public void setData(Bundle data) {
        setText(TextUtil.urlDecode(data.getString("text")));
        setYearText(TextUtil.urlDecode(data.getString("yearText")));
        // The payload key year feeds time, img feeds imgUrl and id feeds efemerideId; every value
        // is URL-decoded first.
        setTime(TextUtil.urlDecode(data.getString("year")));
        setSubtitleText(TextUtil.urlDecode(data.getString("subtitleText")));
        setImgUrl(TextUtil.urlDecode(data.getString("img")));
        setEfemerideId(TextUtil.urlDecode(data.getString("id")));
        setLink(TextUtil.urlDecode(data.getString("link")));
        setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
    }

    @Override
    protected int calculateNotificationFlowId(Bundle data) {
        // Every entry shares flow id 0, unlike events, which each take a unique one.
        return 0;
    }

    @Override
    protected int calculateNotificationId(Bundle payload) {
        // A numeric id is used as is, so "42" gives 42. A non-numeric id such as "abc" uses its
        // string hash instead. A null id also lands in the catch, because Integer.parseInt(null)
        // throws NumberFormatException, and is then hashed via TextUtils2.nullToEmpty.
        int id = 0;

        try {
            id = Integer.parseInt(efemerideId);
        } catch (NumberFormatException e) {
        	id = TextUtils2.nullToEmpty(efemerideId).hashCode();
        }

        return id;
    }

    @Override
    public void setImageUrls() {
        // Clearing first keeps repeated calls from piling up URLs; only a non-empty image URL is
        // added.
        getImageUrls().clear();
        if (!StringUtils.isEmpty(getImgUrl())) {
            getImageUrls().add(getImgUrl());
        }
    }

    public String getTitulo() {
        // The title is the year string built from the full year, not a name.
        return getTime();
    }

    public String getTexto() {
        return getText();
    }

    @Override
    public String getFeedback() {
        return "EFEMERIDE";
    }

    @Override
    public String getFeedbackParams() {
        // The only feedback parameter is the link, which stays null when no link was set.
        return link;
    }

    @Override
    public String getFeedBackForGear() {
        return "SER";
    }

    @Override
    public String getDirectActionCategory() {
        return String.valueOf(10);
    }

    @Override
    public String compileShareTemplate(String shareTemplate, Context context) {
        // Only {{fullYear}} needs renaming, to {{time}}, before the base class fills the template.
        return super.compileShareTemplate(shareTemplate.replace("{{fullYear}}", "{{time}}"), context);
    }

	@Override
	public String getDataId() {
		return efemerideId;
	}

	@Override
	public long getDateWeigth() {
		// Every entry takes the same largest weight, Long.MAX_VALUE, whatever its year.
		return Long.MAX_VALUE;
	}
}
