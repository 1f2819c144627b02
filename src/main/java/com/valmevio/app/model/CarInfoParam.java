package com.valmevio.app.model;

import java.io.Serializable;

/**
 * A car as the add and edit screens send it. storType, carType and color are option items
 * (see CarInfoUtils); the requests carry their ids.
 */
public class CarInfoParam {

    /** The value of the long-term storage type (存放类型 长期). */
    public static final int CAR_TYPE_LONG = 1;

    private String id;
    private String code;      //车牌号
    private String date;      //可用时段
    private String times;     //次数
    private String remarks;
    private Type storType;
    private Type carType;
    private Type color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Type getStorType() {
        return storType;
    }

    public void setStorType(Type storType) {
        this.storType = storType;
    }

    public Type getCarType() {
        return carType;
    }

    public void setCarType(Type carType) {
        this.carType = carType;
    }

    public Type getColor() {
        return color;
    }

    public void setColor(Type color) {
        this.color = color;
    }

    /**
     * An option item: id, the option list it belongs to (column, code), its value and the text
     * shown for it.
     */
    public static class Type implements Serializable {
        private String id;
        private String column;
        private String code;
        private String value;
        private String display;
        private String remarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
