/*
 * Builds the sliding settings menu: it applies fonts, shows the app version and labels and wires
 * the login row depending on whether a guest account value is stored. Each row starts another
 * screen; for a guest, the login row instead logs out and restarts the session. Results from the
 * customize screen and from request 606 become calls on the host, which must be an ActSherpa for
 * those casts to work.
 */
package com.syrivel.asistentesherpa.iu.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import pa.sher.common.dialog.VoteDialogs;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import pa.sher.common.ui.activities.BaseTastesPreferencesActivity;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.TextUtil;
import com.syrivel.asistentesherpa.util.apk.LogoutManager;
import com.syrivel.core.util.StringUtils;

public class SettingsMenuFragment extends Fragment {

    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept so that buildView can inflate the menu layout.
        this.inflater = inflater;

        return buildView();
    }

    private View buildView() {
        View rootView = inflater.inflate(R.layout.settings_menu, null);
        FragmentActivity activity = getActivity();

        // With no attached activity, the fragment returns a null view.
        if (activity != null && rootView != null) {
            TextView versionDescription = rootView.findViewById(R.id.menuVersionDescription);
            RelativeLayout loginButton = rootView.findViewById(R.id.menu_login);
            RelativeLayout aboutSherpaButton = rootView.findViewById(R.id.menu_about);
            RelativeLayout menuTastes = rootView.findViewById(R.id.menu_tastes);
            RelativeLayout menuCustomize = rootView.findViewById(R.id.menu_customize);

            final UserPreferences preferences = new UserPreferences(activity);

            TextView menuLoginTitle = rootView.findViewById(R.id.menu_login_title);

            // A non-empty "GUEST ACCOUNT" value marks a guest. The click handler below uses the
            // same test, so the title and the action stay in step.
            if (!StringUtils.isEmpty(preferences.getStringValue("GUEST ACCOUNT"))) {
                menuLoginTitle.setText(R.string.settings_register);
            }

            TextUtil.setFont(activity, versionDescription,
                    "fonts/AvenirNextLTPro-Regular.otf");

            TextView menuTastesTitle = rootView.findViewById(R.id.menu_tastes_title);
            TextUtil.setFont(activity, menuTastesTitle, "fonts/AvenirNextLTPro-Regular.otf");

            TextView menuCustomizeTitle = rootView.findViewById(R.id.menu_customize_title);
            TextUtil.setFont(activity, menuCustomizeTitle, "fonts/AvenirNextLTPro-Regular.otf");

            TextView menuAboutTitle = rootView.findViewById(R.id.menu_about_title);
            TextUtil.setFont(activity, menuAboutTitle, "fonts/AvenirNextLTPro-Regular.otf");

            TextUtil.setFont(activity, menuLoginTitle, "fonts/AvenirNextLTPro-Regular.otf");

            // The displayed text is the app's version name with a "v" prefix.
            versionDescription.setText("v" + AppUtil.getVersionName(getActivity()));

            aboutSherpaButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AboutSherpaActivity.class);
                    startActivity(intent);
                }
            });

            loginButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the guest value is empty, the vote dialog is shown. Otherwise the user
                    // is logged out, and the session restarts once logout calls back.
                    if (StringUtils.isEmpty(preferences.getStringValue("GUEST ACCOUNT"))) {
                        VoteDialogs.showVoteDialog(getActivity());
                    } else {
                        pa.sher.common.core.SessionManager.getInstance().logoutUserAndIdGCM(activity, () -> pa.sher.common.core.SessionManager.getInstance().restart(activity));
                    }
                }
            });

            menuTastes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), BaseTastesPreferencesActivity.class);
                    // Started through the activity, so the 600 result goes to the host's
                    // onActivityResult and not to this fragment.
                    getActivity().startActivityForResult(intent, 600);
                }
            });

            menuCustomize.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActSettingsMenuPreferences.class);
                    // Started from the fragment, so the 610 result arrives in onActivityResult
                    // below.
                    startActivityForResult(intent, 610);
                }
            });
        } else {
            rootView = null;
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 606, result 1 sends the "url" extra and result 2 sends the "title" extra to
        // the conversation. Both read data, so data must not be null for these codes.
        if (606 == requestCode) {
            if (1 == resultCode) {
                ((ActSherpa) getActivity()).sendURL(data.getStringExtra("url"));
            } else if (2 == resultCode) {
                ((ActSherpa) getActivity()).sendTextToConversation(data.getStringExtra("title"));
            }
        } else if (610 == requestCode) {
            // ActSettingsMenuPreferences sets result 8 after a search engine pick, and this sends
            // the host to goHome.
            if (8 == resultCode) {
                ((ActSherpa) getActivity()).goHome(null);
            }
        }
    }
}
