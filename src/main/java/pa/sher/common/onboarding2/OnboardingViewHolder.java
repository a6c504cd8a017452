/*
 * Base for the onboarding list's row holders: each subclass fills its views in bind from a dialog
 * item, the shared selected-option list and the previous dialog's timestamp, and reports back
 * through ItemActionListener.
 */
package pa.sher.common.onboarding2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;

public abstract class OnboardingViewHolder extends RecyclerView.ViewHolder {
	public OnboardingViewHolder(View itemView) {
		super(itemView);
	}

	public Context getContext() {
		return itemView.getContext();
	}

	public abstract void bind(OnboardingDialogItem item, ItemActionListener actionListener, List<SurveyAnswer2> selectedOptions, long previousDialogTimestamp);

	public interface ItemActionListener {
		boolean onCardClicked(WebOnboardingViewHolder holder);

		/**
		 * Asked on each option tap; only a true result adds the option to the selected list in
		 * SurveyOptionsViewHolder.
		 */
		boolean canSelectOption(OnboardingDialogItem item, SurveyAnswer2 option);
	}
}
