package com.syrivel.asistentesherpa.iu.validation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;

/**
 * Campo para comparar una contraseña con su confirmacion
 */
public class PasswordConfirmField {

    // FIELDS

    /**
     * TextView con la contraseña.
     */
    private final TextView passwordView;

    /**
     * TextView con la confirmación de contraseña.
     */
    private final TextView confirmView;

    /**
     * Icono de verificación.
     */
    private final ImageView iconView;

    /**
     * Indica si las contraseñas son coincidentes.
     */
    private boolean matches = false;

    private Runnable pendingCompare;

    // CONSTRUCTORS

    /**
     * Crea un nuevo PasswordConfirmField.
     *
     * @param password {@link TextView} con el texto de la contraseña.
     * @param confirm  {@link TextView} con el texto de confirmación.
     * @param icon     {@link ImageView} con el icono de validación.
     */
    public PasswordConfirmField(final TextView password, final TextView confirm, final ImageView icon) {
        this.passwordView = password;
        this.confirmView = confirm;
        this.iconView = icon;

        this.confirmView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {
                scheduleCompare();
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
     * Comprueba si las contraseñas son coincidentes.
     */
    private void compare() {
        final String passwordString = this.passwordView.getText().toString();
        final String confirmString = this.confirmView.getText().toString();

        if (passwordString.length() < 6) {
            this.matches = false;
        } else if (confirmString.length() < passwordString.length()) {
            this.matches = false;
            if (passwordString.substring(0, confirmString.length()).equals(confirmString)) {
                return;
            }
        } else {
            this.matches = passwordString.equals(confirmString);
        }

        if (this.matches) {
            applyStyle(this.confirmView, R.drawable.textview_ok, R.drawable.textfield_icon_right);
        } else {
            applyStyle(this.confirmView, R.drawable.textview_wrong, R.drawable.textfield_icon_wrong);
        }
    }

    /**
     * Muestra el estado provisional de la confirmación y programa la comparación tras 500 ms.
     */
    private void scheduleCompare() {
        this.confirmView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                compare();
            }
        });

        final String password = String.valueOf(this.passwordView.getText());
        final String confirm = String.valueOf(this.confirmView.getText());

        if (password.equals(confirm)) {
            applyStyle(this.confirmView, R.drawable.textview_ok, R.drawable.textfield_icon_right);
        } else if (password.startsWith(confirm)) {
            applyStyle(this.confirmView, R.drawable.textview_loading, R.drawable.icon_reload);
        } else {
            applyStyle(this.confirmView, R.drawable.textview_wrong, R.drawable.textfield_icon_wrong);
        }

        if (this.pendingCompare != null) {
            this.confirmView.removeCallbacks(this.pendingCompare);
        }

        this.pendingCompare = new Runnable() {
            @Override
            public void run() {
                compare();
            }
        };
        this.confirmView.postDelayed(this.pendingCompare, 500);
    }

    /**
     * Aplica el estilo a uno de los campos.
     *
     * @param view        La vista con el texto.
     * @param background  Id del recurso con el fondo.
     * @param imageButton Id del recurso con el icono.
     */
    private void applyStyle(final View view, final int background, final int imageButton) {
        final int paddingDown = view.getPaddingBottom();
        final int paddingTop = view.getPaddingTop();
        final int paddingRight = view.getPaddingRight();
        final int paddingLeft = view.getPaddingLeft();

        view.setBackgroundResource(background);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingDown);
        this.iconView.setImageResource(imageButton);
    }

// ACCESSORS

    /**
     * Indica si las contraseñas son coincidentes.
     *
     * @return True si el campo es coincidente.
     */
    public boolean isMatching() {
        return this.matches;
    }

    /**
     * Actualiza el campo de confirmación: si está vacío lo reinicia, si no vuelve a comparar.
     */
    public void refresh() {
        if (TextUtils.isEmpty(this.confirmView.getText())) {
            this.matches = false;
            applyStyle(this.confirmView, R.drawable.login_edit_text, 0);
        } else {
            scheduleCompare();
        }
    }
}
