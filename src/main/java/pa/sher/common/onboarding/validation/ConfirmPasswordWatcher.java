/*
 * Checks that a confirmation field repeats a password field, restyling the confirmation field and
 * an indicator image to show the result. Every edit of the confirmation field calls scheduleCheck,
 * which paints an immediate ok, loading or wrong style. It then cancels any earlier delayed check
 * and posts checkMatch 500 ms later, so only the last of several quick edits is checked.
 * checkMatch sets the flag read by isMatching, and focus changes of the confirmation field also
 * run it. Edits of the password field alone trigger nothing here; reset can be called to restyle
 * or check again.
 */
package pa.sher.common.onboarding.validation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.R;

/**
 * Runs validation for input.
 */
public class ConfirmPasswordWatcher {
    private boolean matches = false;
    private final TextView confirm;
    private final TextView password;
    private final ImageView indicator;
    private Runnable pendingCheck;

    /**
     * @return if the confirmation password matches the password
     */
    public boolean isMatching() {
        return matches;
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own, so the
     * four paddings are read first and put back after.
     */
    private void applyStyle(View view, int drawable, int indicatorDrawable) {
        int paddingBottom = view.getPaddingBottom();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingLeft = view.getPaddingLeft();
        view.setBackgroundResource(drawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        indicator.setImageResource(indicatorDrawable);
    }

    /**
     * A password under 6 characters never matches, even when both fields are equal. Example with
     * password abcdefgh: confirmation abcd gives false and returns before restyling, while abcx or
     * abcdefghi gives false and the wrong style.
     */
    private void checkMatch() {
        String initial = password.getText().toString();
        String confirmed = confirm.getText().toString();

        // A shorter confirmation that is still a prefix of the password
        // keeps its current style.
        if (initial.length() < 6) {
            matches = false;
        } else if (confirmed.length() >= initial.length()) {
            matches = initial.equals(confirmed);
        } else  {
            matches = false;
            if (initial.substring(0, confirmed.length()).equals(confirmed)) {
                return;
            }
        }

        if (matches) {
            applyStyle(confirm, R.drawable.textview_ok, R.drawable.textfield_icon_right);
        } else {
            applyStyle(confirm, R.drawable.textview_wrong, R.drawable.textfield_icon_wrong);
        }
    }

    private void scheduleCheck() {
        confirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                checkMatch();
            }
        });
        // This first style is only provisional. A prefix of the password shows loading, and equal
        // text shows ok even if the delayed checkMatch later marks a password under 6 characters
        // as wrong.
        String initial = String.valueOf(password.getText());
        String confirmed = String.valueOf(confirm.getText());
        if (initial.equals(confirmed)) {
            applyStyle(confirm, R.drawable.textview_ok, R.drawable.textfield_icon_right);
        } else if (initial.startsWith(confirmed)) {
            applyStyle(confirm, R.drawable.textview_loading, R.drawable.icon_reload);
        } else {
            applyStyle(confirm, R.drawable.textview_wrong, R.drawable.textfield_icon_wrong);
        }
        if (pendingCheck != null) {
            confirm.removeCallbacks(pendingCheck);
        }
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                checkMatch();
            }
        };
        confirm.postDelayed(pendingCheck, 500);
    }

    /**
     * Resets the style of an empty confirmation, otherwise checks it again.
     */
    public void reset() {
        // An empty confirmation goes back to the plain field background with no indicator image,
        // since resource 0 sets none, instead of being shown as wrong.
        if (TextUtils.isEmpty(confirm.getText())) {
            matches = false;
            applyStyle(confirm, R.drawable.login_edit_text, 0);
        } else {
            scheduleCheck();
        }
    }

    /**
     * Start a confirmation password validator and provides styling.
     *
     * @param password  original password
     * @param confirm   confirmation password
     * @param indicator indicator to show if validation has succeeded
     */
    public ConfirmPasswordWatcher(TextView password, TextView confirm, ImageView indicator) {
        this.password = password;
        this.confirm = confirm;
        this.indicator = indicator;
        confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                scheduleCheck();
            }
        });
    }
}
