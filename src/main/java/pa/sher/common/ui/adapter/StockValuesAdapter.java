/*
 * Lists stock entries from a remote search query in an autocompletion field and hands the chosen
 * one back to its activity. Android's Filter runs performFiltering off the UI thread: it stores
 * the text in query and calls querySolr, which builds a StockValues from each hit. publishResults
 * then swaps values on the UI thread. getCount, getItem and getView read values, and a row click
 * calls the activity's addItem, which is why the adapter needs the concrete
 * PreferencesListSelectionActivity type.
 */
package pa.sher.common.ui.adapter;

import timber.log.Timber;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import text.util.TextMatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.R;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import com.syrivel.asistentesherpa.io.model.objects.StockValues;
import pa.sher.common.ui.activities.PreferencesListSelectionActivity;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.util.TextUtil;

public class StockValuesAdapter extends ArrayAdapter<StockValues> implements Filterable {
    private final List<StockValues> values;
    private final ItemFilterListener listener;
    private StockValuesFilter filter = null;
    /**
     * Written by performFiltering immediately before querySolr reads it.
     */
    private String query = "";
    private final PreferencesListSelectionActivity activity;

    public StockValuesAdapter(PreferencesListSelectionActivity activity, int textViewResourceId, ItemFilterListener listener) {
        super(activity, textViewResourceId);
        // The base ArrayAdapter list stays empty; the overrides serve values.
        this.values = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;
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
    public Filter getFilter() {
        if (filter == null) {
            filter = new StockValuesFilter();
        }
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = activity.getLayoutInflater();
            // With a null parent, attachToRoot has no effect and the inflated row itself is
            // returned. Fonts are applied only here because recycled rows keep them.
            view = vi.inflate(R.layout.i, null, true);
            TextUtil.setFont(activity,(TextView) view.findViewById(R.id.J2), "fonts/Roboto-Light.ttf");
            TextUtil.setFont(activity,(TextView) view.findViewById(R.id.q2), "fonts/Roboto-Light.ttf");
            TextUtil.setFont(activity,(TextView) view.findViewById(R.id.D), "fonts/Roboto-Light.ttf");
        }

        // Reset on each bind so that a recycled row acts on its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockValues stock = values.get(position);
                String symbol = stock.getSymbol();
                String name = stock.getName();
                // For symbol "ABC" and name "Alpha", the entry text is "ABC - Alpha" and the
                // symbol "ABC" is passed separately.
                activity.addItem(symbol + " - " + name, symbol,true);
            }
        });

        TextView tvLabel = view.findViewById(R.id.J2);
        TextView tvHint = view.findViewById(R.id.q2);
        TextView tvSymbol = view.findViewById(R.id.D);
        try {
            StockValues stock = values.get(position);
            tvLabel.setText(stock.getName());
            tvSymbol.setText(stock.getSymbol());
            // A missing description arrives as an empty string from optString, which hides the
            // hint row.
            if (!TextMatcher.isBlankString(stock.getDesc())) {
                tvHint.setText(stock.getDesc());
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setText("");
                tvHint.setVisibility(View.GONE);
            }
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "[PreferencesAutoCompleteAdapter.getView] ");
        }
        // Called for each bound row, even when the position was out of range.
        listener.viewReady(position);

        return view;
    }

    private void querySolr(List<StockValues> results) {
        try {
            ControladorComunicaciones controlador = new ControladorComunicaciones(activity);
            // Query Solr for stock values matching the query
            JSONObject jsonResponse = controlador.getSolrStockValues(query);
            if (jsonResponse != null) {
                // Each hit must hold fields with "codigo" and "nombre"; only "descripcion" may be
                // absent.
                JSONArray array = jsonResponse.getJSONObject("hits").getJSONArray("hit");
                for (int n = 0, to = array.length(); n < to; n++) {
                    JSONObject jsonObject = array.getJSONObject(n).getJSONObject("fields");
                    results.add(new StockValues(jsonObject.getString("codigo"),
                            jsonObject.getString("nombre"),
                            jsonObject.optString("descripcion")));
                }
            }
        } catch (JSONException | SherpaCommunicationException | LoginRequiredException e) {
            // Parse, communication and login errors all end the request, keeping the rows
            // collected so far.
            Timber.e(e, "[AutoCompleteAdapter.querySolr]");
        }
    }

    private class StockValuesFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<StockValues> results = new ArrayList<>();
            if (constraint != null) {
                // A null constraint skips the request, giving a count of zero.
                query = constraint.toString();
                querySolr(results);
            }
            filterResults.values = results;
            filterResults.count = results.size();
            listener.filterReady(filterResults.count);
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // values is replaced only when results exist. For zero matches the previous rows stay,
            // yet the list is still told to refresh.
            if (results != null && results.count > 0) {
                values.clear();
                values.addAll((List<StockValues>) results.values);
            }
            notifyDataSetChanged();
        }
    }

}
