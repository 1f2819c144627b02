/*
 * Holds a sub-key as the server returns it. It has ids for the key, room and xiaoQu, the room
 * text, the user state, the end time and the phone. Every field is a string with a getter and no
 * setter, so an instance is only read, never changed, by this class's own methods.
 */
package com.valmevio.app.model;

/**
 * The sub-key the server created (data of the add-key reply).
 */
public class AddKey {
    private String id;
    private String roomId;
    private String roomMsg;
    private String xiaoQuId;
    private String userState;
    private String endTime;
    private String phone;

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomMsg() {
        return roomMsg;
    }

    public String getXiaoQuId() {
        return xiaoQuId;
    }

    public String getUserState() {
        return userState;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPhone() {
        return phone;
    }
}
