/*
 * Stores a joke as an ActiveAndroid row in the Joke table and plugs it into the notification base
 * class. setData fills the text, id and share info from a Bundle. The notification id, feedback
 * params and data id all derive from jokeId, while the flow id comes from the parent's unique id.
 * getDateWeigth orders by updatedAt, which setData never sets.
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
import com.syrivel.core.util.TextUtils2;

import java.util.Calendar;
import java.util.List;

/**
 * SherpaJoke Bean class
 *
 */
@Table(name = "Joke")
public class SherpaJoke extends NotificationBean {

    public static final String REQUEST_TIME_PREF = "JOKES_REQUEST_TIME";

    @Column(name = "jokeId")
    private String jokeId;

    @Column(name = "text")
    private String text;

    @Column(name = "updatedAt")
    private Calendar updatedAt;

    public SherpaJoke() {
    }

    public SherpaJoke(String jokeId, String text) {
        this.jokeId = jokeId;
        this.text = text;
    }

    public String getJokeId() {
        return jokeId;
    }

    public void setJokeId(String jokeId) {
        this.jokeId = jokeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public static List<SherpaJoke> getAll() {
        return new Select().from(SherpaJoke.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(SherpaJoke.class).execute();
    }

    @Override
    public void setData(Bundle data) {
        // Values are URL-decoded before storage, and updatedAt is left as it was.
        setText(TextUtil.urlDecode(data.getString("texto")));
        setJokeId(TextUtil.urlDecode(data.getString("id")));
        setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
    }

    @Override
    protected int calculateNotificationFlowId(Bundle data) {
        // Uses the base class's unique id rather than the Bundle or jokeId.
        return getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(Bundle data) {
        int id;

        try {
            // Numeric ids map directly, so 42 gives 42. Other text uses its hashCode, and a null
            // id makes parseInt throw, so the fallback hashes an empty string and gives 0.
            id = Integer.parseInt(this.jokeId);
        } catch (NumberFormatException e) {
            id = TextUtils2.nullToEmpty(this.jokeId).hashCode();
        }
        return id;
    }
    @Override
    public String getFeedback() {
        return "GET_CHISTE";
    }

    @Override
    public String getFeedbackParams() {
        return jokeId;
    }

    @Override
    public String getDirectActionCategory() {
        return String.valueOf(10);
    }

    @Override
    public String compileShareTemplate(String template, Context context) {
        // Maps the {{texto}} placeholder to {{text}} before the base class compiles the template.
        template = template.replace("{{texto}}", "{{text}}");
        return super.compileShareTemplate(template, context);
    }

    @Override
    public String getDataId() {
        return jokeId;
    }

    @Override
    public long getDateWeigth() {
        // A joke without updatedAt, such as one filled only through setData, gets Long.MAX_VALUE.
        return updatedAt != null ? updatedAt.getTimeInMillis() : Long.MAX_VALUE;
    }
}
