/*
 * Shows web content in a card, either inline HTML or a URL, and turns every touch on the web view
 * into a card click. A click goes to the host as a card action when feedback data is present;
 * otherwise it opens the entity's link in another app. Nothing is persisted.
 */
package com.syrivel.asistentesherpa.cards2;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.WebViewHolder;
import com.syrivel.db.entity.WebViewItem;

import pa.sher.common.events.Section;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.NetworkUtils;

import text.util.TextMatcher;

public class WebViewCard extends CardPresenter<WebViewItem>
{
   public WebViewCard(CardActionListener host, CardWidget widget, WebViewItem entity)
   {
      super(host, widget);
      setEntity(entity);
      onVisibilityChanged(false);
   }

   /**
    * onClick always returns true, so every touch is consumed. The page receives no touch input,
    * and a click fires only on ACTION_UP.
    */
   private boolean handleTouch(WebViewHolder viewHolder, View v, MotionEvent event)
   {
      if (event.getAction() == MotionEvent.ACTION_UP)
         return onClick(viewHolder.itemView, Section.TODAY);

      return true;
   }

   @Override
   public CardType resolveCardType()
   {
      return CardType.CARD_WEBVIEW;
   }

   @Override
   public void persist()
   {
   }

   @Override
   public boolean onClick(View view, Section section)
   {
      WebViewItem entity = getEntity();

      // Forwarding to the host needs a host and both feedback fields non-blank. Failing that, a
      // non-blank link is opened, and with neither the click does nothing.
      if (getHost() != null && !TextMatcher.isBlankString(entity.getFeedback()) && !TextMatcher.isBlankString(entity.getFeedbackParams()))
         getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
      else if (!TextMatcher.isBlankString(entity.getLink()))
      {
         try
         {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The link is passed through withHttpPrefix before parsing; if no app can handle the
            // intent, the error is logged rather than thrown.
            i.setData(Uri.parse(NetworkUtils.withHttpPrefix(entity.getLink())));
            getContext().startActivity(i);
         }
         catch (ActivityNotFoundException activityException)
         {
            FileLogger.logErrorWithException("Error statrting activity.", activityException);
         }

      }

      return true;
   }


   @SuppressLint("SetJavaScriptEnabled")
   @Override
   public void bindDetails(CardViewHolder holder)
   {
      WebViewHolder viewHolder = (WebViewHolder) holder;

      WebSettings webSettings = viewHolder.webView.getSettings();
      webSettings.setJavaScriptEnabled(true);

      webSettings.setGeolocationEnabled(true);

      webSettings.setDefaultTextEncodingName("utf-8");

      viewHolder.webView.setOnTouchListener((v, event) -> handleTouch(viewHolder, v, event));

      // Inline HTML takes priority over the URL; it is loaded with empty base and history URLs and
      // UTF-8 encoding.
      if (!TextMatcher.isBlankString(getEntity().getHtml()))
         viewHolder.webView.loadDataWithBaseURL("", getEntity().getHtml(), "text/html", "UTF-8", "");
      else
         viewHolder.webView.loadUrl(getEntity().getUrl());

      // The transparent background lets the card's own background show through, and the software
      // layer type renders the web view without hardware acceleration.
      viewHolder.webView.setBackgroundColor(Color.TRANSPARENT);
      viewHolder.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
   }


}
