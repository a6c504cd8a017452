/*
 * Holds a card whose layout has a WebView with id web_view, exposed as a final field so content
 * can be loaded into it elsewhere.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.webkit.WebView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class WebViewHolder extends CardViewHolder {

  public final WebView webView;

  public WebViewHolder(View view, CardType card) {
    super(view, card);
    webView = view.findViewById(R.id.web_view);
  }
}
