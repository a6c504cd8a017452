/*
 * Base for field checks that restyle a text field and an indicator image while the user types.
 * Each edit shows a loading style and posts validate 500 ms later, cancelling the previous post so
 * only the last edit in a quick burst is checked. A focus change validates at once. validate
 * passes the whole current text to the subclass's checkText and stores the answer that isValid
 * returns.
 */
package pa.sher.common.onboarding.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.R;

/**
 * Runs validation for input.
 */
public abstract class InputValidator {
    private boolean valid = false;
    private final TextView editText;
    private final ImageView indicator;
    private Runnable pendingValidation;

    /**
     * @return if this is valid
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Text validation method.
     *
     * @param s text to validate
     * @return valid
     */
    protected abstract boolean checkText(String s);

    /**
     * The paddings are saved and restored because setting a background resource can replace them
     * with the drawable's padding.
     */
    private void applyStyle(int drawable, int indicatorDrawable) {
        int paddingBottom = editText.getPaddingBottom();
        int paddingTop = editText.getPaddingTop();
        int paddingRight = editText.getPaddingRight();
        int paddingLeft = editText.getPaddingLeft();
        editText.setBackgroundResource(drawable);
        editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        indicator.setImageResource(indicatorDrawable);
    }

    private void validate() {
        valid = checkText(editText.getText().toString());
        if (valid) {
            applyStyle(R.drawable.textview_ok, R.drawable.textfield_icon_right);
        } else {
            applyStyle(R.drawable.textview_wrong, R.drawable.textfield_icon_wrong);
        }
    }

    /**
     * The focus listener is installed again on every edit, each time replacing the previous one,
     * so before the first edit this class has set no focus listener.
     */
    private void scheduleValidation() {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                validate();
            }
        });
        // Until the posted validate runs, isValid still returns the result for the earlier text.
        applyStyle(R.drawable.textview_loading, R.drawable.icon_reload);
        if (pendingValidation != null) {
            editText.removeCallbacks(pendingValidation);
        }
        pendingValidation = new Runnable() {
            @Override
            public void run() {
                validate();
            }
        };
        editText.postDelayed(pendingValidation, 500);
    }

    /**
     * Start the input validator and provides styling.
     *
     * @param editText  input to validate
     * @param indicator indicator to show if validation has succeeded
     */
    public InputValidator(TextView editText, ImageView indicator) {
        this.editText = editText;
        this.indicator = indicator;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                scheduleValidation();
            }
        });
    }
}
