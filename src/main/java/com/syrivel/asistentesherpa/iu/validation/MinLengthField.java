package com.syrivel.asistentesherpa.iu.validation;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Campo validado de longitud mínima.
 */
public class MinLengthField extends ValidatedField {

    // CONSTRUCTORS

    /**
     * Crea un nuevo MinLengthField.
     *
     * @param textView {@link TextView} con el texto a validar.
     * @param iconView {@link ImageView} con el icono de validación.
     */
    public MinLengthField(final TextView textView, final ImageView iconView) {
        super(textView, iconView);
    }

// METHODS

    @Override
    protected boolean checkValue(final String value) {
        return value.length() >= 6;
    }

}
