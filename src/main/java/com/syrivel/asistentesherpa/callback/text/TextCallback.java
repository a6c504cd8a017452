/*
 * Callback delivering one string, several strings, or an error message.
 */
package com.syrivel.asistentesherpa.callback.text;

public interface TextCallback {
    void onText(String text);
    void onTexts(String ... texts);
    void onFailure(String error);
}
