/*
 * Shows an onboarding dialog's HTML message in a WebView card that can grow from a scaled-down row
 * to fill its parent and shrink back. bind stores the item and listener, scales the row to leave
 * 17 dp on each side and exposes the item's response controller to page scripts as
 * MyAndroidInterface. It then posts the HTML load, and updateLayout picks either a full-height
 * card with close button and footer or a short card. A close-button click goes to the listener
 * through onCardClicked. collapse reverses the height animator that expand builds, so it needs a
 * prior expand call.
 */
package pa.sher.common.onboarding2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.ui.util.DimensionUtils;
import com.syrivel.asistentesherpa.iu.views.ObservableWebView;
import pa.sher.common.util.VideoPosterChromeClient;

public class WebOnboardingViewHolder extends OnboardingViewHolder {

	private ObservableWebView webView;
	private View closeButton;
	private OnboardingDialogItem item;
	private CardView cardView;
	private View footerView;
	private boolean expanded;
	private ItemActionListener actionListener;
	private View.OnClickListener clickListener;
	/**
	 * Item height refreshed on each bind; 0 means unknown, which gives an 80 dp row and installs a
	 * chrome client that asks the page for its height.
	 */
	private int itemHeight = 0;
	/**
	 * Read once from a dimension resource; items at least this tall get a card of exactly this
	 * height.
	 */
	private int fullHeight;
	/**
	 * Row scale before expansion, below 1 so the card leaves side padding; expansion animates it
	 * up to 1.
	 */
	private float initialScale;
	/**
	 * Picks the HTML base URL in loadHtml: -1 uses the app assets, any other value the app's files
	 * directory.
	 */
	private int sourceMode;
	private ValueAnimator heightAnimator;
	private ValueAnimator scaleAnimator;
	private float initialRadius;
	/**
	 * Parent padding saved by expand and animated from these values down to zero while expanding.
	 */
	private int savedPaddingBottom;
	private int savedPaddingTop;

	public WebOnboardingViewHolder(View itemView, int sourceMode) {
		super(itemView);

		this.sourceMode = sourceMode;
		cardView = itemView.findViewById(R.id.y);
		itemView.findViewById(R.id.Q2);
		closeButton = itemView.findViewById(R.id.z);
		webView = itemView.findViewById(R.id.E);
		footerView = itemView.findViewById(R.id.V);
		WebSettings settings = webView.getSettings();
		// JavaScript is needed for the height query and the MyAndroidInterface bridge added in
		// bind.
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setDefaultTextEncodingName("utf-8");
		String customUserAgent = webView.getSettings().getUserAgentString();

		webView.setInterceptTouch(false);
		webView.getSettings().setUserAgentString(customUserAgent);

		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		fullHeight = (int) (getContext().getResources().getDimension(R.dimen.h));
	}

	private void updateLayout(OnboardingDialogItem item) {
		// Items at least fullHeight tall get a fixed full-height card with close button and
		// footer; shorter ones get their own height, or 80 dp when it is unknown.
		if (item.getHeight() >= fullHeight) {
            closeButton.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
			itemView.getLayoutParams().height = fullHeight;
		} else {
			closeButton.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			ViewGroup.LayoutParams params = itemView.getLayoutParams();
			params.height = itemHeight == 0 ? DimensionUtils.dpiScale(getContext(), 80) : itemHeight;
			if (itemHeight == 0) {
				webView.setWebChromeClient(new VideoPosterChromeClient() {
					int progressCount = 0;
					@Override
					public void onProgressChanged(WebView view, int progress) {
						super.onProgressChanged(view, progress);
						//request the content height only from the second completed load onward
						if (progress >= 100) {
							if (progressCount++ > 0) {
								webView.loadUrl("javascript:window.MyAndroidInterface.processHeight(document.body.scrollHeight);");
							}
						}
					}
				});
			}
		}
		itemView.requestLayout();
	}

	private void loadHtml(final OnboardingDialogItem item, String htmlBody) {
		// The load is posted from bind, so a recycled holder may be bound to another item by now;
		// the tag check drops the stale load.
		if (webView.getTag() != item) {
			return;
		}

		webView.loadUrl("about:blank");
		if (sourceMode == -1) {
			webView.loadDataWithBaseURL("file:///android_asset/html/", htmlBody, "text/html", "utf-8", null);
		} else {
			webView.loadDataWithBaseURL("file://" + getContext().getFilesDir().getPath() + "/html/html/", htmlBody, "text/html", "utf-8", null);
		}
	}

