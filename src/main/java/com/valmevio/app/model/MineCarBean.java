/*
 * Groups MineCarInfo entries from MineCarListEvent under an int carType and a tips1 string.
 */
package com.valmevio.app.model;

import com.valmevio.app.event.MineCarListEvent;

import java.util.List;

public class MineCarBean {
    /**
     * The fields are public as well as wrapped by getters and setters, so direct writes bypass the
     * setters. carType reads 0 until set.
     */
    public int carType;
    public String tips1;
    public List<MineCarListEvent.MineCarInfo> childList;

    public String getTips1() {
        return tips1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public List<MineCarListEvent.MineCarInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<MineCarListEvent.MineCarInfo> childList) {
        this.childList = childList;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }
}
