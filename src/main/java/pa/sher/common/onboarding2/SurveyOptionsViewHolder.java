/*
 * Binds a row of up to two survey answers, each shown either as an image with a caption or as a
 * plain text label, and slides the row in for a new dialog. bind keeps the caller's
 * selected-options list and bindOption fills each slot from it. A tap the listener approves
 * disables its slot and adds the option to that list. On the next bind the option's overlay is
 * animated, the option is removed from the list and the slot is enabled again when the fade ends.
 * Subclasses supply image loading and the placeholder picture.
 */
package pa.sher.common.onboarding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;

public abstract class SurveyOptionsViewHolder extends OnboardingViewHolder {

	/**
	 * Per-slot views where index 0 and 1 match the item's first two survey options.
	 */
	protected TextView[] textViews = new TextView[2];
	protected ImageView[] imageViews = new ImageView[2];
	/**
	 * Image URL per slot index, read by bindOption to skip loadImage when it equals the new URL;
	 * this class only reads it.
	 */
	protected SparseArray<String> loadedImages;
	private View[] optionContainers = new View[2];
	/**
	 * Selection overlays per slot, faded between alpha 0 and 1 to mark whether an option is
	 * chosen.
	 */
	private View[] overlayViews = new View[3];
	private TextView[] labelViews = new TextView[2];
	private View contentView;
	/**
	 * Caller's list, shared with touch handling: taps add options and bindOption removes each one
	 * it animates, so an option animates once per tap.
	 */
	private List<SurveyAnswer2> selectedOptions;

	/**
	 * Looks up both option slots once, so every bind reuses the same views.
	 */
	public SurveyOptionsViewHolder(View itemView) {
		super(itemView);
		contentView = itemView.findViewById(R.id.H1);
		optionContainers[0] = contentView.findViewById(R.id.y1);
		optionContainers[1] = contentView.findViewById(R.id.z1);
		labelViews[0] = optionContainers[0].findViewById(R.id.o);
		labelViews[1] = optionContainers[1].findViewById(R.id.o);
		textViews[0] = optionContainers[0].findViewById(R.id.p);
		textViews[1] = optionContainers[1].findViewById(R.id.p);
		imageViews[0] = optionContainers[0].findViewById(R.id.n);
		imageViews[1] = optionContainers[1].findViewById(R.id.n);
		overlayViews[0] = optionContainers[0].findViewById(R.id.R1);
		overlayViews[1] = optionContainers[1].findViewById(R.id.R1);
		loadedImages = new SparseArray<String>();
	}

	@Override
	public void bind(final OnboardingDialogItem item, final ItemActionListener actionListener, List<SurveyAnswer2> selectedOptions, long previousDialogTimestamp) {
		this.selectedOptions = selectedOptions;

		//reset container position after slide in animation
		contentView.setTranslationY(0.0f);
		//Slide the content container in after a delay if the dialog is new (timestamp 0) and the given timestamp lies in the future
		final Dialog2 dialog2 = item.getInfoItem().getDialog();
		if (dialog2 != null && dialog2.getTimestamp() == 0 && previousDialogTimestamp > Calendar.getInstance().getTimeInMillis()) {
			// Starts 1000 px below its place and slides up over 800 ms, with 50 ms of delay per
			// unit of getAnimationDelay: a delay of 3 starts the slide after 150 ms.
			contentView.setTranslationY(1000.0f);
			contentView.animate()
					.setStartDelay(item.getAnimationDelay() * 50)
					.translationY(0)
					.setDuration(800)
					.start();
			item.setShown(true);
		}
		// A slot is shown only when the item has an option at that index: with one option the
		// second slot is hidden, and options past the second are never shown.
		for (int i = 0; i < optionContainers.length; i++) {
			if (item.getSurveyOptions().size() > i) {
				optionContainers[i].setVisibility(View.VISIBLE);
				bindOption(item, item.getSurveyOptions().get(i), i, actionListener);
			} else {
				optionContainers[i].setVisibility(View.GONE);
			}
		}
	}

