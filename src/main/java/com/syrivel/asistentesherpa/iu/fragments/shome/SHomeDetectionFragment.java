/*
 * Shows the SSIDs of Wi-Fi networks handed in by its owner and reports the chosen name to a
 * listener. The fragment does not scan: the owner calls showWifiList with results, which are
 * filtered into wifiData on the UI thread, and calls reset to return to the searching state.
 * Selecting a row passes that SSID, the manual button passes null, and onPause asks the listener
 * to stop detection.
 */
package com.syrivel.asistentesherpa.iu.fragments.shome;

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

import com.syrivel.asistentesherpa.R;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.setup.ui.StateActions;
import pa.sher.common.shome.SHomeNetwork;
import pa.sher.common.ui.util.AnimationCallback;

import text.util.TextMatcher;

public class SHomeDetectionFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    private TextView message;
    private ListView wifiList;
    private View manual;
    private View bounceParentView;
    private View bounceView;

    private VisibilityAnimator loadingAnimation;

    private ArrayAdapter<String> wifiListAdapter;

    /**
     * Backing list of wifiListAdapter, created in onCreateView; it holds only the SSID strings,
     * not the network objects.
     */
    private List<String> wifiData;

    public SHomeDetectionFragment() {
    }

    /**
     * position maps straight into wifiData because the adapter shows that list in order.
     */
    private void onNetworkItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListener.networkSelected(wifiData.get(position));
    }

    private void onManualClick(View view) {
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                mListener.networkSelected(null);
            }
        });
    }

    public static SHomeDetectionFragment newInstance(OnFragmentInteractionListener listener) {
        SHomeDetectionFragment fragment = new SHomeDetectionFragment();
        fragment.mListener = listener;

        return fragment;
    }

    private void onBackClick(View view) {
        if (mListener != null) {
            mListener.back();
        }
    }

    private void onCancelClick(View view) {
        if (mListener != null) {
            mListener.cancel();
        }
    }

    /**
     * Empties the list and restarts the indicator; list visibility is left unchanged.
     */
    private void showSearching() {
        wifiData.clear();
        wifiListAdapter.notifyDataSetChanged();
        message.setText(R.string.shome_searching);
        manual.setVisibility(View.GONE);
        bounceParentView.setVisibility(View.VISIBLE);
        loadingAnimation.playSequence(0);
    }

    private void populateWifiList(List<SHomeNetwork> scanResults) {
        wifiData.clear();
        // The animation is stopped before its container is hidden, so it does not keep running out
        // of sight.
        loadingAnimation.reset(true);
        bounceParentView.setVisibility(View.GONE);

        // The branch checks the raw result count, so if every result is skipped for its SSID, the
        // list is shown empty and the no-network message is not set.
        if (scanResults != null && scanResults.size() > 0) {
            for (SHomeNetwork result : scanResults) {
                // Entries whose SSID fails TextMatcher.isNotBlankString are skipped.
                if (TextMatcher.isNotBlankString(result.getSsid())) {
                    wifiData.add(result.getSsid());
                }
            }
            wifiList.setVisibility(View.VISIBLE);
        } else {
            wifiList.setVisibility(View.GONE);
            message.setText(R.string.no_network_found);
        }

        // Notified once, after all changes, so the adapter redraws a single time.
        wifiListAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detection, container, false);

        message = view.findViewById(R.id.message);
        message.setText(R.string.shome_searching);

        wifiList = view.findViewById(R.id.deviceList);
        wifiData = new LinkedList<>();
        wifiListAdapter = new ArrayAdapter<>(getContext(), R.layout.se_item_network, wifiData);
        wifiList.setAdapter(wifiListAdapter);

        wifiList.setOnItemClickListener(
            (parent, view1, position, id) -> onNetworkItemClick(parent, view1, position, id));

        // The list stays hidden until the first results arrive, while the manual option is offered
        // from the start.
        wifiList.setVisibility(View.GONE);
        manual = view.findViewById(R.id.shome_manual_button);
        manual.setVisibility(View.VISIBLE);
        manual.setOnClickListener(v -> onManualClick(v));
        view.findViewById(R.id.back_button).setOnClickListener(v -> onBackClick(v));
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClick(v));

        bounceParentView = view.findViewById(R.id.bounceContainer);

        bounceView = view.findViewById(R.id.bounce1);
        loadingAnimation = new VisibilityAnimator(bounceView);
        loadingAnimation.playSequence(0);

        return view;
    }

    /**
     * Asks the listener, when one is set, to stop detection every time the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.stopDetection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter was built on wifiData, so clearing it empties that list as well; results
        // shown before a pause are dropped on resume.
        wifiListAdapter.clear();
        wifiListAdapter.notifyDataSetChanged();
    }

    public void reset() {
        //Evita errores si el fragment no está adjunto a una actividad
        if (getActivity() == null) return;

        //Se ejecuta en el main thread para evitar errores de Concurrency
        getActivity().runOnUiThread(()-> showSearching());
    }

    public void showWifiList(List<SHomeNetwork> scanResults) {
        //Evita errores si el fragment no está adjunto a una actividad
        Activity activity = getActivity();
        // Results may arrive after the fragment was detached; both checks stop populateWifiList
        // from touching views that are gone.
        if (!isAdded() || activity == null) return;

        //Se ejecuta en el main thread para evitar errores de Concurrency
        activity.runOnUiThread(() -> populateWifiList(scanResults));
    }

    public interface OnFragmentInteractionListener extends StateActions {
        void networkSelected(String networkName);

        @Override
        void back();

        @Override
        void cancel();

        /**
         * Called from onPause so the owner can end the ongoing network detection.
         */
        void stopDetection();
    }
}
