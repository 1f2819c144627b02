/*
 * Wraps the room list of one unit, and each entry exposes only its room id.
 */
package com.valmevio.app.model;

import java.util.List;

/**
 * The rooms (房产) of a unit.
 */
public class UpdateDanyuanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fangchanId;

        public String getFangchanId() {
            return fangchanId;
        }
    }
}