	private void bindOption(OnboardingDialogItem item, SurveyAnswer2 option, int index, ItemActionListener actionListener) {
		String imageUrl = option.getImage();
		final Context context = getContext();
		// Binding stops while the host activity is finishing, so the slot keeps its previous
		// content and touch listener.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			// Reloads only when the slot has no recorded URL or a different one.
			if (loadedImages.get(index) == null || !loadedImages.get(index).equals(imageUrl)) {
				loadImage(item, index, imageUrl, context);
			}
			labelViews[index].setVisibility(View.GONE);
			textViews[index].setVisibility(View.VISIBLE);
			textViews[index].setText(option.getText());
			// Counts whitespace-separated words in the trimmed text: "Blue sky" gives 2 and allows
			// two lines, "Blue" gives 1 and keeps one line.
			int titleLength = option.getText().trim().split("\\s+").length;
			if (titleLength > 1) {
				textViews[index].setMaxLines(2);
			} else {
				textViews[index].setMaxLines(1);
			}
		} else {
			// Text-only option: the caption view is hidden but still gets the text, the label
			// shows it instead and the image slot gets the subclass placeholder.
			textViews[index].setVisibility(View.GONE);
			textViews[index].setText(option.getText());
			labelViews[index].setTextColor(context.getResources().getColor(R.color.m));
			labelViews[index].setText(option.getText());
			labelViews[index].setVisibility(View.VISIBLE);
			imageViews[index].setImageResource(getPlaceholderImage());
		}

		overlayViews[index].setVisibility(View.VISIBLE);
		// An option still in the shared list was just tapped, so its overlay animates and it
		// leaves the list; other options snap to their selected state with no animation.
		if (selectedOptions.contains(option)) {
			animateSelection(option, index, true);
			selectedOptions.remove(option);
		} else {
			animateSelection(option, index, false);
		}

		// Set again on each bind so the listener captures the current item and option.
		optionContainers[index].setOnTouchListener((v, event) -> handleOptionTouch(actionListener, item, option, v, event));
	}

	protected abstract void loadImage(OnboardingDialogItem item, int index, String imageUrl, Context context);

	protected abstract int getPlaceholderImage();

	/**
	 * Consumes every touch event, but only ACTION_UP asks the listener. An approved option
	 * disables the slot until animateSelection enables it again, and it waits in selectedOptions
	 * for the next bind.
	 */
	private boolean handleOptionTouch(ItemActionListener actionListener, OnboardingDialogItem item, SurveyAnswer2 option, View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (actionListener.canSelectOption(item, option)) {
				v.setEnabled(false);
				selectedOptions.add(option);
			}
		}
		return true;
	}

	/**
	 * With animation, fades the overlay in for a selected option or out otherwise over 400 ms, and
	 * enables the slot when the fade ends. Without animation, it only snaps alpha when the overlay
	 * sits at the opposite end, so a partly faded overlay keeps its alpha, and it enables the slot
	 * at once.
	 */
	private void animateSelection(SurveyAnswer2 data, final int index, boolean shouldAnimate) {
		if (shouldAnimate) {
			if (data.isSelected()) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(overlayViews[index], "alpha", 0, 1);
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						optionContainers[index].setEnabled(true);
					}
				});
				animator.setDuration(400L);
				animator.start();
			} else {
				ObjectAnimator animator = ObjectAnimator.ofFloat(overlayViews[index], "alpha", 1, 0);
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						optionContainers[index].setEnabled(true);
					}
				});
				animator.setDuration(400L);
				animator.start();
			}
		} else {
			if (data.isSelected() && overlayViews[index].getAlpha() == 0) {
				overlayViews[index].setAlpha(1);
			} else if (!data.isSelected() && overlayViews[index].getAlpha() == 1) {
				overlayViews[index].setAlpha(0);
			}
			optionContainers[index].setEnabled(true);
		}
	}

	/**
	 * Empty hook that subclasses may override; this class never calls it.
	 */
	public void onBindComplete() {

	}

}
