/*
 * Shows one survey question as up to three tappable option slots and tracks taps through a list
 * shared with the caller. bind resets and may slide in the options container, then binds each slot
 * that has an option and hides the rest. A tap asks the listener whether the option may be chosen;
 * if so, the slot is disabled and the option is added to the shared list. On the next bind that
 * option's overlay fades to its selection state, the slot is re-enabled when the fade ends, and
 * the option leaves the list.
 */
package pa.sher.common.onboarding2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import text.util.TextMatcher;

import java.util.Calendar;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;

/**
 * Abstract class to hold a survey view.
 */
public abstract class SurveyHolder extends OnboardingViewHolder {
    private View[] optionRoots = new View[3];
    private TextView[] optionTitles = new TextView[3];
    protected TextView[] optionSubtitles = new TextView[3];
    protected ImageView[] optionImages = new ImageView[3];
    private View[] optionOverlays = new View[3];
    private List<SurveyAnswer2> selectedOptions;
    private View container;
    /**
     * Keyed by slot index and holding an image URL; bindOption skips loadImage when the slot's
     * entry already equals the option's URL. This class never writes it; it is protected for
     * subclasses.
     */
    protected SparseArray<String> loadedImages;

    /**
     * Creates a holder for a survey item with up to three options.
     *
     * @param itemView view to attach to the holder
     */
    public SurveyHolder(View itemView) {
        // The layout must hold H1 with y1, z1 and A1 inside, each with o, p, n and R1; a missing
        // view makes a later lookup or bind fail on a null reference.
        super(itemView);
        container = itemView.findViewById(R.id.H1);
        optionRoots[0] = container.findViewById(R.id.y1);
        optionRoots[1] = container.findViewById(R.id.z1);
        optionRoots[2] = container.findViewById(R.id.A1);

        optionTitles[0] = optionRoots[0].findViewById(R.id.o);
        optionTitles[1] = optionRoots[1].findViewById(R.id.o);
        optionTitles[2] = optionRoots[2].findViewById(R.id.o);

        optionSubtitles[0] = optionRoots[0].findViewById(R.id.p);
        optionSubtitles[1] = optionRoots[1].findViewById(R.id.p);
        optionSubtitles[2] = optionRoots[2].findViewById(R.id.p);

        optionImages[0] = optionRoots[0].findViewById(R.id.n);
        optionImages[1] = optionRoots[1].findViewById(R.id.n);
        optionImages[2] = optionRoots[2].findViewById(R.id.n);

        optionOverlays[0] = optionRoots[0].findViewById(R.id.R1);
        optionOverlays[1] = optionRoots[1].findViewById(R.id.R1);
        optionOverlays[2] = optionRoots[2].findViewById(R.id.R1);

        loadedImages = new SparseArray<>();
    }

