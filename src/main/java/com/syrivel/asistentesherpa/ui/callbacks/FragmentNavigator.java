package com.syrivel.asistentesherpa.ui.callbacks;

import androidx.fragment.app.Fragment;

/**
 * Callback through which fragments ask their host to change what is shown.
 */
public interface FragmentNavigator {

    /**
     * Asks the host to set its title.
     */
    void setTitle(String titleString);

    /**
     * Asks the host to replace the current fragment with the supplied one.
     */
    void replaceFragment(Fragment fragment);

    /**
     * Asks the host to add the supplied fragment.
     */
    void addFragment(Fragment fragment);

    /**
     * Asks the host to remove the supplied fragment.
     */
    void removeFragment(Fragment fragment);

    /**
     * Asks the host to close the current fragment.
     */
    void closeFragment();

    /**
     * Asks the host to open the screen associated with the supplied name.
     */
    void openScreen(String screenName);
}
