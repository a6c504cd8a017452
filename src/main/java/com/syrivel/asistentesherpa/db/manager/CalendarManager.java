/*
 * Calendar event source for DataManager's CALENDAR type, kept in memory. onTaskResult stores each
 * CalendarTask result in events, fetchItems returns it, and the next task is handed the current
 * list. A task is built only when calendar permission is held. Otherwise createTask asks for it
 * and returns null, and the callback's answer decides the next call.
 */
package com.syrivel.asistentesherpa.db.manager;

import java.util.List;

import com.syrivel.asistentesherpa.tasks2.CalendarTask;
import com.syrivel.db.entity.CalendarEvent;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.onboarding.PermissionManager;

/**
 * Clase de control de la api de los eventos de calendario.
 */
public class CalendarManager extends CachedDataManager<CalendarEvent> {
    /**
     * Package-visible and null until the first task result, so fetchItems returns null before any
     * load finishes.
     */
    List<CalendarEvent> events;

    private boolean calendarGranted;

    public CalendarManager(DataManager manager) {
        super(manager, DataManager.ItemType.CALENDAR);

        // Checked once here; later changes come only from the request callback in createTask.
        calendarGranted = PermissionManager.getInstance().hasPermissions(manager.getContext(), PermissionManager.Permission.CALENDAR);
    }

    @Override
    protected List<CalendarEvent> fetchItems() {
        return events;
    }

    @Override
    protected String getRequestTimeKey() {
        return null;
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<CalendarEvent>> listener) {
        if (calendarGranted) {
            return new CalendarTask(getManager().getContext(), listener, events);
        }

        PermissionManager.getInstance().request(
                getManager().getContext(),
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onPermissionRequestResult(
                            PermissionManager.Permission permission,
                            PermissionManager.PermissionResult result) {

                        // A denied or any other non-GRANTED result keeps the flag false, so the
                        // next createTask requests the permission again.
                        calendarGranted = (result == PermissionManager.PermissionResult.GRANTED);
                    }
                },
                PermissionManager.Permission.CALENDAR);

        return null;
    }

    @Override
    protected void onTaskResult(ResultHolder<List<CalendarEvent>> result) {
        events = result.getValue();
    }

    @Override
    public void clearData() {
        // Nada que borrar...
    }
}
