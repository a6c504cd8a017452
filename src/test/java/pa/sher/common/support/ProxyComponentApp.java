package pa.sher.common.support;

import android.accounts.AccountManager;
import android.app.Application;

import com.syrivel.asistentesherpa.util.AppConfig;

import java.lang.reflect.Proxy;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.config.TaskDao;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/**
 * Test application whose Hilt component answers the few AppComponent getters the network and
 * session code asks for, with the app's own classes (the analytics store keeps nothing).
 */
public class ProxyComponentApp extends Application implements GeneratedComponentManager<Object> {

    private final Object component = Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
            new Class<?>[]{AppComponent.class, GeneratedComponent.class}, (proxy, method, args) -> answer(method.getName()));
    private final BuildConfigManager config = new AppConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        BuildConfigManager.setAppConfig(config);
        Tracker2.getOrCreateInstance(this);
    }

    @Override
    public Object generatedComponent() {
        return component;
    }

    private Object answer(String name) {
        switch (name) {
            case "getTracking": return config;
            case "getHttpRequestBuilder": return new HttpRequest.Builder(config);
            case "getAuthNetwork": return new AuthNetworkHelper(this, config);
            case "getAuthComponent":
                return AccountSessionFactory.create(this, new SharedPrefs(this), AccountManager.get(this), new CryptoUtil());
            case "getTaskDao":
                return Proxy.newProxyInstance(TaskDao.class.getClassLoader(), new Class<?>[]{TaskDao.class}, (p, m, a) -> null);
            default: return null;
        }
    }
}
