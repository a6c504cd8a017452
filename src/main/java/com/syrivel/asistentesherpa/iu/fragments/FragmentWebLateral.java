/*
 * Shows either a remote page or an asset HTML page in an ObservableWebView and hands page events
 * to a FragmentNavigator. setURL or loadFileWithData first sets url, html, forceHtml and history,
 * and reload then loads whichever applies, so onCreateView must have created the WebView before
 * reload runs. Pages that keep the "WebPageInterface" bridge can call the methods marked
 * @JavascriptInterface to go back, open screens or videos, and turn the back-press override and
 * zoom on or off. The WebView's top margin is animated between two dimension values, and a per-URL
 * database record holds the favourite flag.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.ui.callbacks.FragmentNavigator;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.MediaItem;

import java.util.Map;

import com.syrivel.asistentesherpa.iu.views.ObservableWebView;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.VideoPosterChromeClient;

public class FragmentWebLateral extends Fragment
{

	/**
	 * Length in milliseconds of each top-margin animation.
	 */
	private static final int DURATION = 300;

	private ObservableWebView	webview					= null;
	private String				url						= "";
	private String				html					= "";
	/**
	 * Database record for the current URL; it is null after loadFileWithData, when history is
	 * turned off, or when the fragment was not attached during setURL. Its read flag is what
	 * isCurrentPageFavorite and swapFavorite treat as the favourite state.
	 */
	private MediaItem			history					= null;
	/**
	 * True after loadFileWithData, which keeps goBackInHistory from stepping back through WebView
	 * history.
	 */
	private boolean				forceHtml				= false;

	private FragmentNavigator	fragmentListener;

	private Animation			increasePaddingAnimation	= null;
	private Animation			decreasePaddingAnimation	= null;

	private float				topMarginSmall;
	private float				topMarginBig;
	private float				marginDiff;
	/**
	 * Set by the page through the bridge; while true, goBackInHistory consumes one back press by
	 * replacing this fragment.
	 */
	private boolean				disableBackOnHistory		= false;

	public FragmentWebLateral(FragmentNavigator fragmentListener)
	{
		super();
		this.fragmentListener = fragmentListener;
	}

	public FragmentWebLateral()
	{}

	/**
	 * Both animations are cancelled and reset first, so a half-run one stops writing the margin
	 * before the small-to-big animation starts. The animations are created in onCreateView, so
	 * this must not be called before that.
	 */
	private void paddingBig()
	{
		webview.clearAnimation();
		decreasePaddingAnimation.cancel();
		decreasePaddingAnimation.reset();
		increasePaddingAnimation.cancel();
		increasePaddingAnimation.reset();
		webview.startAnimation(increasePaddingAnimation);
		increasePaddingAnimation.startNow();
		webview.requestLayout();
	}

	private void setZoomControls(boolean enabled)
	{
		webview.getSettings()
				.setSupportZoom(enabled);
		webview.getSettings()
				.setBuiltInZoomControls(enabled);
	}

	// ---------------------------------------------------------------------------
	// --- Acciones javascript
	// ---------------------------------------------------------------------------

	@JavascriptInterface
	public void disableBackOnHistory()
	{
		disableBackOnHistory = true;
		// Bridge methods run off the UI thread, so the WebView settings change is posted to the
		// view.
		webview.post(new Runnable()
		{
			public void run()
			{
				setZoomControls(false);
			}
		});
	}

	@JavascriptInterface
	public void enableBackOnHistory()
	{
		disableBackOnHistory = false;
		webview.post(new Runnable()
		{
			public void run()
			{
				setZoomControls(true);
			}
		});
	}

	public MediaItem getHistory()
	{
		return history;
	}

	public String getTitle()
	{
		return webview.getTitle();
	}

	public String getUrl()
	{
		return url;
	}

	public ObservableWebView getWebview()
	{
		return this.webview;
	}

	@JavascriptInterface
	public void goBack()
	{

		// The synchronous key injection blocks and cannot run on the main thread, so it gets a
		// thread of its own.
		new Thread(new Runnable()
		{

			public void run()
			{
				Instrumentation instrumentation = new Instrumentation();
				instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		}).start();

	}

	/**
	 * Returns true when the back press was handled, which lets the caller skip its own back
	 * handling. It returns false before the view exists, when there is no WebView history, and
	 * after HTML was loaded from a file.
	 */
	public boolean goBackInHistory()
	{

		if (webview == null) return false;

		if (disableBackOnHistory)
		{
			// The override lasts for one back press: the flag is cleared and zoom is turned back
			// on.
			fragmentListener.replaceFragment(this);
			disableBackOnHistory = false;
			setZoomControls(true);
			return true;
		}

		if (webview.canGoBack() && !forceHtml)
		{
			webview.goBack();
			return true;
		}

		return false;
	}

	@JavascriptInterface
	public void irPagina(String pagina)
	{
		// Null or empty page names are ignored.
		if (TextUtils.isEmpty(pagina)) return;
		fragmentListener.openScreen(pagina);
	}

	public boolean isCurrentPageFavorite()
	{
		return ((history != null) && history.isRead());
	}

	/**
	 * data must not be null. Every occurrence of each key is replaced, in map iteration order, and
	 * a null value becomes "". For example, with "%T%"→"Menu" the text "<h1>%T%</h1>" becomes
	 * "<h1>Menu</h1>". Nothing is shown until reload or onCreateView runs.
	 */
	public void loadFileWithData(Activity activity, String file, Map<String, String> data)
	{
		history = null;
		forceHtml = true;
		html = ApkFile.readAsset(activity, file);

		for (Map.Entry<String, String> single : data.entrySet())
		{
			html = html.replace(single.getKey(), (single.getValue() == null) ? "" : single.getValue());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_web_tablet, container, false);
		// marginDiff is precomputed for the animations. For example, with small 8px and big 48px
		// the difference is 40, so at interpolatedTime 0.5 the margin is 28.
		topMarginSmall = getActivity().getResources()
				.getDimension(R.dimen.generic_spinner_margin_in_horizontal);
		topMarginBig = getActivity().getResources()
				.getDimension(R.dimen.generic_spinner_margin_in_portrait);
		marginDiff = topMarginBig - topMarginSmall;

		webview = rootView.findViewById(R.id.webview);

		webview.setWebChromeClient(new VideoPosterChromeClient()
		{
			@Override
			public void onReceivedTitle(WebView view, String title)
			{
				super.onReceivedTitle(view, title);
				fragmentListener.setTitle(title);
			}
		});

		webview.getSettings()
				.setJavaScriptEnabled(true);
		// reload adds or removes the bridge again, depending on which content it loads.
		webview.addJavascriptInterface(this, "WebPageInterface");
		webview.getSettings()
				.setLoadWithOverviewMode(true);
		webview.getSettings()
				.setUseWideViewPort(true);
		webview.getSettings()
				.setDomStorageEnabled(true);
		// Fully transparent, so the layout behind the WebView shows through.
		webview.setBackgroundColor(0x00000000);

		setZoomControls(true);

		reload();

		webview.setWebViewClient(new WebViewClient()
		{

			@Override
			public void onPageFinished(WebView view, String url)
			{
				// The navigator gets addFragment at each page start and removeFragment at each
				// page finish.
				fragmentListener.removeFragment(FragmentWebLateral.this);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				fragmentListener.addFragment(FragmentWebLateral.this);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// a link to a page not of the app's own files loads without the bridge
				if (!url.startsWith("file:")) view.removeJavascriptInterface("WebPageInterface");
				// Returning false lets the WebView load the link itself.
				return false;
			}
		});

		// Called once per frame with interpolatedTime going from 0 to 1; the cast to int truncates
		// the margin.
		increasePaddingAnimation = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t)
			{
				// Requires a RelativeLayout parent, or this cast throws.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webview.getLayoutParams();
				lp.topMargin = (int) (topMarginSmall + marginDiff * interpolatedTime);
				webview.setLayoutParams(lp);
				webview.invalidate();
			}
		};
		increasePaddingAnimation.setDuration(DURATION);

		decreasePaddingAnimation = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t)
			{
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webview.getLayoutParams();
				lp.topMargin = (int) (topMarginBig - marginDiff * interpolatedTime);
				webview.setLayoutParams(lp);
				webview.invalidate();
			}
		};
		decreasePaddingAnimation.setDuration(DURATION);

		return rootView;
	}

	@JavascriptInterface
	public void openVideo(String video)
	{
		// Null or empty values are ignored, and the call does nothing when no app can handle the
		// URI.
		if (!TextUtils.isEmpty(video))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video));
			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{}
		}
	}

	/**
	 * Mirror of paddingBig: the margin is animated from big to small.
	 */
	public void paddingSmall()
	{
		webview.clearAnimation();
		decreasePaddingAnimation.cancel();
		decreasePaddingAnimation.reset();
		increasePaddingAnimation.cancel();
		increasePaddingAnimation.reset();
		webview.startAnimation(decreasePaddingAnimation);
		decreasePaddingAnimation.startNow();
		webview.requestLayout();
	}

	// Only the app's own page (html from its files) gets the bridge; a web page loads without it.
	public void reload()
	{
		if (TextUtils.isEmpty(html))
		{
			webview.removeJavascriptInterface("WebPageInterface");
			webview.loadUrl(url);
		}
		else
		{
			webview.addJavascriptInterface(this, "WebPageInterface");
			// The asset base URL makes relative links resolve to "file:" URLs, so the bridge stays
			// for them in shouldOverrideUrlLoading.
			webview.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "utf-8", null);
		}
	}

	@JavascriptInterface
	public void enableSlidingMenu(boolean enable)
	{}

	public void setFragmentListener(FragmentNavigator fragmentListener)
	{
		this.fragmentListener = fragmentListener;
	}

	public void setURL(String url)
	{

		if (!url.startsWith("http:") && !url.startsWith("https:"))
		{
			url = "http://" + url;
		}

		this.url = url;
		// Clearing html makes reload take the URL path.
		this.html = "";
		this.forceHtml = false;
		this.history = null;

		Activity activity = getActivity();
		// History is only looked up when the fragment is attached to a live activity; if the
		// preference is missing, it counts as enabled.
		if (isAdded() && activity != null && !activity.isFinishing())
		{
			final boolean isHistoryEnabled = new UserPreferences(activity).getBooleanValue(
					"HISTORY_ENABLED", true);

			if (isHistoryEnabled)
			{
				// The record is found by the prefixed URL, and a new one is inserted when none
				// exists.
				history = SherpaDatabase.getInstance()
						.getWebHistoryDao()
						.getByUrl(url);
				if (history == null)
				{
					history = new MediaItem(url);
					SherpaDatabase.getInstance()
							.getWebHistoryDao()
							.insertAndAssignId(history);
				}
			}
		}
	}

	public void stopLoading()
	{
		if (webview != null)
		{
			webview.stopLoading();
			// Also pauses the WebView; nothing here resumes it.
			webview.onPause();
		}
	}

	/**
	 * Flips the read flag, stores it, then asks the navigator to close. It does nothing without a
	 * history record.
	 */
	public void swapFavorite()
	{
		if (history == null) return;

		history.setRead(!history.isRead());
		SherpaDatabase.getInstance()
				.getWebHistoryDao()
				.update(history);

		fragmentListener.closeFragment();
	}

}
