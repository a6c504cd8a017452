package com.syrivel.asistentesherpa.ui.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Each method only asks or notifies the conversation's host. How null arguments or repeated calls
 * are handled is left to the implementation.
 */
public interface ConversationCallback {

    /**
     * Asks the host to load the previous page.
     */
    void loadPreviousPage();


    /**
     * Notifies the host that the conversation has been loaded.
     */
    void conversationLoaded();

    /**
     * Asks the host to send an event.
     *
     * @param event the event's id
     * @param params the event's parameters
     * @param category the category the request is sent with
     * @param notificationId the notification id the request is sent with
     */
    void sendEvent(String event, String params, String category, int notificationId);


    /**
     * Asks the host to show a full screen picture.
     *
     * @param urlString the picture to show
     */
    void showFullScreenPicture(String urlString);

    /**
     * Asks the host to show the given view.
     *
     * @param viewToShow the view to show
     */
    void showView(View viewToShow);

    /**
     * Asks the host to hide the given view.
     *
     * @param viewToHide the view to hide
     */
    void hideView(View viewToHide);

    /**
     * Asks the host to reset itself.
     */
    void onReset();

    /**
     * Returns the host's current fragment.
     */
    Fragment getCurrentFragment();
}
