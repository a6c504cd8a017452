/*
 * Downloads the user's configuration from the proactive server at most once an hour and spreads it
 * across the app. doInBackground checks the token and the last request time, posts "get_config"
 * and then applies each part of the reply: predictive URL, search engines, horoscopes, service
 * URLs, widget categories, keyword values and selection flags. The search engine and horoscope
 * saves decide whether the run counts as complete; only then is the reply placed in the shared
 * ResultHolder and the request time stamped. onPostExecute hands that holder to the listener,
 * empty when nothing was fetched or saved.
 */
package com.syrivel.asistentesherpa.tasks.userconfig;

import android.content.Context;

import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.core.sherpabeans.config.HoroscopeConfig;
import com.syrivel.core.sherpabeans.config.HoroscopeSign;
import com.syrivel.core.sherpabeans.config.SearchEngine;
import com.syrivel.core.sherpabeans.config.SearchEnginesConfig;
import com.syrivel.core.sherpabeans.config.ServiceInfo;
import com.syrivel.core.sherpabeans.config.SherpaService;
import com.syrivel.core.sherpabeans.config.WidgetCategory;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaGetConfig;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.HoroscopeSignBean;
import com.syrivel.db.entity.SearchEngineBean;
import com.syrivel.db.entity.TextPair;

import text.util.CollectionUtils;
import text.util.StringHelper;
import text.util.TextMatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.RequestParams;
import pa.sher.common.network.Servers;
import pa.sher.common.util.Clock;
import pa.sher.common.util.SharedPrefs;

public class GetUserConfigTask extends ServerTask<Void,Void,Void> {

    /**
     * Filled only after a complete, successful run; otherwise the listener gets it with no value.
     */
    private final ResultHolder<RespuestaGetConfig> result = new ResultHolder<>();
    private final TaskListener<RespuestaGetConfig> listener;

    public GetUserConfigTask(final Context context, final TaskListener<RespuestaGetConfig> listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Writes the boolean preference on every call, so a user who is no longer selected has the
     * flag reset to false; the analytics event is sent only for the true case.
     */
    private void saveSelectedFlag(int selectedForConstant, String preferenceName, RespuestaGetConfig response, SharedPrefs sharedPrefs) {
        if(response.isSelectedFor(selectedForConstant)){
            SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
            editor.putBoolean(preferenceName, true);
            editor.apply();
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.USER_SELECTED,null, null, null, response.getSelectedFor(), null);
        }else{
            SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
            editor.putBoolean(preferenceName, false);
            editor.apply();
        }
    }

    /**
     * Each preference name is paired with the selector constant that is checked on the reply.
     */
    private void saveSelectionFlags(SharedPrefs sharedPrefs, RespuestaGetConfig response) {
        saveSelectedFlag(1, "USER_SELECTED_FOR_ADS", response, sharedPrefs);
        saveSelectedFlag(2, "USER_SELECTED_FOR_ONLY_SYSTEM_NOTIFICATIONS", response, sharedPrefs);
    }

    /**
     * A null or empty horoscope list yields an empty list; a null selection leaves every sign
     * unselected.
     */
    private List<HoroscopeSignBean> toHoroscopeBeans(HoroscopeConfig horoscopeConfig) {
        List<HoroscopeSignBean> horoscopes = new ArrayList<>();

        if(!CollectionUtils.isEmpty(horoscopeConfig.getHoroscopes())){
            for(HoroscopeSign horoscopeSign : horoscopeConfig.getHoroscopes()){
                boolean selected = false;

                // Compares the boxed selected id by value, so a sign is selected only when its id
                // equals the reply's selection.
                if(horoscopeConfig.getSelected()!=null && horoscopeConfig.getSelected().intValue()==horoscopeSign.getIdHoroscope()){
                    selected = true;
                }

                // Sign names are stored capitalized.
                HoroscopeSignBean horoscopeSignBean = new HoroscopeSignBean(horoscopeSign.getIdHoroscope(), StringHelper.capitalize(horoscopeSign.getName()), selected);
                horoscopes.add(horoscopeSignBean);
            }
        }

        return horoscopes;
    }

