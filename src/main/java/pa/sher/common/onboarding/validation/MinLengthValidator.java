package pa.sher.common.onboarding.validation;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Validates minimum input length.
 */
public class MinLengthValidator extends InputValidator {

    /**
     * Validates that the entry is not shorter than 6 characters.
     *
     * @param editText  input to validate
     * @param indicator indicator to show if validation has succeeded
     */
    public MinLengthValidator(TextView editText, ImageView indicator) {
        super(editText, indicator);
    }

    /**
     * Validates that the entry is not shorter than 6 characters.
     *
     * @param s text to validate
     * @return not shorter than 6 characters
     */
    @Override
    protected boolean checkText(String s) {
        // String.length counts UTF-16 units, including whitespace. So "abcde" (5) fails and
        // "abcdef" (6) passes.
        return s.length() >= 6;
    }
}
