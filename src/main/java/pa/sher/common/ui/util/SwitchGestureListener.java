/*
 * Drives a Switch from gestures: a fling sets it by horizontal direction and a confirmed single
 * tap toggles it.
 */
package pa.sher.common.ui.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Switch;

public class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final Switch switchView;

    public SwitchGestureListener(Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Flings missing either event are consumed unchanged; a left fling on an unchecked switch,
        // a right fling on a checked one, or no horizontal movement also change nothing.
        if (e1 != null && e2 != null) {
            if (e1.getX() - e2.getX() > 0 && switchView.isChecked()) {
                // Swiping left
                switchView.setChecked(false);
            } else if (e2.getX() - e1.getX() > 0 && !switchView.isChecked()) {
                // Swiping right
                switchView.setChecked(true);
            }
        }
        // Every fling is consumed, whether or not the switch changed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A confirmed single tap is reported only once a double tap is ruled out, so toggling lags
        // slightly behind the touch.
        switchView.setChecked(!switchView.isChecked());
        return true;
    }
}
