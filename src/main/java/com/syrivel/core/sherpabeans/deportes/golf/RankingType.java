/*
 * Lists ranking kinds, each with a key whose case differs by constant, so lookups must use
 * getGsmKey, not name().
 */
package com.syrivel.core.sherpabeans.deportes.golf;

@SuppressWarnings("unused")
public enum RankingType {
    
    OWGR("owgr"),
    LPGA("LPGA"),
    PGA_MONEY("PGA_money"),
    EPGA_MONEY("EPGA_money"),
    FEDEX("FedEx");
    
    private final String gsmKey;
    
    RankingType (String gsmKey) {
        this.gsmKey = gsmKey;
    }
    
    public String getGsmKey () {
        return gsmKey;
    }
}
