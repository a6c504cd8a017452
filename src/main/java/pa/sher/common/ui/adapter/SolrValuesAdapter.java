/*
 * Backs an autocompletion list with options fetched from a remote search core. Android's Filter
 * runs performFiltering off the UI thread: it stores the typed text in query, then querySolr sends
 * that text with the core name and turns each hit into an OptionData. The count goes to the
 * listener, and publishResults then replaces items on the UI thread. getCount, getItem and getView
 * all read items, and setUseCode must be called before filtering to pick which field becomes each
 * option's value.
 */
package pa.sher.common.ui.adapter;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import text.util.TextMatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.R;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.onboarding.state.OptionData;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.util.IconResolver;
import pa.sher.common.util.TextUtil;

/**
 * Adapter for retrieving values from Solr backends and displaying them in an autocompletion field
 */
public class SolrValuesAdapter extends ArrayAdapter<OptionData> implements Filterable {
    /**
     * Holds the rows actually displayed. It is replaced only in publishResults, so getCount and
     * getItem agree with what getView binds.
     */
    private final List<OptionData> items;
    private final ItemFilterListener listener;
    private SolrValuesFilter filter = null;
    /**
     * Set by performFiltering just before querySolr reads it; querySolr gets the search text from
     * nowhere else.
     */
    private String query = "";
    private final String solrCore;
    private final Activity activity;
    /**
     * False by default, so options carry the hit's "id" unless setUseCode(true) switches them to
     * "codigo".
     */
    private boolean useCode = false;


    /**
     * Adapter constructor
     *
     * @param activity          parent activity
     * @param textViewResourceId list item layout
     * @param core              name of the remote solrCore
     * @param listener          used to notify listener when items are selected
     */
    public SolrValuesAdapter(Activity activity, int textViewResourceId, String core, ItemFilterListener listener) {
        // The base list stays empty; the overrides below serve items instead.
        super(activity, textViewResourceId);
        this.items = new ArrayList<>();
        this.activity = activity;
        this.solrCore = core;
        this.listener = listener;
    }

    @Override
    public OptionData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SolrValuesFilter();
        }
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates and sets the font only for new rows; recycled views keep the font already
        // applied.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.h, parent, false);
            TextUtil.setFont(activity, (TextView) view.findViewById(R.id.J2), "fonts/Roboto-Light.ttf");
        }

        // Rebound on every call because a recycled view may still carry a listener for another
        // position. The listener receives the position, not the option.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemSelected(position);
            }
        });

        TextView tvLabel = view.findViewById(R.id.J2);
        TextView tvHint = view.findViewById(R.id.q2);
        ImageView iconView = view.findViewById(R.id.W1);
        try {
            OptionData stock = items.get(position);
            tvLabel.setText(stock.getLabel());
            if (!TextMatcher.isBlankString(stock.getHint())) {
                tvHint.setText(stock.getHint());
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setText("");
                tvHint.setVisibility(View.GONE);
            }
            // Load an icon depending on the category id
            String cat = String.valueOf(stock.getPosition());
            // lookupIcon receives the option's category number as text, so category 3 becomes "3".
            // A result of -1 hides the icon but keeps its space.
            int resId = IconResolver.lookupIcon(cat);
            if (resId != -1) {
                iconView.setImageResource(resId);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
            // Reached when position is past the end of items, for example after a filter shrank
            // the list. The row is then returned with its earlier contents.
            Timber.e(e, "[PreferencesAutoCompleteAdapter.getView] ");
        }
        // Called for every bound row, including one whose binding failed above.
        listener.viewReady(position);

        return view;
    }

    /**
     * At the moment of retrieving data from the server, use the code
     * to identify each option rather than the id
     * @param use_alternative
     */
    public void setUseCode(boolean use_alternative) {
        useCode = use_alternative;
    }

    /**
     * Get Data from the remote Solr core identified by solrCore name
     *
     * @param results where the returned data is placed
     */
    private void querySolr(List<OptionData> results) {
        ControladorComunicaciones controlador = new ControladorComunicaciones(activity);
        // Query Solr for values matching the query
        JSONObject jsonResponse = controlador.getSolrValues(solrCore, query);
        if (jsonResponse != null) {
            try {
                // Expects hits.hit to be an array whose elements each hold a fields object; a
                // missing key throws JSONException.
                JSONArray array = jsonResponse.getJSONObject("hits").getJSONArray("hit");
                for (int n = 0, to = array.length(); n < to; n++) {
                    JSONObject jsonObject = array.getJSONObject(n).getJSONObject("fields");
                    // With "descripcion" the option also gets a hint; without it the
                    // three-argument constructor is used. "nombre" and "categoria" are required
                    // either way.
                    if (jsonObject.has("descripcion")) {
                        results.add(new OptionData(jsonObject.getString("nombre"),
                                jsonObject.getString("descripcion")
                                , useCode ? jsonObject.getString("codigo") : jsonObject.getString("id"),
                                jsonObject.getInt("categoria")));
                    } else {
                        results.add(new OptionData(jsonObject.getString("nombre"),
                                useCode ? jsonObject.getString("codigo") : jsonObject.getString("id"),
                                jsonObject.getInt("categoria")));
                    }
                }

            } catch (JSONException e) {
                // A parse error stops the loop but keeps the rows already added to results, so a
                // partial list can still be shown.
                Timber.e(e, "[AutoCompleteAdapter.querySolr]");
            }
        }
    }

    /**
     * Filters data from the Solr server.
     */
    private class SolrValuesFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<OptionData> results = new ArrayList<>();
            if (constraint != null) {
                // Assigned before querySolr because querySolr reads the field. A null constraint
                // skips the request and yields zero results.
                query = constraint.toString();
                querySolr(results);
            }
            filterResults.values = results;
            filterResults.count = results.size();
            // Notified from the filtering thread, before publishResults runs.
            listener.filterReady(filterResults.count);
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Skip updating the list once the activity is finishing
            if (!activity.isFinishing()) {
                // Clears even when there are no results, so an empty search empties the list.
                items.clear();
                if (results != null && results.count > 0) {
                    items.addAll((List<OptionData>) results.values);
                }
                notifyDataSetChanged();
            }
        }
    }

}
