/*
 * Supplies the permission hint content for a BaseStateFragment. newInstance sets the inherited
 * listener, and setupContent puts an image and three resource strings into views found by id in
 * the given dialog view.
 */
package pa.sher.common.setup.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.R;

public class PermissionHintFragment extends BaseStateFragment {

    public static PermissionHintFragment newInstance(StateActionListener listener) {
        PermissionHintFragment dialog = new PermissionHintFragment();
        dialog.listener = listener;
        return dialog;
    }


    @Override
    protected void setupContent(View dialogView) {

        // A null view is skipped, leaving the content unfilled.
        if(dialogView == null) {
            return;
        }

        ImageView permissionImage = dialogView.findViewById(R.id.c0);
        permissionImage.setImageResource(R.drawable.setup_permission);

        TextView titleText = dialogView.findViewById(R.id.e0);
        titleText.setText(R.string.Y2);

        TextView updatedText = dialogView.findViewById(R.id.d0);

        updatedText.setText(R.string.X2);

        TextView viewText = dialogView.findViewById(R.id.x);
        viewText.setText(R.string.o1);

    }

}
