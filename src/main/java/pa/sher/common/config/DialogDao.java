/*
 * Declares storage for Dialog2 records and the DialogStep lists built from them, a factory for new
 * dialogs, and a default DialogOption.
 */
package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogOption;
import pa.sher.common.data.model.DialogStep;

public interface DialogDao {
    List<DialogStep> getSteps();

    List<DialogStep> getAllSteps();

    Dialog2 newInstance();

    void insert(Dialog2 dialog);

    void update(Dialog2 dialog);

    void insertWithQuestions(Dialog2 dialog);

    void delete(Dialog2 dialog);

    void markCompleted(Dialog2 dialog);

    void clear();

    DialogOption getDefaultOption();
}