    /**
     * Returns true for every event so the slot consumes the whole gesture, and only the finger
     * lifting acts. Disabling the slot stops its touch listener from being called for further taps
     * until animateSelection enables it again.
     */
    private boolean handleTouch(ItemActionListener listener, OnboardingDialogItem item, SurveyAnswer2 option, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean canSelect = listener.canSelectOption(item, option);
            if (canSelect) {
                v.setEnabled(false);
                selectedOptions.add(option);
            }
        }
        return true;
    }

    /**
     * With animation, the overlay fades over 400 ms toward 1 for a selected option or 0 otherwise,
     * and the slot is enabled when the fade ends. Without it, alpha is forced only when it sits at
     * the opposite end, so a value between 0 and 1 is left as it is, and the slot is enabled at
     * once.
     */
    private void animateSelection(SurveyAnswer2 option, int i, boolean shouldAnimate) {
        // Fade the overlay when animating, otherwise set its alpha directly
        if (shouldAnimate) {
            if (option.isSelected()) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(optionOverlays[i], "alpha", 0f, 1f);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        optionRoots[i].setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.setDuration(400);
                animator.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(optionOverlays[i], "alpha", 1f, 0f);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        optionRoots[i].setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.setDuration(400);
                animator.start();
            }
        } else {
            if (option.isSelected() && optionOverlays[i].getAlpha() == 0) {
                optionOverlays[i].setAlpha(1f);
            } else if (!option.isSelected() && optionOverlays[i].getAlpha() == 1) {
                optionOverlays[i].setAlpha(0f);
            }
            optionRoots[i].setEnabled(true);
        }
    }

    protected abstract void loadImage(OnboardingDialogItem item, int i, String url, Context context);

    protected abstract int getPlaceholderRes();

    private void bindOption(OnboardingDialogItem item, SurveyAnswer2 option, int i, ItemActionListener listener) {
        String imageUrl = option.getImage();
        Context context = getContext();
        // Skip binding while the activity is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        if (!TextMatcher.isBlankString(imageUrl)) {
            // Image
            if (loadedImages.get(i) == null || !loadedImages.get(i).equals(imageUrl)) {
                // New image.
                loadImage(item, i, imageUrl, context);
            }
            optionTitles[i].setVisibility(View.GONE);
            optionSubtitles[i].setVisibility(View.VISIBLE);

            // Text
            optionSubtitles[i].setText(option.getText());
            // Two or more words allow two lines and a single word one line. For example, Very good
            // gives 2 and Great gives 1, and an empty text splits into one element, so also 1.
            String textNoEdgeWhitespace = option.getText().trim();
            int wordCount = textNoEdgeWhitespace.split("\\s+").length;
            optionSubtitles[i].setMaxLines(wordCount > 1 ? 2 : 1);
        } else {
            optionSubtitles[i].setVisibility(View.GONE);
            // The hidden subtitle still gets the text, and the image shows the subclass
            // placeholder in place of a loaded image.
            optionSubtitles[i].setText(option.getText());

            optionTitles[i].setTextColor(context.getResources().getColor(R.color.m));
            optionTitles[i].setText(option.getText());
            optionTitles[i].setVisibility(View.VISIBLE);
            optionImages[i].setImageResource(getPlaceholderRes());
        }
        optionOverlays[i].setVisibility(View.VISIBLE);

        // Removing the option after the fade means a later bind of the same holder sets its
        // overlay without animation.
        if (selectedOptions.contains(option)) {
            animateSelection(option, i, true);
            selectedOptions.remove(option);
        } else {
            animateSelection(option, i, false);
        }
        // The listener is replaced on every bind so it captures this item, option and listener
        // rather than those of an earlier bind.
        optionRoots[i].setOnTouchListener((view, motionEvent) -> handleTouch(listener, item, option, view, motionEvent));
    }

    @Override
    public void bind(OnboardingDialogItem item, ItemActionListener listener, List<SurveyAnswer2> selected, long deadline) {
        selectedOptions = selected;
        // Resetting the offset keeps a reused holder from keeping one left by an earlier slide.
        container.setTranslationY(0f);
        Dialog2 lastInput = item.getInfoItem().getDialog();
        // The slide-in runs only when the item's dialog has a zero timestamp and the deadline is
        // still in the future. It starts 1000 pixels down and rises over 800 ms after a wait of
        // animationDelay times 50 ms, so a delay of 4 waits 200 ms.
        if (lastInput != null && lastInput.getTimestamp() == 0L && deadline > Calendar.getInstance().getTimeInMillis()) {
            container.setTranslationY(1000f);
            container.animate().setStartDelay(item.getAnimationDelay()*50).translationY(0f).setDuration(800).start();
            item.setShown(true);
        }
        // Only the first three options are shown; with two options, slots 0 and 1 are bound and
        // slot 2 is hidden.
        for (int i = 0; i < optionRoots.length; i++) {
            if (item.getSurveyOptions().size() > i) {
                optionRoots[i].setVisibility(View.VISIBLE);
                bindOption(item, item.getSurveyOptions().get(i), i, listener);
            } else {
                optionRoots[i].setVisibility(View.GONE);
            }
        }
    }

}
