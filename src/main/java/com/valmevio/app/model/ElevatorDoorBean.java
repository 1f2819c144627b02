package com.valmevio.app.model;

import java.io.Serializable;

/**
 * A door or elevator device to open over BLE: its advertised code, its id, its kind (is: 0
 * elevator, 1 door, 2 gate, 3 barrier) and the order text sent with the command (the room's
 * fangChanId).
 */
public class ElevatorDoorBean implements Serializable {
    private String code;
    private String id;
    private int is;
    private String order;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs() {
        return is;
    }

    public void setIs(int is) {
        this.is = is;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
