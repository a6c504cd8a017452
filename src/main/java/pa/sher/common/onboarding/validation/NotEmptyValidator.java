package pa.sher.common.onboarding.validation;

import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.util.TextValidator;

/**
 * Validates entries with {@link TextValidator#isValidEmail(String)}.
 */
public class NotEmptyValidator extends InputValidator {

    /**
     * Creates the validator.
     * @param editText  input to validate
     * @param indicator indicator to show if validation has succeeded
     */
    public NotEmptyValidator(TextView editText, ImageView indicator) {
        super(editText, indicator);
    }

    /**
     * Checks the entry with {@link TextValidator#isValidEmail(String)}.
     * @param s text to validate
     * @return valid
     */
    @Override
    protected boolean checkText(String s) {
        // Validity rests wholly on TextValidator.isValidEmail; no separate emptiness check is made
        // here.
        return TextValidator.isValidEmail(s);
    }
}
