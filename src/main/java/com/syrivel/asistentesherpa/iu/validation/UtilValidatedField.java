package com.syrivel.asistentesherpa.iu.validation;

import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.util.TextValidator;

/**
 * Clase  para validar un texto.
 */
public class UtilValidatedField extends ValidatedField {

    // CONSTRUCTORS

    /**
     * Crea un nuevo UtilValidatedField.
     *
     * @param textView {@link TextView} con el texto a validar.
     * @param iconView {@link ImageView} con el icono de validación.
     */
    public UtilValidatedField(final TextView textView, final ImageView iconView) {
        super(textView, iconView);
    }

// METHODS

    @Override
    protected boolean checkValue(final String value) {
        return TextValidator.isValidName(value);
    }

}
