/*
 * Remote-search autocomplete for stocks. The Filter's performFiltering sends the typed text to
 * getSolrStockValues and maps each hit to StockValues from codigo, nombre and descripcion.
 * publishResults swaps the values list and redraws. getView binds the label and wires the row's
 * click to the owning activity's addItem. getCount and getItem read only the values list.
 */
package com.syrivel.asistentesherpa.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.syrivel.asistentesherpa.callback.number.IntCallback;
import com.syrivel.asistentesherpa.io.model.objects.StockValues;
import com.syrivel.asistentesherpa.iu.settings.preferences.generic.PreferencesListSelectionActivity;
import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pa.sher.common.network.ControladorComunicaciones;

/**
 * Suggests stock values from the cloud stock search while the user types. A tap on a row adds it
 * to the activity's list as "SYMBOL - Name"; each bound row is reported through
 * callback.onRowBound(position).
 */
public class StockAutoCompleteAdapter extends ArrayAdapter<StockValues> implements Filterable {
    private final PreferencesListSelectionActivity activity;
    private final int layout;
    private final IntCallback callback;
    /**
     * The row source for getCount, getItem and getView. Only publishResults changes it.
     */
    private final List<StockValues> values = new ArrayList<>();
    private Filter filter;

    public StockAutoCompleteAdapter(PreferencesListSelectionActivity activity, int layout, IntCallback callback) {
        super(activity, layout);
        this.activity = activity;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public StockValues getItem(int position) {
        return values.get(position);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given. The click listener captures this position's stock,
        // so it is set again on every bind.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(layout, parent, false);
        final StockValues stock = values.get(position);
        // Passes the display label, the bare symbol as the stored value, and true. For symbol "X1"
        // and name "Example", it adds "X1 - Example" with value "X1".
        view.setOnClickListener(v -> activity.addItem(stock.getSymbol() + " - " + stock.getName(), stock.getSymbol(), true));
        ((TextView) view.findViewById(com.syrivel.asistentesherpa.R.id.text)).setText(stock.getSymbol() + " - " + stock.getName());
        callback.onRowBound(position);
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<StockValues> results = new ArrayList<>();
                    if (constraint != null) {
                        // Every exception is caught and logged here, including one thrown by the
                        // network call itself. Hits parsed before a failure are still returned.
                        try {
                            JSONObject response = new ControladorComunicaciones(activity).getSolrStockValues(constraint.toString());
                            if (response != null) {
                                JSONArray hits = response.getJSONObject("hits").getJSONArray("hit");
                                for (int n = 0; n < hits.length(); n++) {
                                    JSONObject fields = hits.getJSONObject(n).getJSONObject("fields");
                                    // codigo and nombre are required. descripcion uses optString
                                    // without a default, which gives an empty string rather than
                                    // null when the key is missing.
                                    results.add(new StockValues(fields.getString("codigo"), fields.getString("nombre"), fields.optString("descripcion")));
                                }
                            }
                        } catch (Exception e) {
                            AppLog.errorWithThrowable("[StockAutoCompleteAdapter.performFiltering]", e);
                        }
                    }
                    // With a null constraint, a null response or an early failure, the list may be
                    // empty. Publishing it clears the previous suggestions.
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    filterResults.count = results.size();
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // A result that arrives after the activity starts finishing is dropped, and
                    // the old values stay.
                    if (!activity.isFinishing()) {
                        values.clear();
                        values.addAll((List<StockValues>) results.values);
                        notifyDataSetChanged();
                    }
                }
            };
        }
        return filter;
    }
}
