/*
 * Picks a card icon drawable for a numeric type code passed as a string. Several codes share one
 * drawable. Codes 7 and 8 get the same drawable as the default branch, and a null code gets a
 * separate drawable of its own.
 */
package com.syrivel.asistentesherpa.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Maps a numeric code, given as a string, to a drawable.
 */

public final class CardIcons {

    /**
     * The result depends only on the integer part of the parsed code, so "3" and "3.9" return the
     * same drawable.
     */
    public static Drawable getCardDrawable(Context context, String cardType) {
        // Null is checked first because parseDouble would throw NullPointerException on it.
        if (cardType == null) {
            return context.getResources().getDrawable(2131165337);
        } else {
            // Parses to double and then truncates toward zero: "12.7" becomes 12 and "-0.5"
            // becomes 0. An empty or non-numeric string throws NumberFormatException. NaN becomes
            // 0 and very large values clamp to Integer.MAX_VALUE, and both reach the default
            // branch.
            switch ((int) Double.parseDouble(cardType)) {
                case 1:
                case 30:
                    return context.getResources().getDrawable(2131166521);
                case 2:
                    return context.getResources().getDrawable(2131166527);
                case 3:
                    return context.getResources().getDrawable(2131166531);
                case 4:
                case 5:
                    return context.getResources().getDrawable(2131166539);
                case 6:
                    return context.getResources().getDrawable(2131166540);
                // 7 and 8 share the drawable that the default branch also returns.
                case 7:
                    case 8:
                    return context.getResources().getDrawable(2131166541);
                case 11:
                    return context.getResources().getDrawable(2131166522);
                case 12:
                case 13:
                case 18:
                case 14:
                    return context.getResources().getDrawable(2131166523);
                case 15:
                    return context.getResources().getDrawable(2131166524);
                case 16:
                case 17:
                    return context.getResources().getDrawable(2131166525);
                case 19:
                    return context.getResources().getDrawable(2131166526);
                case 20:
                case 21:
                    return context.getResources().getDrawable(2131166528);
                case 23:
                case 22:
                case 25:
                case 29:
                    return context.getResources().getDrawable(2131166530);
                case 31:
                case 26:
                case 24:
                    return context.getResources().getDrawable(2131166529);
                case 34:
                    return context.getResources().getDrawable(2131166533);
                case 35:
                    return context.getResources().getDrawable(2131166534);
                case 38:
                case 36:
                    return context.getResources().getDrawable(2131166535);
                case 37:
                case 33:
                    return context.getResources().getDrawable(2131166532);
                case 39:
                case 40:
                    return context.getResources().getDrawable(2131166536);
                case 41:
                case 42:
                    return context.getResources().getDrawable(2131166537);
                case 43:
                case 44:
                    return context.getResources().getDrawable(2131166538);
                // Reached by 9, 10, 27, 28, 32, zero, negatives and anything above 44.
                default:
                    return context.getResources().getDrawable(2131166541);
            }
        }
    }

}
