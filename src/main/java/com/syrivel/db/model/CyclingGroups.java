/*
 * Extends a cycling group entity with a list of runner entities that is marked Transient for
 * Simple XML. The list starts empty and is replaced only through setGroups, while the second
 * constructor passes the parent stage and group bean on to the superclass.
 */
package com.syrivel.db.model;

import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.GroupResponseBean;
import com.syrivel.db.entity.CyclingGroupEntity;
import com.syrivel.db.entity.RunnerEntity;

import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

public class CyclingGroups extends CyclingGroupEntity {
    @Transient
    private List<RunnerEntity> groups = new LinkedList<>();

    public CyclingGroups() {}

    public List<RunnerEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<RunnerEntity> groups) {
        this.groups = groups;
    }

    public CyclingGroups(CyclingStages parent, GroupResponseBean bean) {
        super(parent, bean);
    }
}
