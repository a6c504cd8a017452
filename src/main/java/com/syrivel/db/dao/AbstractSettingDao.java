package com.syrivel.db.dao;

import com.syrivel.db.entity.NamedEntry;

import pa.sher.common.config.LabelDao;
import pa.sher.common.data.model.Label;

/**
 * Stored smart speaker devices: a name and the host (Bluetooth address) of each.
 */
public abstract class AbstractSettingDao implements LabelDao {

    protected abstract void delete(NamedEntry entry);

    public abstract NamedEntry find(String name, String host);

    protected abstract void insert(NamedEntry entry);

    /**
     * The speakers list's removal calls this: the stored device goes.
     */
    @Override
    public void delete(Label label) {
        delete((NamedEntry) label);
    }

    /**
     * Stores the device with this name and host unless it is stored already.
     */
    @Override
    public void insertIfAbsent(String name, String host) {
        if (find(name, host) == null) {
            insert(new NamedEntry(name, host));
        }
    }

    /**
     * The stored device with this name and host, or a new one (not stored) for a device just found by a scan.
     */
    @Override
    public Label findByName(String name, String host) {
        NamedEntry stored = find(name, host);
        return stored != null ? stored : new NamedEntry(name, host);
    }
}
