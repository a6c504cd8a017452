/*
 * Declares one dialog record as read accessors and setters: texts such as title, summary, detail,
 * note and label, the source, target and owner fields, two timestamps, a server id and a linked
 * survey id. Some fields are written in other forms than they are read: setAction takes a backend
 * action, and setPermissionsJson takes a JSON string while getPermissions returns a Permission
 * list.
 */
package pa.sher.common.data.model;

import java.util.List;

import pa.sher.common.network.model.OnboardingDialogActionBackend;
import pa.sher.common.onboarding.PermissionManager.Permission;

public interface Dialog2 {
    String getSource();

    String getTarget();

    String getLabel();

    String getRole();

    long getTimestamp();

    String getSummary();

    String getTitle();

    String getDetail();

    String getNote();

    String getImage();

    String getUrl();

    String getType();

    int getServerId();

    String getOwner();

    @Deprecated
    List<Permission> getPermissions();

    String getSurveyId();

    long getTimestamp2();

    void setTitle(String title);

    void setRole(String role);

    void setAction(OnboardingDialogActionBackend action);

    void setPermissionsJson(String permissions);

    void setBody(String body);

    void setTarget(String target);

    void setDetail(String detail);

    void setNote(String note);

    void setUrl(String url);

    void setOwner(String owner);

    void setSource(String source);

    void setSurveyId(String surveyId);

    void setLabel(String label);

    void setTimestamp2(long timestamp2);

    void setTimestamp(long timestamp1);

    void setSummary(String summary);
}