    private List<SearchEngineBean> toSearchEngineBeans(SearchEnginesConfig searchEngineOptions) {
        List<SearchEngineBean> searchEnginesBeans = new ArrayList<>();

        for(SearchEngine searchEngine : searchEngineOptions.getSearchEngines()){
            SearchEngineBean searchEngineBean = new SearchEngineBean();
            searchEngineBean.setEngineCode(String.valueOf(searchEngine.getId()));
            searchEngineBean.setEngineName(searchEngine.getName());
            searchEngineBean.setEngineURL(searchEngine.getUrl());
            searchEngineBean.setEngineIntent(searchEngine.getIntent());

            // Only the engine whose id matches the reply's selection is marked default; the others
            // keep the bean's default value.
            if(searchEngineOptions.getSelected() == searchEngine.getId()){
                searchEngineBean.setDefaultEngine(true);
            }

            searchEnginesBeans.add(searchEngineBean);
        }

        return searchEnginesBeans;
    }

    /**
     * Returns false when any step throws, including the database replace.
     */
    private boolean saveHoroscopes(List<HoroscopeSignBean> horoscopes, SharedPrefs sharedPrefs){
        boolean toReturn;

        try{
            for (HoroscopeSignBean horoscope : horoscopes){
                // If more than one sign is marked selected, the last one in list order is the one
                // left in the HOROSCOPE preference.
                if(horoscope.isSelected()){
                    SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
                    editor.putInt("HOROSCOPE", horoscope.getIdHoroscope());
                    editor.apply();
                }
            }

            // Replaces the stored signs with the whole new list, selected or not.
            SherpaDatabase.getInstance().getLegacyHoroscopeDao().replaceAllSignBeans(horoscopes);
            toReturn = true;
        }catch (Exception e){
            AppLog.errorWithThrowable("TaskGetUserConfig.saveHoroscopes", e);
            toReturn = false;
        }

        return toReturn;
    }

    private boolean saveSearchEngines(List<SearchEngineBean> searchEngines, SharedPrefs sharedPrefs) {
        boolean toReturn;

        try{
            List<SearchEngineBean> searchEnginesList = new LinkedList<>();

            for(SearchEngineBean searchEngineBean : searchEngines){
                // Code, URL and intent of the default engine are written together, so the three
                // preferences always describe the same engine.
                if(searchEngineBean.isDefaultEngine()){
                    SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
                    editor.putString("SEARCH_ENGINE_CODE", searchEngineBean.getEngineCode());
                    editor.putString("SEARCH_ENGINE_URL", searchEngineBean.getEngineURL());
                    editor.putString("SEARCH_ENGINE_INTENT", searchEngineBean.getEngineIntent());
                    editor.apply();
                }
                searchEnginesList.add(searchEngineBean);
            }

            // The full list, default or not, replaces the stored engines.
            SherpaDatabase.getInstance().getWidgetDao().replaceSearchEngines(searchEnginesList);

            toReturn = true;
        }catch (Exception e){
            AppLog.errorWithThrowable("TaskGetUserConfig.saveSearchEngines", e);
            toReturn = false;
        }

        return toReturn;
    }

    private void applyConfigUrls(List<ServiceInfo> configUrls, Context context) {
        Servers servers = Servers.getInstancia(context);

        for(ServiceInfo serviceInfo : configUrls){
            // Entries that are null or have a blank name are skipped, leaving that service's
            // current URL unchanged.
            if(serviceInfo==null || TextMatcher.isBlankString(serviceInfo.getName())){
                continue;
            }

            // The entry's name is what is stored as the URL for its service.
            servers.setUrl(serviceInfo.getService(), serviceInfo.getName());
        }
    }

    /**
     * Each map entry becomes one TextPair, and the whole set replaces the stored keywords.
     */
    private void saveValues(Map<String, String> values) {
        List<TextPair> textPairList = new LinkedList<>();
        for (String key : values.keySet()) {
            textPairList.add(new TextPair(key, values.get(key)));
        }
        SherpaDatabase.getInstance().getWidgetDao().replaceKeywords(textPairList);
    }

