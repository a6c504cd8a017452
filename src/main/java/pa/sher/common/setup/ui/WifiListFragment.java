/*
 * Shows the networks a unit reports and passes the chosen SSID to a WifiSelectionListener. The
 * view starts with the list hidden and a loading animation running. A caller delivers results
 * through showWifiList, which runs updateNetworks on the UI thread to fill networkNames, the list
 * the adapter shows, or to show the no-networks state with a rescan button. reset() returns the
 * screen to its loading state, and onPause asks the listener to stop detection.
 */
package pa.sher.common.setup.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.shome.SHomeNetwork;
import pa.sher.common.ui.util.AnimationCallback;
import text.util.TextMatcher;

/**
 * Captures scan results for a unit and lists out any nearby networks.
 *
 */
public class WifiListFragment extends Fragment {

    private WifiSelectionListener listener;

    private View rescanButton,progressLayout;

    private ListView networkListView;
    private TextView statusText;
    private VisibilityAnimator loadingAnimator;

    /**
     * Names of the discovered networks.
     */
    private List<String> networkNames;
    /**
     * Backed by networkNames, so filling or clearing that list and notifying refreshes the rows,
     * and clearing the adapter empties networkNames too.
     */
    private ArrayAdapter<String> networkAdapter;


    public interface WifiSelectionListener extends StateActions {
        void networkSelected(String ssid);
        void stopDetection();
    }


    private void onNetworkItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null) {
            // Position indexes networkNames directly, because the adapter shows that same list.
            listener.networkSelected(networkNames.get(position));
        }
    }

    private void onRescanClick(View view) {
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                //Rescan
                if(listener != null) {
                    // After the press animation, null is sent in place of an SSID, which is the
                    // rescan request this screen makes.
                    listener.networkSelected(null);
                }
            }

            @Override
            public void onAnimationStart() {

            }
        });

    }

    private void onBackClick(View view) {

        if(listener != null) {
            listener.back();
        }

    }



    private void onCancelClick(View view) {

        if(listener != null) {
            listener.cancel();
        }

    }

    /**
     * Reset the UI upon going to a different page in the dialog.
     */
    private void resetNetworkList() {
        // The list is emptied and the loading animator's view shown again before its sequence is
        // replayed; rescan is hidden until new results arrive.
        networkNames.clear();
        networkAdapter.notifyDataSetChanged();
        statusText.setText(R.string.Z2);
        rescanButton.setVisibility(View.GONE);

        loadingAnimator.getView().setVisibility(View.VISIBLE);
        loadingAnimator.playSequence(0l);

    }


    private void updateNetworks(List<SHomeNetwork> networks) {

        networkNames.clear();
        // The loading animation is stopped first, whichever branch follows.
        loadingAnimator.reset(true);

        //Append the Network information into our networks list.
        if(networks != null && networks.size() > 0) {

            for(SHomeNetwork network : networks) {
                // Blank SSIDs are skipped; for example, networks named Home, an empty name and
                // Cafe yield two rows. If every SSID is blank the list is still shown, just empty.
                if(TextMatcher.isNotBlankString(network.getSsid())) {
                    networkNames.add(network.getSsid());

                }
            }

            networkListView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);

        }
        //Indicate to the user there are no available networks.
        else {
            // A null or empty result swaps the list for the status area with the no-networks
            // message and the rescan button, and hides the loader.
            networkListView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            statusText.setText(R.string.b3);
            rescanButton.setVisibility(View.VISIBLE);
            loadingAnimator.getView().setVisibility(View.GONE);
        }
        networkAdapter.notifyDataSetChanged();
    }

    public static WifiListFragment newInstance(WifiSelectionListener selectionListener) {
        WifiListFragment dialog = new WifiListFragment();
        dialog.listener = selectionListener;
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View wifiListView = inflater.inflate(R.layout.w, parent, false);

        statusText = wifiListView.findViewById(R.id.p1);
        statusText.setText(R.string.Z2);

        networkListView = wifiListView.findViewById(R.id.R2);

        networkNames = new LinkedList<>();
        networkAdapter = new ArrayAdapter<>(getContext(), R.layout.v, networkNames);
        this.networkListView.setAdapter(networkAdapter);

        this.networkListView.setOnItemClickListener((adapterView, itemView, position, id) -> onNetworkItemClick(adapterView, itemView, position, id));

        //Start with the network list closed
        networkListView.setVisibility(View.GONE);

        // Rescan is visible from the start here; resetNetworkList hides it again.
        rescanButton = wifiListView.findViewById(R.id.K0);
        rescanButton.setVisibility(View.VISIBLE);
        rescanButton.setOnClickListener(view -> onRescanClick(view));

        View backButton = wifiListView.findViewById(R.id.s);
        backButton.setOnClickListener(view -> onBackClick(view));


        View button = wifiListView.findViewById(R.id.A);
        button.setOnClickListener(view -> onCancelClick(view));


        progressLayout = wifiListView.findViewById(R.id.u);

        loadingAnimator = new VisibilityAnimator(progressLayout);
        loadingAnimator.playSequence(0l);


        return wifiListView;

    }


    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) {
            // Detection is halted through the listener whenever the fragment leaves the
            // foreground.
            listener.stopDetection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the adapter also empties networkNames, so results from an earlier visit are not
        // shown.
        networkAdapter.clear();
        networkAdapter.notifyDataSetChanged();

    }


    public void reset() {
        Activity activity = getActivity();

        // reset returns quietly when no activity is attached; otherwise it posts to the UI thread,
        // so any thread may call it.
        if(activity == null) {
            return;
        }

        activity.runOnUiThread(() -> resetNetworkList());
    }

    public void showWifiList(List<SHomeNetwork> networks) {
        Activity activity = getActivity();

        // Results that arrive while detached are dropped; otherwise they are applied on the UI
        // thread, so callers may use any thread.
        if(!isAdded() || activity == null) {
            return;
        }

        activity.runOnUiThread(() -> updateNetworks(networks));
    }


}
