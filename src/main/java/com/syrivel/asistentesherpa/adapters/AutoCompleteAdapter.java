/*
 * Backs an autocomplete field with a remote search. The Filter's performFiltering sends the typed
 * text to getSolrValues and turns each hit's fields into an AutocompleteBean. publishResults then
 * replaces the items list and redraws. getCount and getItem read that list rather than
 * ArrayAdapter's own storage, so it is the only source of rows. getView binds each row's name and
 * category icon.
 */
package com.syrivel.asistentesherpa.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.callback.number.IntCallback;
import com.syrivel.asistentesherpa.io.model.objects.AutocompleteBean;
import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.util.IconResolver;

/**
 * Suggests preference values from a cloud search URL while the user types. Each row is bound
 * through callback.onRowBound(position); a tap on a row reports callback.onItemPicked(position).
 */
public class AutoCompleteAdapter extends ArrayAdapter<AutocompleteBean> implements Filterable {
    private final Activity activity;
    private final int layout;
    private final String url;
    private final IntCallback callback;
    /**
     * getCount, getItem and getView read this list, not ArrayAdapter's storage. Only
     * publishResults changes it.
     */
    private final List<AutocompleteBean> items = new ArrayList<>();
    /**
     * Built on the first getFilter call and reused for every later one.
     */
    private Filter filter;
    /**
     * Off by default, so each suggestion is identified by the hit's id; on, by its codigo.
     */
    private boolean filtering = false;

    public AutoCompleteAdapter(Activity activity, int layout, String url, IntCallback callback) {
        super(activity, layout);
        this.activity = activity;
        this.layout = layout;
        this.url = url;
        this.callback = callback;
    }

    /**
     * Read each time performFiltering builds beans, so a change affects the next search but not
     * the suggestions already shown.
     */
    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    @Override
    public AutocompleteBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The click listener is set again on every
        // bind, so a recycled row reports its new position, not its old one.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(layout, parent, false);
        view.setOnClickListener(v -> callback.onItemPicked(position));
        AutocompleteBean item = items.get(position);
        ((TextView) view.findViewById(com.syrivel.asistentesherpa.R.id.text)).setText(item.getName());
        ImageView icon = view.findViewById(com.syrivel.asistentesherpa.R.id.imagenicono);
        // lookupIcon answers -1 when there is no icon. INVISIBLE, unlike GONE, keeps the icon's
        // space, so the text stays aligned across rows with and without icons.
        int resId = IconResolver.lookupIcon(String.valueOf(item.getCategoryId()));
        if (resId != -1) {
            icon.setImageResource(resId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        // Called last, once the text and icon are bound.
        callback.onRowBound(position);
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs on the Filter's worker thread, so the blocking network call is allowed
                    // here. A null constraint skips the search and yields an empty list.
                    List<AutocompleteBean> results = new ArrayList<>();
                    if (constraint != null) {
                        JSONObject response = new ControladorComunicaciones(activity).getSolrValues(url, constraint.toString());
                        if (response != null) {
                            try {
                                // Expects {"hits":{"hit":[{"fields":{...}}]}}. descripcion is
                                // optional and becomes null. A missing nombre, id or codigo, or
                                // categoria throws, which ends the loop early. Hits parsed before
                                // the failure are kept, because results is still published.
                                JSONArray hits = response.getJSONObject("hits").getJSONArray("hit");
                                for (int n = 0; n < hits.length(); n++) {
                                    JSONObject fields = hits.getJSONObject(n).getJSONObject("fields");
                                    results.add(new AutocompleteBean(fields.getString("nombre"), fields.optString("descripcion", null),
                                            fields.getString(filtering ? "codigo" : "id"), fields.getInt("categoria")));
                                }
                            } catch (JSONException e) {
                                AppLog.errorWithThrowable("[AutoCompleteAdapter.performFiltering]", e);
                            }
                        }
                    }
                    // Even when the response is null or parsing fails, a result is returned, and
                    // often an empty one, so publishResults always replaces the old suggestions.
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    filterResults.count = results.size();
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // publishResults runs on the main thread. Once the activity is finishing, the
                    // update is skipped and the previous items stay.
                    if (!activity.isFinishing()) {
                        items.clear();
                        items.addAll((List<AutocompleteBean>) results.values);
                        notifyDataSetChanged();
                    }
                }
            };
        }
        return filter;
    }
}
