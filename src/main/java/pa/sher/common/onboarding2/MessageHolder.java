package pa.sher.common.onboarding2;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;

/**
 * Class to represent an item that only displays the message given to its constructor.
 */
public class MessageHolder extends OnboardingViewHolder {
    private final TextView messageView;
    private String message = null;

    /**
     * Creates a holder for a message item.
     *
     * @param itemView view to attach to the holder
     * @param message  text to show
     */
    public MessageHolder(View itemView, String message) {
        // The text is fixed here. bind ignores the item, listener, selection and deadline.
        super(itemView);
        messageView = itemView.findViewById(R.id.I2);
        this.message = message;
    }

    /**
     * Shows the holder's message.
     * @param item      onboarding message, image, and survey item
     * @param listener  callback listener for item actions such as user selection
     * @param selected  selected options
     * @param deadline  end time for surveys
     */
    @Override
    public void bind(OnboardingDialogItem item,
                     OnboardingViewHolder.ItemActionListener listener,
                     List<SurveyAnswer2> selected,
                     long deadline) {
        // Visibility is set on every bind, so the text shows even if the view was hidden earlier.
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }
}
