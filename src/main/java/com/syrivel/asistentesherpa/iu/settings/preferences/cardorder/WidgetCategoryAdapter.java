/*
 * Binds each WidgetCategory to a row inflated from the given layout: its title goes into the
 * titleId TextView and, when the layout has an iconId view, its icon URL goes to ImageLoader. The
 * caller supplies the ids, so any row layout with those views fits.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.cardorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.db.entity.WidgetCategory;

import java.util.List;

import pa.sher.common.util.image.ImageLoader;

/**
 * Rows of the card order list: the category title and its icon.
 */
public class WidgetCategoryAdapter extends ArrayAdapter<WidgetCategory> {

    private final int layoutId;
    private final int titleId;
    private final int iconId;

    public WidgetCategoryAdapter(Context context, int layoutId, int titleId, int iconId, List<WidgetCategory> categories) {
        // titleId is also handed to ArrayAdapter, so the adapter's own binding, such as the
        // drop-down rows, fills the same TextView.
        super(context, layoutId, titleId, categories);
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.iconId = iconId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one; a new row is inflated unattached
        // because the ListView attaches it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        WidgetCategory category = getItem(position);
        ((TextView) row.findViewById(titleId)).setText(category.getTitle());
        ImageView icon = row.findViewById(iconId);
        // The icon is optional, so a layout without an iconId view still shows the title.
        if (icon != null) {
            ImageLoader.with(getContext()).url(category.getIconUrl()).hideOnFailureEnabled().into(icon);
        }
        return row;
    }
}
