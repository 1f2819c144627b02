package com.valmevio.app.model;

import java.util.List;

/**
 * The user's keys (data of the key list reply).
 */
public class KeyMoreBean {
    private List<UserKey> userRoomVoList;

    public List<UserKey> getUserRoomVoList() {
        return userRoomVoList;
    }
}
