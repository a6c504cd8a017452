/*
 * Error variant of the setup state screen. It hides the credentials layout and the button that
 * BaseStateFragment wires to cancel, and fills the image and three text views with error
 * resources, which leaves retry as the only action.
 */
package pa.sher.common.setup.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.R;

/**
 * Abstraer las configuraciones de los fragmentos de un error general.
 */
public class ErrorStateFragment extends BaseStateFragment {

    public static ErrorStateFragment newInstance(StateActionListener listener) {
        ErrorStateFragment instance = new ErrorStateFragment();
        instance.listener = listener;
        return instance;
    }

    @Override
    protected void setupContent(View view) {
        if (view != null) {
            // No necesitamos algunos elementos
            View credentialsLayout = view.findViewById(R.id.s);
            // With this layout hidden, the screen offers no back action.
            credentialsLayout.setVisibility(View.GONE);

            View btnBlueToothConfig = view.findViewById(R.id.A);
            // This id is the one BaseStateFragment binds to cancel, so hiding it removes the
            // cancel action.
            btnBlueToothConfig.setVisibility(View.GONE);

            ImageView imgInfo = view.findViewById(R.id.c0);
            imgInfo.setImageResource(R.drawable.setup_error);

            // Settings the title, descriptions, i.e. constant texts (extracted to strings.xml)
            TextView statusTxt = view.findViewById(R.id.e0);
            statusTxt.setText(R.string.d3);

            TextView instructionTxt = view.findViewById(R.id.d0);
            instructionTxt.setText(R.string.c3);

            TextView btnRetryTxt = view.findViewById(R.id.x);
            btnRetryTxt.setText(R.string.f3);
        }
    }
}
