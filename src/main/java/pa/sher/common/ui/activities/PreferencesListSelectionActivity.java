/*
 * Shows and edits the user's chosen values for one category, with a list of selected rows, a list
 * of recommended rows and a dialog whose autocomplete field adds new values. onCreate binds every
 * view and builds the add dialog, so setTexts and setAutoCompleteAdapter only work after it.
 * setRequestActions must also run before any add or delete is sent. Adding inflates a row at the
 * top of the selected list, records its id in addedIds and can start the add task. Deleting needs
 * a confirm dialog, starts the remove task and calls preferenceDeleted. Most user actions are
 * logged to Tracker2.
 */
package pa.sher.common.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.AddDeleteStockValueTask;
import pa.sher.common.jobs.tasks.SendNotificationsTask;
import com.syrivel.asistentesherpa.iu.views.SherpaAutoComplete;
import pa.sher.common.util.Category;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextUtil;

public abstract class PreferencesListSelectionActivity extends SherpaAppCompatActivity implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

	private static final int WEIGHT = 1;

	/**
	 * Plays over the loading view from onCreate until finishLoading resets it.
	 */
	private VisibilityAnimator loadingAnimation;
	private View textDropDownView;
	private TextView headerText;
	private TextView addValueText;
	private TextView emptyText;
	private TextView recommendedText;
	private LinearLayout containerView;
	private LinearLayout recommendedOptionsView;
	private View addButton;
	private ScrollView scrollView;
	private SherpaAutoComplete speechText;
	private ListView speechTextOptions;
	private Category tasteType;
	/**
	 * Ids of the rows now in the selected list. addItem checks it so an id is never shown twice,
	 * and a confirmed delete removes it.
	 */
	private final ArrayList<String> addedIds = new ArrayList<String>();
	/**
	 * Action names handed to AddDeleteStockValueTask for adds and removes. Both are null until
	 * setRequestActions runs.
	 */
	private String addRequestAction;
	private String removeRequestAction;
	/**
	 * Built once in onCreate and reused on every opening; the activity itself listens for its show
	 * and dismiss.
	 */
	private Dialog addValueDialog = null;

	/**
	 * Only opens the confirm dialog, and nothing is removed until the user confirms. Here text
	 * carries the row's id, because addItem wires the delete button that way.
	 */
	private void onDeleteCategoryClicked(final ViewGroup viewToRemove, final String text, View v) {
		showDeletePreferenceDialog(getString(R.string.h2), viewToRemove, text);

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_DELCATEGORY, null, String.valueOf(getTasteType().ordinal()), text, 0, null);
	}

	/**
	 * Moves a recommendation into the selected list and sends the add request. RESULT_OK tells the
	 * caller that the list changed. The recommendation row is removed even if addItem skips the
	 * add because the id is already listed.
	 */
	private void onRecommendedItemClicked(String text, String id, int imageId, ViewGroup viewToRemove, View v) {
		addItem(text, id, imageId, true);
		this.recommendedOptionsView.removeView(viewToRemove);

		if (0 == this.recommendedOptionsView.getChildCount()) {
			this.recommendedText.setVisibility(View.GONE);
		}

		this.setResult(RESULT_OK);

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_ADDCATEGORY, null, String.valueOf(getTasteType().ordinal()), id, 0, null);
	}

	private void focusSpeechText() {
		speechText.requestFocus();
	}

	/**
	 * Dismisses the add dialog on any focus change of the field, unless the activity is finishing.
	 */
	private void onSpeechFocusChanged(View view, boolean hasFocus) {
		if (null != addValueDialog && !isFinishing()) {
			addValueDialog.dismiss();
		}
	}

	/**
	 * Consumes the key-up of Search or Enter and re-requests focus on the field through post,
	 * which runs after the current event is handled. Other keys return false and are handled as
	 * usual.
	 */
	private boolean onSpeechKeyPressed(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
			speechText.post(() -> focusSpeechText());
			return true;
		}

		return false;
	}

	private void onBackButtonClicked(final View v) {
		onBackPressed();
	}

	/**
	 * Removes the row and its id from addedIds, shows the empty text when no rows remain and
	 * starts the remove task. It then dismisses the dialog and calls the preferenceDeleted hook.
	 * text is the row's id.
	 */
	private void onConfirmDeleteClicked(ViewGroup viewToRemove, String text, Dialog dialog, View view) {
		this.setResult(RESULT_OK);

		this.containerView.removeView(viewToRemove);
		this.addedIds.remove(text);

		// R.id.R is the same view that onCreate binds to emptyText.
		if (this.containerView.getChildCount() == 0) {
			findViewById(R.id.R).setVisibility(View.VISIBLE);
		}

		new AddDeleteStockValueTask(this.removeRequestAction, text, 1, this).execute();

		if (!isFinishing()) {
			dialog.dismiss();
		}

		preferenceDeleted(text);

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_DELCATEGORY_POPUP, null, String.valueOf(getTasteType().ordinal()), text, 1, null);
	}

	private void onCancelDeleteClicked(Dialog dialog, String text, View view) {
		if (!isFinishing()) {
			dialog.dismiss();
		}

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_DELCATEGORY_POPUP, null, String.valueOf(getTasteType().ordinal()), text, 0, null);
	}

	/**
	 * Builds a new confirm dialog on each call. Both buttons close it, and the tracker logs 1 for
	 * confirm and 0 for cancel.
	 */
	private void showDeletePreferenceDialog(String message, final ViewGroup viewToRemove, final String text) {
		final Dialog dialog = new Dialog(this, R.style.b);
		dialog.setContentView(R.layout.t);

		TextView tv = dialog.findViewById(R.id.M);
		tv.setText(message);
		TextUtil.setFont(this, tv, "fonts/AvenirNextLTPro-DemiCn.otf");

		tv = dialog.findViewById(R.id.x);
		TextUtil.setFont(this, tv,"fonts/AvenirNextLTPro-Demi.otf");
		tv.setText(R.string.Z);
		tv.setOnClickListener(v-> onConfirmDeleteClicked(viewToRemove, text, dialog, v));

		tv = dialog.findViewById(R.id.w);
		TextUtil.setFont(this, tv,"fonts/AvenirNextLTPro-Demi.otf");
		tv.setText(R.string.X);
		tv.setOnClickListener(v-> onCancelDeleteClicked(dialog, text, v));

		dialog.setOnShowListener(di -> Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_DELCATEGORY, null, null, null, 0, null));

		dialog.show();
	}

	/**
	 * Passes -1 as imageId, so the new row hides its image view.
	 */
	public void addItem(final String text, String id, final boolean sendServerRequest) {
		addItem(text, id, -1, sendServerRequest);
	}

	/**
	 * A negative imageId hides the row's image. Each added row makes the recommendations header
	 * visible again, and tapping a row moves it into the selected list.
	 */
	public void addRecommendedItem(final String text, final String id, final int imageId) {
		ViewGroup container = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.preferences_recommended_item, this.recommendedOptionsView, false);

		if (imageId < 0) {
			container.findViewById(R.id.n0).setVisibility(View.GONE);
		} else {
			((ImageView)container.findViewById(R.id.n0)).setImageResource(imageId);
		}

		recommendedText.setVisibility(View.VISIBLE);

		TextView textView = container.findViewById(R.id.w2);
		textView.setText(text);
		TextUtil.setFont(this, textView,"fonts/AvenirNextLTPro-Regular.otf");

		container.setOnClickListener(v-> onRecommendedItemClicked(text, id, imageId, container, v));

		this.recommendedOptionsView.addView(container);
	}

	/**
	 * Ends the loading state begun in onCreate; the add button stays disabled until this runs.
	 */
	public void finishLoading() {
		this.loadingAnimation.reset(false);
		this.addButton.setEnabled(true);
	}

	/**
	 * The cast is unchecked; it returns whatever setAutoCompleteAdapter installed, or null before
	 * that.
	 */
	protected ArrayAdapter getAdapter() {
		return (ArrayAdapter)this.speechTextOptions.getAdapter();
	}

	public SherpaAutoComplete getSpeechText() {
		return speechText;
	}

	public View getTextDropDownView() {
		return textDropDownView;
	}

	@Override
	public void onBackPressed() {
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_BACK_CATEGORY, null, null, null, 0, null);

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature has to come before setContentView, because Android rejects it once
		// content has been set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
		}

		setContentView(R.layout.e0);

		headerText = findViewById(R.id.a0);
		addValueText = findViewById(R.id.k);
		emptyText = findViewById(R.id.R);
		recommendedText = findViewById(R.id.M1);

		TextUtil.setFont(this, headerText,"fonts/BebasNeue Bold.ttf");
		TextUtil.setFont(this, addValueText,"fonts/AvenirNextLTPro-Regular.otf");
		TextUtil.setFont(this, emptyText,"fonts/AvenirNextLTPro-Regular.otf");
		TextUtil.setFont(this, recommendedText,"fonts/AvenirNextLTPro-Regular.otf");

		addButton = findViewById(R.id.i);

		containerView = findViewById(R.id.t2);
		recommendedOptionsView = findViewById(R.id.L1);
		scrollView = findViewById(R.id.u2);

		addButton.setEnabled(false);

		loadingAnimation = new VisibilityAnimator(findViewById(R.id.u));
		loadingAnimation.playSequence(0L);

		addValueDialog = new Dialog(this, R.style.d);
		// The add dialog's minimum size is 90% of the window's visible frame; for example, a
		// 1080×1920 frame gives 972×1728.
		Rect displaySize = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(displaySize);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.preferences_add_dialog, null);

		dialogView.setMinimumWidth((int) (displaySize.width() * 0.9f));
		dialogView.setMinimumHeight((int) (displaySize.height() * 0.9f));

		speechText = dialogView.findViewById(R.id.g2);
		speechTextOptions = dialogView.findViewById(R.id.i2);
		textDropDownView = dialogView.findViewById(R.id.h2);

		speechText.setTextDropDownView(textDropDownView);

		TextUtil.setFont(this, speechText, "fonts/Roboto-Light.ttf");

        // Logs the tap on key-up and returns false, so the field still gets the touch.
        speechText.setOnTouchListener((v, event) -> {
        	if (MotionEvent.ACTION_UP == event.getAction()) {
        		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_INPUTBOX_ADDCATEGORY, null, null, null, 0, null);
			}

        	return false;
		});

		speechText.setOnFocusChangeListener((v, b) -> onSpeechFocusChanged(v, b));
		speechText.setOnClickListener(null);
		speechText.setOnKeyListener((view, keyCode, keyEvent) -> onSpeechKeyPressed(view, keyCode, keyEvent));

		addValueDialog.setOnShowListener(this);
		addValueDialog.setOnDismissListener(this);
		addValueDialog.setContentView(dialogView);

		findViewById(R.id.Z).setOnClickListener(v-> onBackButtonClicked(v));
	}

	/**
	 * Runs on every dismissal of the add dialog, including the one addItem triggers, so the back
	 * event is logged then too. It clears the field, hides its drop-down and closes the keyboard,
	 * so the next opening starts empty.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BACK_INPUTBOX_ADDCATEGORY, null, null, null, 0, null);

		speechText.setText("");
		speechText.getTextDropDownView().setVisibility(View.GONE);

		KeyboardUtil.hideKeyboard(this, speechText);
	}

	/**
	 * The keyboard is opened only once the dialog is showing, so the field it targets is on
	 * screen.
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_MYINTERESTS_ADDCATEGORY, null, null, null, 0, null);

		KeyboardUtil.showKeyboard(this, speechText);
	}

	/**
	 * Focuses the field, then shows the dialog; onShow opens the keyboard.
	 */
	public void openAddStockValueDialog(View v) {
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_MYINTERESTS_ADDCATEGORY, null, String.valueOf(getTasteType().ordinal()), null, 0, null);

		speechText.requestFocus();
		addValueDialog.show();
	}

	/**
	 * One adapter backs the options list and also supplies the field's autocomplete filter.
	 */
	protected void setAutoCompleteAdapter(ArrayAdapter adapter) {
		speechTextOptions.setAdapter(adapter);
		speechText.setAutocompleteFilter(adapter.getFilter());
	}

	protected void setRequestActions(String addRequestAction, String removeRequestAction) {
		this.addRequestAction = addRequestAction;
		this.removeRequestAction = removeRequestAction;
	}

	protected void setTexts(int titleResourceId, int addValueTextId, int emptyText) {
		this.headerText.setText(titleResourceId);
		this.addValueText.setText(addValueTextId);
		this.emptyText.setText(emptyText);
	}

	/**
	 * The dialog is dismissed and the field cleared on every call, even when the id is already
	 * listed and nothing is added.
	 */
	public void addItem(String text, String id, int imageId, final boolean sendServerRequest) {
		if (!isFinishing()) {
			addValueDialog.dismiss();
		}

		speechText.setText("");

		if (this.addedIds.contains(id)) {
			return;
		}

		this.addedIds.add(id);

		ViewGroup container = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.preferences_selected_item, this.containerView, false);
		// Hides the empty text, since R.id.R is the emptyText view.
		findViewById(R.id.R).setVisibility(View.GONE);

		if (imageId < 0) {
			container.findViewById(R.id.n0).setVisibility(View.GONE);
		} else {
			((ImageView)container.findViewById(R.id.n0)).setImageResource(imageId);
		}

		TextView textView = container.findViewById(R.id.w2);
		textView.setText(text);
		TextUtil.setFont(this, textView,"fonts/AvenirNextLTPro-Regular.otf");

		// The delete button gets the id, not the shown text, so deletes, addedIds and the remove
		// task all work on ids.
		container.findViewById(R.id.G).setOnClickListener(v -> onDeleteCategoryClicked(container, id, v));

		// New rows go in at index 0, and the scroll returns to the top so the newest row is
		// visible.
		containerView.addView(container, 0);
		scrollView.scrollTo(0, 0);

		// When false, the row is only shown and tracked locally, and no task is started.
		if (sendServerRequest) {
			new AddDeleteStockValueTask(this.addRequestAction, id, 1, this).execute();

			// For the notifications add action, a SendNotificationsTask is started after the add
			// task.
			if ("alta_notificaciones_item".equals(addRequestAction)) {
				new SendNotificationsTask(this).execute("alta_notificaciones", "", "");
			}
		}
	}

	/**
	 * Its ordinal is the category value that the tracker events log.
	 */
	protected abstract Category getTasteType();
	/**
	 * Hook called after a confirmed delete with the removed id; it does nothing here.
	 */
	protected void preferenceDeleted(String value) {}
}
