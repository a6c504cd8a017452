/*
 * Abstract start, stop and refresh contract with one static instance; getInstance returns null
 * until setInstance is called.
 */
package pa.sher.common.data;

public abstract class ServiceHost {
    private static ServiceHost instance;

    public ServiceHost() {
    }

    @Deprecated
    public static ServiceHost getInstance() {
        return instance;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void refresh();

    public static void setInstance(ServiceHost instance) {
        ServiceHost.instance = instance;
    }
}
