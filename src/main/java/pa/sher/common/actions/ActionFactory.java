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

    private final ServiceHost prefs;

    private final TemplateRenderer storage;

    private final CameraManager cameraManager;

    private final SharedPrefs session;

    public ActionFactory(final Context ctx,
                         final AlarmScheduler am,
                         final ServiceHost pm,
                         final TemplateRenderer sm,
                         final CameraManager cm,
                         final SharedPrefs p) {
        this.context = ctx;
        this.alarms = am;
        this.prefs = pm;
        this.storage = sm;
        this.cameraManager = cm;
        this.session = p;
    }

    @Deprecated
    public SetAlarm createSetAlarm() {
        return new SetAlarm(context, alarms, prefs, storage);
    }

    @Deprecated
    public FlashlightAction createFlashlightAction() {
        return new FlashlightAction(cameraManager, context, session);
    }
}
