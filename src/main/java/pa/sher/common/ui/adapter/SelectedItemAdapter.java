/*
 * Shows a fixed string array using ArrayAdapter's own row binding, and marks the row whose
 * position equals the index given at construction by setting the activated state of an image in
 * that row.
 */
package pa.sher.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import pa.sher.common.R;

/**
 * An adapter that allows marking one of the items
 */
public class SelectedItemAdapter extends ArrayAdapter<String> {
    private final int selectedIndex;

    public SelectedItemAdapter(Context context, int resource, int textViewResourceId, String[] objects, int selectedIndex) {
        super(context, resource, textViewResourceId, objects);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Use super class to create the View
        View v = super.getView(position, convertView, parent);
        ImageView iv = v.findViewById(R.id.i0);

        // Both branches are needed because rows are recycled, so a view activated for the selected
        // row is reset when it is reused elsewhere. An index outside the array marks no row.
        if (position == selectedIndex) {
            iv.setActivated(true);
        } else {
            iv.setActivated(false);
        }
        return v;
    }
}
