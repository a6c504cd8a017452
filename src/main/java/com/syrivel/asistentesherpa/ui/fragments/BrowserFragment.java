package com.syrivel.asistentesherpa.ui.fragments;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.WebHistory;
import com.syrivel.asistentesherpa.iu.views.ObservableWebView;
import com.syrivel.asistentesherpa.screen.NavigationController;
import pa.sher.common.util.ApkFile;

import java.util.Map;

public class BrowserFragment extends Fragment {

    // FIELDS

    /**
     * Controlador de navegación.
     */
    private NavigationController listener;

    /**
     * Animaciones de la WebView.
     */
    private Animation hideAnimation, showAnimation;

    /**
     * Componente WebView para la visualización de todo el contenido.
     */
    private ObservableWebView webView = null;

    /**
     * Elementos y bases para deinir una página.
     */
    private String url = "", html = "";
    private WebHistory history = null;

    /**
     * Indican si se ha cargado una plantilla HTML y si la página ha desactivado el retroceso en el historial.
     */
    private boolean templateLoaded = false, backDisabled = false;

    /**
     * Espaciado.
     */
    private float marginSmall, marginBig, marginDelta;

    // CONSTRUCTORS

    /**
     * Crea un nuevo BrowserFragment.
     */
    public BrowserFragment() {
    }

    public BrowserFragment(NavigationController listener) {
        super();
        this.listener = listener;
    }

// METHODS

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.browserwebview, container, false);
        marginSmall = getActivity().getResources().getDimension(R.dimen.webview_page_margin_small);
        marginBig = getActivity().getResources().getDimension(R.dimen.webview_page_margin_big);
        marginDelta = marginBig - marginSmall;

        webView = rootView.findViewById(R.id.webViewLateral);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null) {
                    listener.navigateTo(title);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "WebPageInterface");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        setZoomEnabled(true);

        // Carga el contenido.
        loadContent();
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // a link to a page not of the app's own files loads without the bridge
                if (!url.startsWith("file:")) view.removeJavascriptInterface("WebPageInterface");
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.addFragment(BrowserFragment.this);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.replaceFragment(BrowserFragment.this);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    handler.cancel();
                }
            }
        });

        showAnimation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.topMargin = (int) (marginSmall + (marginDelta * interpolatedTime));
                webView.setLayoutParams(layoutParams);
                webView.invalidate();
            }
        };
        showAnimation.setDuration(300);

        hideAnimation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.topMargin = (int) (marginBig - (marginDelta * interpolatedTime));
                webView.setLayoutParams(layoutParams);
                webView.invalidate();
            }
        };
        hideAnimation.setDuration(300);

        return rootView;
    }

    /**
     * Inicia la animación que reduce el margen superior de la WebView.
     */
    public void animateHide() {
        webView.clearAnimation();
        hideAnimation.cancel();
        hideAnimation.reset();
        showAnimation.cancel();
        showAnimation.reset();

        webView.startAnimation(hideAnimation);
        hideAnimation.startNow();
        webView.requestLayout();
    }

    /**
     * Activa y desactiva el zoom de la ventana.
     *
     * @param enabled TRUE activa el zoom, en caso contrario FALSE.
     */
    private void setZoomEnabled(boolean enabled) {
        webView.getSettings().setSupportZoom(enabled);
        webView.getSettings().setBuiltInZoomControls(enabled);
    }

    /**
     * Enlace con los datos a representar como código HTML.
     *
     * @param activity Actividad desde la que se lee el archivo.
     * @param path     Ruta al archivo a cargar.
     * @param data     Textos a reemplazar en la plantilla.
     */
    public void loadHtmlTemplate(Activity activity, String path, Map<String, String> data) {
        history = null;
        templateLoaded = true;
        html = ApkFile.readAsset(activity, path);

        for (Map.Entry<String, String> campos : data.entrySet()) {
            String replace = campos.getValue() == null ? "" : campos.getValue();
            html = html.replace(campos.getKey(), replace);
        }
    }

    /**
     * Carga el contenido HTML (puede ser una URL (link) o código HTML. Only the app's own html gets the bridge; a
     * web page loads without it.
     */
    public void loadContent() {
        if (TextUtils.isEmpty(html)) {
            webView.removeJavascriptInterface("WebPageInterface");
            webView.loadUrl(url);
        } else {
            webView.addJavascriptInterface(this, "WebPageInterface");
            webView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "utf-8", null);
        }
    }

    /**
     * Detiene la WebView.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
        }
    }

    /**
     * Botón de volver atrás.
     */
    public boolean handleBack() {
        boolean handled = false;
        if (webView != null) {
            if (backDisabled) {
                if (listener != null) {
                    listener.goBack(this);
                }
                backDisabled = false;
                setZoomEnabled(true);
                handled = true;
            } else if (webView.canGoBack() && !templateLoaded) {
                webView.goBack();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Volver hacia atrás.
     */
    @JavascriptInterface
    public void goBack() {
        new Thread(new Runnable() {
            public void run() {
                new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }
        }).start();
    }

// ACCESSORS

    /**
     * Indica si se encuentra añadido en la lista de favoritos.
     *
     * @return true cuando se encuentra en la lista de favoritos, en caso contrario false.
     */
    public boolean isFavorite() {
        return history != null && history.isFavorite();
    }

    /**
     * Añade o elimina los favoritos.
     */
    public void toggleFavorite() {
        if (history != null) {
            history.setFavorite(!history.isFavorite());
            history.save();
            listener.goHome();
        }
    }

    /**
     * @return URL de la web.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return Obtiene el título de la página (WebView).
     */
    public String getTitle() {
        return webView.getTitle();
    }

    @JavascriptInterface
    public void disableBackOnHistory() {
        webView.post(new Runnable() {
            public void run() {
                backDisabled = true;
                setZoomEnabled(false);
            }
        });
    }

    @JavascriptInterface
    public void enableBackOnHistory() {
        webView.post(new Runnable() {
            public void run() {
                backDisabled = false;
                setZoomEnabled(true);
            }
        });
    }

    @JavascriptInterface
    public void openVideo(String videoUri) {
        if (!TextUtils.isEmpty(videoUri)) {
            Intent vi = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUri));
            startActivity(vi);
        }
    }

    @JavascriptInterface
    public void enableSlidingMenu(boolean enabled) {
    }

    @JavascriptInterface
    public void irPagina(String pageHref) {
        if (!TextUtils.isEmpty(pageHref) && listener != null) {
            listener.openUrl(pageHref);
        }
    }

    /**
     * @return Devuelve el histórico de navegación.
     */
    public WebHistory getHistory() {
        return history;
    }

    public ObservableWebView getWebView() {
        return webView;
    }
}
