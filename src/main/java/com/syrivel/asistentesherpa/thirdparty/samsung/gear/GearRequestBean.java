/*
 * Plain mutable holder for one request: a request string and its ID, a first-launch flag, a card
 * index, one card type plus an array of card types, feedback text with its parameters, and a
 * category. Fields start at Java defaults (null, false, 0), and the getters and setters do no
 * checks.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear;

public class GearRequestBean {

    private String request;
    private String requestID;
    private boolean firstLaunch;
    private int cardIndex;
    /**
     * The setter stores the caller's array and the getter returns that same array, so changes made
     * through either reference are shared.
     */
    private int[] cardTypes;
    /**
     * Kept apart from cardTypes, and nothing here keeps the two consistent.
     */
    private int cardType;
    private String feedBack;
    private String feedBackParams;
    private String category;

    public int getCardIndex() {
        return cardIndex;
    }

    public int getCardType() {
        return cardType;
    }

    public int[] getCardTypes() {
        return cardTypes;
    }

    public String getCategory() {
        return category;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public String getFeedBackParams() {
        return feedBackParams;
    }

    public String getRequest() {
        return request;
    }

    public String getRequestID() {
        return requestID;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Stores the reference as given, without a copy and without rejecting null.
     */
    public void setCardTypes(int[] cardTypes) {
        this.cardTypes = cardTypes;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public void setFeedBackParams(String feedBackParams) {
        this.feedBackParams = feedBackParams;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

}
