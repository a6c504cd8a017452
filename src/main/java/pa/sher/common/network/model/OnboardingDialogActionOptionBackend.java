/*
 * Public-field holder for one option of an onboarding dialog action.
 */
package pa.sher.common.network.model;

public class OnboardingDialogActionOptionBackend {

    public String key;

    public String text;

    public String colorAck;

    public String textColorAck;

    public long parentId;

}
