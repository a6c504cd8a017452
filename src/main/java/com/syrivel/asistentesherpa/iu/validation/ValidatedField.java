package com.syrivel.asistentesherpa.iu.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;

/**
 * Clase para validar un string mostrado en un TextView.
 */
public abstract class ValidatedField {

    // FIELDS

    /**
     * TextView con el texto.
     */
    private final TextView textView;

    /**
     * ImageView con el icono de validación.
     */
    private final ImageView iconView;

    /**
     * Indica si el campo es valido.
     */
    private boolean valid = false;

    private Runnable pendingCheck;

    // CONSTRUCTORS

    /**
     * Crea un nuevo ValidatedField.
     *
     * @param textView {@link TextView} con el texto.
     * @param iconView {@link ImageView} con el icono.
     */
    public ValidatedField(final TextView textView, final ImageView iconView) {
        this.textView = textView;
        this.iconView = iconView;

        this.textView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {
                scheduleValidation();
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

        });
    }

    // METHODS

    /**
     * Aplica el estilo a uno de los campos.
     *
     * @param background  Background icon resource id
     * @param imageButton ImageView icon resource id.
     */
    private void applyStyle(final int background, final int imageButton) {
        final int paddingDown = textView.getPaddingBottom();
        final int paddingTop = textView.getPaddingTop();
        final int paddingRight = textView.getPaddingRight();
        final int paddingLeft = textView.getPaddingLeft();

        textView.setBackgroundResource(background);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingDown);
        iconView.setImageResource(imageButton);
    }

    /**
     * Comprueba si el texto es valido
     *
     * @param string String to check.
     * @return true if the string is valid, otherwise returns false.
     */
    protected abstract boolean checkValue(String string);

    /**
     * Configures the text to autovalidate.
     */
    private void scheduleValidation() {
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                validate();
            }
        });

        applyStyle(R.drawable.textview_loading, R.drawable.icon_reload);
        if (pendingCheck != null) {
            textView.removeCallbacks(pendingCheck);
        }
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                validate();
            }
        };
        textView.postDelayed(pendingCheck, 500);
    }

    /**
     * Valida el texto.
     */
    private void validate() {
        valid = checkValue(textView.getText().toString());
        if (valid) {
            applyStyle(R.drawable.textview_ok, R.drawable.textfield_icon_right);
        } else {
            applyStyle(R.drawable.textview_wrong, R.drawable.textfield_icon_wrong);
        }
    }

    // ACCESSORS

    /**
     * Indica si el campo es valido.
     *
     * @return true si el campo es valido.
     */
    public boolean isValid() {
        return valid;
    }
}
