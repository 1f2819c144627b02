/*
 * Holds a list of HomeManager, the same type HomeManagerEvent carries; setData lets a holder
 * replace the list after construction.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeManager;

import java.util.List;

/**
 * @function: 获取所负责机构
 **/
public class ManagerEvent {
    private List<HomeManager> data;

    public ManagerEvent(List<HomeManager> data) {
        this.data = data;
    }

    public List<HomeManager> getData() {
        return data;
    }

    public void setData(List<HomeManager> data) {
        this.data = data;
    }
}
