/*
 * Birthday source for DataManager's BIRTHDAY type that reads stored birthdays from the legacy
 * birthday DAO and loads today's birthdays through TodayBirthdaysTask. Building a task depends on
 * the contacts permission. Without it, createTask starts a permission request and returns null,
 * and the answer to that request decides whether a later call gets a task.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.TodayBirthdaysTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.BirthdayEntity;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.onboarding.PermissionManager;

/**
 * Clase de control de la api de cumpleaneros.
 */
public class BirthdayManager extends CachedDataManager<BirthdayEntity> {

    /**
     * Read once in the constructor and afterwards changed only by the permission callback; it is
     * not rechecked when createTask runs.
     */
    private boolean contactsGranted;

    public BirthdayManager(DataManager manager) {
        super(manager, DataManager.ItemType.BIRTHDAY);

        contactsGranted = PermissionManager.getInstance().hasPermissions(manager.getContext(), PermissionManager.Permission.CONTACTS);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getLegacyBirthdayDao().deleteAll();
    }

    @Override
    protected List<BirthdayEntity> fetchItems() {
        return SherpaDatabase.getInstance().getLegacyBirthdayDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        return null;
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<BirthdayEntity>> listener) {
        if (contactsGranted) {
            return new TodayBirthdaysTask(listener, getManager().getContext());
        }

        PermissionManager.getInstance().request(
                getManager().getContext(),
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onPermissionRequestResult(
                            PermissionManager.Permission permission,
                            PermissionManager.PermissionResult result) {

                        // Any result other than GRANTED leaves the flag false, so the next
                        // createTask call asks for the permission again.
                        contactsGranted = (result == PermissionManager.PermissionResult.GRANTED);
                    }
                },
                PermissionManager.Permission.CONTACTS);

        return null;
    }
}
