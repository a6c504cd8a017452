// Stand-in for the Samsung Look SDK (vendor jar, not served): the Edge screen panels of this device.
// There is no Edge screen here, so no provider has a panel and updates have nowhere to go.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

public class SlookCocktailManager {

    private SlookCocktailManager() {
    }

    public static SlookCocktailManager getInstance(Context context) {
        return new SlookCocktailManager();
    }

    /** Ids of the panels bound to provider: none without an Edge screen. */
    public int[] getCocktailIds(ComponentName provider) {
        return new int[0];
    }

    public void updateCocktail(int cocktailId, RemoteViews views) {
    }
}
