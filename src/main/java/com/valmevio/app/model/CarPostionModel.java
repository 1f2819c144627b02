/*
 * Holds a name, remarks, xiaoQuId and time, all Strings set once by the constructor and read
 * through getters; there are no setters.
 */
package com.valmevio.app.model;

public class CarPostionModel {

    private String name;
    private String remarks;
    private String xiaoQuId;
    /**
     * Time is kept as text, so no parsing or ordering happens here.
     */
    private String time;


    public CarPostionModel(String name, String remarks, String xiaoQuId, String time) {
        this.name = name;
        this.remarks = remarks;
        this.xiaoQuId = xiaoQuId;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getXiaoQuId() {
        return xiaoQuId;
    }

    public String getTime() {
        return time;
    }
}
