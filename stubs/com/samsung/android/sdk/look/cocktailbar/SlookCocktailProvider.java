// Stand-in for the Samsung Look SDK (vendor jar, not served): receiver of Edge panel broadcasts; an
// update broadcast (cocktail ids in "cocktailIds") goes to onUpdate.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SlookCocktailProvider extends BroadcastReceiver {
    public static final String ACTION_COCKTAIL_UPDATE = "com.samsung.android.cocktail.action.COCKTAIL_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_COCKTAIL_UPDATE.equals(intent.getAction())) {
            int[] ids = intent.getIntArrayExtra("cocktailIds");
            if (ids != null) {
                onUpdate(context, SlookCocktailManager.getInstance(context), ids);
            }
        }
    }

    public void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
    }
}
