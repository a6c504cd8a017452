/*
 * Keeps the context, alarm scheduler, service host, renderer, camera manager and shared
 * preferences handed to its constructor, and passes subsets of them to newly built action objects.
 * Each factory call returns a fresh instance wired to the same stored dependencies.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import pa.sher.common.alarm.AlarmScheduler;
import pa.sher.common.data.ServiceHost;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TemplateRenderer;

@Deprecated
public class ActionFactory {

    private final Context context;

    private final AlarmScheduler alarms;

    private final ServiceHost host;

    private final TemplateRenderer renderer;

    private final CameraManager cameraManager;

    private final SharedPrefs session;

    public ActionFactory(final Context ctx,
                         final AlarmScheduler am,
                         final ServiceHost host,
                         final TemplateRenderer renderer,
                         final CameraManager cm,
                         final SharedPrefs p) {
        this.context = ctx;
        this.alarms = am;
        this.host = host;
        this.renderer = renderer;
        this.cameraManager = cm;
        this.session = p;
    }

    @Deprecated
    public SetAlarm createSetAlarm() {
        // The camera manager and preferences are not used for SetAlarm; they go only to
        // FlashlightAction.
        return new SetAlarm(context, alarms, host, renderer);
    }

    @Deprecated
    public FlashlightAction createFlashlightAction() {
        return new FlashlightAction(cameraManager, context, session);
    }
}
