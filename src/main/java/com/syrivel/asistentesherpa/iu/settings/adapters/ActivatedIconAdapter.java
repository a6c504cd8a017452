/*
 * Builds list rows from an array of strings and marks the icon of the single row at the given
 * position as activated, so a selector drawable can highlight it while every other row shows its
 * normal state.
 */
package com.syrivel.asistentesherpa.iu.settings.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;

public class ActivatedIconAdapter extends ArrayAdapter<String> {

    final private int activePosition;

    public ActivatedIconAdapter(Context context, int resource, int textViewResourceId, String[] objects, int activePosition) {
        super(context, resource, textViewResourceId, objects);
        this.activePosition = activePosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent class inflates or reuses the row and fills its text view; the row layout must
        // contain an R.id.icon view or the next call fails.
        View view = super.getView(position, convertView, parent);
        ImageView image = view.findViewById(R.id.icon);
        // Both branches set the state because rows are recycled, and a reused row that was once
        // the active one would otherwise keep its highlight.
        if(position == activePosition) {
            image.setActivated(true);
        } else {
            image.setActivated(false);
        }
        return view;
    }

}
