/*
 * Declares an accessor for the dialog store and one for the survey store.
 */
package pa.sher.common.data;

import pa.sher.common.config.DialogDao;
import pa.sher.common.config.SurveyDao;

public interface DaoProvider {
    @Deprecated
    DialogDao getDialogDao();

    @Deprecated
    SurveyDao getSurveyDao();
}