    private void saveWidgetCategories(List<WidgetCategory> widgetCategories) {
        // A null or empty list returns early, so the stored categories are kept rather than
        // cleared.
        if(CollectionUtils.isEmpty(widgetCategories)){
            return;
        }

        List<com.syrivel.db.entity.WidgetCategory> localWidgetCategories = new LinkedList<>();

        for(WidgetCategory widgetCategory : widgetCategories){
            com.syrivel.db.entity.WidgetCategory localWidgetCategory = new com.syrivel.db.entity.WidgetCategory(widgetCategory);
            // Saved weights must be read here, before clearCategories below wipes them.
            com.syrivel.db.entity.WidgetCategory savedCategory = SherpaDatabase.getInstance().getWidgetDao().getCategory(localWidgetCategory.getCategoryID());

            // Keep the weight the user already gave this category
            if(savedCategory!=null){
                localWidgetCategory.setWeight(savedCategory.getWeight());
            }

            localWidgetCategories.add(localWidgetCategory);
        }

        // Clears and then inserts one by one; a failure partway through leaves only some
        // categories stored.
        SherpaDatabase.getInstance().getWidgetDao().clearCategories();
        for(com.syrivel.db.entity.WidgetCategory localWidgetCategory : localWidgetCategories){
            SherpaDatabase.getInstance().getWidgetDao().insertCategory(localWidgetCategory);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        Context context = getContext();
        SharedPrefs sharedPrefs = new SharedPrefs(context);

        // Without a token no request is made and the listener gets an empty holder.
        if(TextMatcher.isBlankString(sharedPrefs.getToken())){
            return null;
        }

        // Request the config at most once per hour
        long lastRequestTime = sharedPrefs.getLong("USER_CONFIG_REQUEST_TIME", -1L);
        // With no stored time the elapsed time is set to exactly one hour, which passes the check
        // below so a first run always requests.
        long timeSinceRequest;
        if (lastRequestTime > -1){
            timeSinceRequest = Clock.currentTimeMillis() - lastRequestTime;
        }else{
            timeSinceRequest = 3600000L;
        }

        // For example, a request 40 minutes ago gives 2400000 ms, which is under 3600000, so the
        // task returns without contacting the server.
        if(!(timeSinceRequest>=3600000L)){
            return null;
        }

        try{
            RequestParams requestParams = new RequestParams(context);
            Map<String, String> postParams = requestParams.getPostRequestParams();
            postParams.put("action", "get_config");
            String url = Servers.getInstancia(context).getUrlProactive();
            RespuestaGetConfig response = requestObject(url, postParams, true, RespuestaGetConfig.class);

            // Any other error code, or a null reply, skips all saving and leaves the request time
            // unchanged, so the next run tries again.
            if(response!=null && response.getError().getCodigo().equals("0000")){
                if(!TextMatcher.isBlankString(response.getPredictiveUrl())){
                    Servers.getInstancia(context).setUrl(SherpaService.PREDICTIVE, response.getPredictiveUrl());
                }

                boolean toSave;

                // A reply without search engine options counts as a successful save.
                if(response.getSearchEngineOptions() !=null){
                    toSave = saveSearchEngines(toSearchEngineBeans(response.getSearchEngineOptions()), sharedPrefs);
                }else{
                    toSave = true;
                }

                if(response.getHoroscopeConfig() !=null){
                    // Because of the short-circuit, horoscopes are not saved at all when the
                    // search engine save failed.
                    toSave = toSave && saveHoroscopes(toHoroscopeBeans(response.getHoroscopeConfig()), sharedPrefs);
                }

                if(response.getConfigUrls()!=null){
                    applyConfigUrls(response.getConfigUrls(), context);
                }

                // Widget categories, service URLs, values and selection flags do not affect
                // toSave; an exception from any of them jumps to the catch and skips the
                // timestamp.
                saveWidgetCategories(response.getWidgetCategories());

                if (response.getValues() != null) {
                    saveValues(response.getValues());
                }

                saveSelectionFlags(sharedPrefs, response);

                // When a save failed the reply is not published and the hour window is not
                // restarted, so the next run fetches again.
                if(toSave){
                    result.setValue(response);

                    SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
                    editor.putLong("USER_CONFIG_REQUEST_TIME", Clock.currentTimeMillis());
                    editor.apply();
                }
            }
        }catch (Exception e){
            AppLog.errorWithThrowable("TaskGetUserConfig", e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The listener must be non-null; it receives the holder on every path, including the early
        // returns.
        listener.taskFinished(result);
    }
}
