// Stand-in for the Samsung Look SDK (vendor jar, not served): the Edge screen panels of this device. A panel shows
// only once the Edge host has bound it to a provider (bindCocktail, what the Edge settings do when the user adds the
// panel); none is bound here until then. An update with the panel's layout is applied over what it shows, as a
// widget host does; one with another layout replaces it.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SlookCocktailManager {

    private static final Map<Integer, ComponentName> boundPanels = new LinkedHashMap<>();
    private static final Map<Integer, View> shownPanels = new HashMap<>();
    private static final Map<Integer, Integer> shownLayouts = new HashMap<>();

    private final Context context;

    private SlookCocktailManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SlookCocktailManager getInstance(Context context) {
        return new SlookCocktailManager(context);
    }

    /** Ids of the panels bound to provider. */
    public int[] getCocktailIds(ComponentName provider) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, ComponentName> panel : boundPanels.entrySet()) {
            if (panel.getValue().equals(provider)) {
                ids.add(panel.getKey());
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    public void updateCocktail(int cocktailId, RemoteViews views) {
        if (!boundPanels.containsKey(cocktailId)) {
            return;
        }
        Integer layout = shownLayouts.get(cocktailId);
        if (layout != null && layout == views.getLayoutId()) {
            views.reapply(context, shownPanels.get(cocktailId));
        } else {
            shownPanels.put(cocktailId, views.apply(context, null));
            shownLayouts.put(cocktailId, views.getLayoutId());
        }
    }

    /** The Edge host's side: binds the panel cocktailId to provider, which then gets its updates. */
    public void bindCocktail(int cocktailId, ComponentName provider) {
        boundPanels.put(cocktailId, provider);
        shownPanels.remove(cocktailId);
        shownLayouts.remove(cocktailId);
    }

    /** The Edge host's side: what the panel cocktailId shows, null before its first update. */
    public View getCocktailView(int cocktailId) {
        return shownPanels.get(cocktailId);
    }
}
