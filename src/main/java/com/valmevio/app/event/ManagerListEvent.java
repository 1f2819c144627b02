/*
 * Carries a list of ManagerBean in managerList; the getter is named getDate and returns that same
 * list reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ManagerBean;

import java.util.List;

/**
 * @function: 机构列表
 **/
public class ManagerListEvent {
    private List<ManagerBean> managerList;

    public ManagerListEvent(List<ManagerBean> managerList) {
        this.managerList = managerList;
    }

    public List<ManagerBean> getDate() {
        return managerList;
    }
}
