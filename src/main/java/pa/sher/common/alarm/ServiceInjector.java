/*
 * Contract the generated component is cast to when AlarmServiceBase injects the service.
 */
package pa.sher.common.alarm;

public interface ServiceInjector
{
    void inject(SherpaAlarmService injectee);
}
