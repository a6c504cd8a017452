/*
 * Declares a dialog option read by id, key, text and label, filled from backend data through
 * bindBackend.
 */
package pa.sher.common.data.model;

import pa.sher.common.network.model.OnboardingDialogActionOptionBackend;

public interface DialogOption {
    String getId();

    String getKey();

    String getText();

    String getLabel();

    void bindBackend(OnboardingDialogActionOptionBackend backend);
}