	@Override
	public void bind(OnboardingDialogItem item, final ItemActionListener actionListener, List<SurveyAnswer2> selectedOptions, long previousDialogTimestamp) {
		if (webView == null) {
			return;
		}
		this.item = item;
		this.actionListener = actionListener;
		// Drops the previous item's bridge before a new one may be added, so a recycled holder
		// does not keep the old item's controller.
		webView.removeJavascriptInterface("MyAndroidInterface");
		itemHeight = item.getHeight();
		initialRadius = cardView.getRadius();
		// Calculate the initial scale that leaves scroll padding on each side
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int scaledItemWidth = displayMetrics.widthPixels;
		int scrollPadding = DimensionUtils.dpiScale(getContext(), 17);
		scaledItemWidth -= (scrollPadding * 2);

		// If 17 dp scales to 51 px on a 1080 px wide screen, the width becomes 978 px and the
		// scale 1 - 102/1080, about 0.906.
		initialScale = 1 - (float) (displayMetrics.widthPixels - scaledItemWidth) / (float) displayMetrics.widthPixels;
		itemView.setScaleX(initialScale);
		itemView.setScaleY(initialScale);
		if (item.getResponseViewController() != null) {
			item.getResponseViewController().setWebView(webView);
			webView.addJavascriptInterface(item.getResponseViewController(), "MyAndroidInterface");
		}
		String message = item.getMessage();
		webView.setVisibility(View.VISIBLE);
		webView.setTag(item);
		// Runs later on the UI thread; loadHtml compares this item with the tag set just above.
		webView.post(() -> loadHtml(item, message));
		this.clickListener = v -> onCardClick(actionListener, v);
		closeButton.setOnClickListener(this.clickListener);
		updateLayout(item);
	}

	private void onCardClick(ItemActionListener actionListener, View v) {
		actionListener.onCardClicked(this);
	}

	/**
	 * Plays the height animation backward to the start height. Scale, radius, padding and
	 * translation are set from its fraction in applyAnimationFrame, so they return too. The scroll
	 * reset waits 250 ms, the length of the animation.
	 */
	public void collapse() {
		closeButton.setOnClickListener(clickListener);
		closeButton.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		webView.setInterceptTouch(false);
		webView.setViewHolder(this);
		heightAnimator.reverse();
		webView.postDelayed(this::resetScroll,250L);
		expanded = false;
	}

	private void resetScroll() {
		if (webView != null) {
			webView.scrollTo(0,0);
		}
	}

	/**
	 * Grows the row from its current height to the parent's measured height over 250 ms and raises
	 * its elevation to draw above its siblings. The frame listener also shrinks parent padding and
	 * card radius to zero, raises the scale to 1 and moves the row up by its top so it covers the
	 * parent.
	 */
	public void expand(final View parentView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			itemView.setElevation(100.0f);
		}

		savedPaddingBottom = parentView.getPaddingBottom();
		savedPaddingTop = parentView.getPaddingTop();
		// The close button is detached while expanded; collapse attaches the stored listener
		// again.
		closeButton.setOnClickListener(null);
		closeButton.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
		webView.setViewHolder(this);
		// Taken once so every frame works from the same starting offset.
		final int top = itemView.getTop();

		heightAnimator = ValueAnimator.ofFloat(itemView.getHeight(), parentView.getMeasuredHeight());
		scaleAnimator = ValueAnimator.ofFloat(initialScale, 1);
		heightAnimator.setDuration(250);
		heightAnimator.setInterpolator(new DecelerateInterpolator());
		scaleAnimator.setDuration(250);
		scaleAnimator.setInterpolator(new DecelerateInterpolator());
		heightAnimator.addUpdateListener(animation -> applyAnimationFrame(parentView, top, animation));
		heightAnimator.start();
		itemView.requestLayout();
		expanded = true;
	}

	/**
	 * Every property follows the same animated fraction so they stay in step, while the height
	 * takes the animated value directly. At fraction 0.5 with top 200 px, the row moves up 100 px,
	 * parent padding and corner radius are halved, and scale sits midway between initialScale and
	 * 1.
	 */
	private void applyAnimationFrame(View parentView, int top, ValueAnimator animation) {
		parentView.setPadding(0, (int) (savedPaddingTop - savedPaddingTop * animation.getAnimatedFraction()), 0,
				(int) (savedPaddingBottom - savedPaddingBottom * animation.getAnimatedFraction()));
		cardView.setRadius(initialRadius - initialRadius * animation.getAnimatedFraction());
		itemView.setScaleX(initialScale + (1 - initialScale) * animation.getAnimatedFraction());
		itemView.setScaleY(initialScale + (1 - initialScale) * animation.getAnimatedFraction());
		itemView.getLayoutParams().height = ((Float) animation.getAnimatedValue()).intValue();
		itemView.setTranslationY(-top * animation.getAnimatedFraction());
	}

	public OnboardingDialogItem getItem() {
		return item;
	}

	public ItemActionListener getActionListener() {
		return actionListener;
	}

	/**
	 * True from expand until collapse.
	 */
	public boolean isExpanded() {
		return expanded;
	}
}
