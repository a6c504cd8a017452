/*
 * Public-field onboarding dialog action. The JSON key "id" maps to actionId, and the other fields
 * use their own names.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OnboardingDialogActionBackend {


    @JsonProperty("id")
    public int actionId;

    public int next;

    public String type;

    public String serverAction;

    public String surveyId;

    public String userResponse;

    public String image;

    public long doneStamp;


}
