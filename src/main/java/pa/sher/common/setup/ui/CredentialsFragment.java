/*
 * Setup form that collects two text values, prefilled from the text given to newInstance, and
 * hands them to CredentialsListener. A submit tap plays a press effect, swaps the form for a
 * progress view, hides the keyboard and calls onCredentialsSubmitted, adding the saved language
 * and country unless withoutLocale is set. onResume always restores the form and resets the first
 * field, and showForm restores it on request while opening a settings prompt dialog. The
 * submitting flag, set on submit, keeps the delayed focus logic from reopening the keyboard.
 */
package pa.sher.common.setup.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import text.util.TextMatcher;

import pa.sher.common.R;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.dialog.SettingsPromptDialog;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.SharedPrefs;

/**
 * 这个拿到用户的授权信息.
 */
public class CredentialsFragment extends Fragment {

    private View submitButton;
    private View buttonsView;
    private CredentialsListener listener;
    private String initialText;
    private TextView emailField;
    private TextView errorView;
    private TextView progressView;
    private View contentView;
    private VisibilityAnimator keyboardHelper;
    private View optionsView;
    private TextView secondaryField;
    /**
     * Set when a submit starts and cleared only in onCreateView, so it blocks showKeyboard for the
     * rest of this view's life.
     */
    private boolean submitting;
    private boolean withoutLocale;

    private void showKeyboard(TextView field) {
        Activity activity = getActivity();
        // No keyboard is shown when detached or once a submission has started.
        if (isAdded() && activity != null && !submitting) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onFocusChanged(TextView field, View view, boolean hasFocus) {
        // hasFocus is ignored, so both gaining and losing focus post a showKeyboard attempt to the
        // field's message queue.
        field.post(() -> showKeyboard(field));
    }

    private void onSubmitClick(final View view) {

        // Disabling the button blocks a second tap for 750 ms (250 * 3), which also covers the
        // press animation.
        view.setEnabled(false);
        // Re-enables the button after a delay to avoid repeated clicks
        view.postDelayed(() -> view.setEnabled(true), 250 * 3);

        // Set before the press animation, so a delayed focus callback that fires meanwhile can no
        // longer open the keyboard.
        submitting = true;
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // No error should be shown yet
                errorView.setVisibility(View.GONE);

                // Swaps the form for the progress view and options row; onResume and showForm
                // reverse this.
                submitButton.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                optionsView.setVisibility(View.VISIBLE);
                if (keyboardHelper != null) {
                    keyboardHelper.playSequence(0L);
                }

                // Close the keyboard
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null) {
                    KeyboardUtil.hideKeyboard(activity, submitButton);
                }

                SharedPrefs sharedPrefs = new SharedPrefs(activity);
                // Language and country are only sent when the locale is required
                String language = null, countryISO = null;

                if (!withoutLocale) {
                    language = sharedPrefs.getString("IDIOMA");
                    countryISO = sharedPrefs.getString("COUNTRY_ISO");
                }

                // Both fields are read when the animation ends, so text typed during the press
                // effect is included.
                listener.onCredentialsSubmitted(emailField.getText().toString(),
                        secondaryField.getText().toString(),
                        language,
                        countryISO);
            }
        });
    }

    private void requestFocusDelayed(TextView textView) {
        // The listener is installed just before requestFocus, so the focus change that call
        // triggers also tries to open the keyboard.
        textView.setOnFocusChangeListener((view, hasFocus) ->
                onFocusChanged(textView, view, hasFocus));
        textView.requestFocus();
    }

    private void onBackClick(View view) {
        listener.back();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Creates the credentials fragment.
     *
     * @param listener      receives the form actions
     * @param imei          initial text of the first field
     * @param withoutLocale whether language and country are left out of the submission
     * @return Fragment for credentials
     */
    public static CredentialsFragment newInstance(CredentialsListener listener, String imei,
                                                  boolean withoutLocale) {
        CredentialsFragment credentialsFragment = new CredentialsFragment();
        credentialsFragment.listener = listener;
        // Kept in a field rather than in arguments, and written back into the first field on every
        // onResume.
        credentialsFragment.initialText = imei;
        credentialsFragment.withoutLocale = withoutLocale;
        return credentialsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setup_credentials_fragment, container, false);

        progressView = view.findViewById(R.id.C0);
        contentView = view.findViewById(R.id.U);

        emailField = view.findViewById(R.id.m2);
        if (initialText != null) {
            emailField.setText(initialText);
        }

        // Reset for each new view so the recreated form can open the keyboard again.
        submitting = false;

        errorView = view.findViewById(R.id.T);
        secondaryField = view.findViewById(R.id.I1);
        // Set the acciones de la barra de botones.
        submitButton = view.findViewById(R.id.u1);
        submitButton.setOnClickListener(v -> onSubmitClick(v));

        // The first field gets focus unless TextMatcher.isNotBlankString holds for its text, in which case the second
        // field does. Focus is requested 1000 ms after the view is created.
        TextView delayedFocusView = TextMatcher.isNotBlankString(emailField.getText().toString()) ? secondaryField : emailField;
        delayedFocusView.postDelayed(() -> requestFocusDelayed(delayedFocusView), 1000);

        final View credentialsLayout = view.findViewById(R.id.s);
        credentialsLayout.setOnClickListener(v -> onBackClick(v));

        final View btnCancel = view.findViewById(R.id.A);
        btnCancel.setOnClickListener(v -> onCancelClick(v));

        buttonsView = view.findViewById(R.id.u);
        optionsView = view.findViewById(R.id.v);
        // Wraps buttonsView; submit calls playSequence(0L) on it, and onResume and showForm call
        // reset(true).
        keyboardHelper = new VisibilityAnimator(buttonsView);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of this fragment's view.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // El formulario siempre se muestra al volver a entrar al fragmento
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        if (keyboardHelper != null) {
            keyboardHelper.reset(true);
        }
        optionsView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        // Rewrites the first field with initialText on every resume, replacing whatever was typed
        // before the pause.
        emailField.setText(initialText);
    }

    /**
     * Restores the form as onResume does, but leaves errorView and both field texts as they are
     * and does not clear submitting; it then opens SettingsPromptDialog with a null second
     * argument. It does nothing when detached.
     */
    public void showForm() {
        final FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            contentView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            if (keyboardHelper != null) {
                keyboardHelper.reset(true);
            }
            optionsView.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);

            SettingsPromptDialog.createDialog(activity, null);
        }
    }

    /**
     * back is declared again from StateActions without change; cancel is inherited.
     */
    public interface CredentialsListener extends StateActions {

        @Override
        void back();

        /**
         * Llamado cuando el usuario toca el botón de continuación.
         *
         * @param userName   texto del primer campo
         * @param secondary  texto del segundo campo
         * @param language   idioma guardado, o null
         * @param countryISO país guardado, o null
         */
        void onCredentialsSubmitted(String userName, String secondary, String language, String countryISO);
    }
}
