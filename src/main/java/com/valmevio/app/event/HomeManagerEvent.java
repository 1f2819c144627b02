/*
 * Holds a list of HomeManager that setData can replace; ManagerEvent has the identical shape, so
 * the class, not the content, tells them apart.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeManager;

import java.util.List;

/**
 * @function: 设为物业负责人成功后，返回该数据
 **/
public class HomeManagerEvent {
    private List<HomeManager> data;

    public HomeManagerEvent(List<HomeManager> data) {
        this.data = data;
    }

    public List<HomeManager> getData() {
        return data;
    }

    public void setData(List<HomeManager> data) {
        this.data = data;
    }
}
