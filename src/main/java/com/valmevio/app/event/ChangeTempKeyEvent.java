/*
 * Holds a replaceable list of UserKey: the constructor sets it, and setData can later swap in
 * another list, or null.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UserKey;

import java.util.List;

public class ChangeTempKeyEvent {
    private List<UserKey> data;

    public ChangeTempKeyEvent(List<UserKey> data) {
        this.data = data;
    }

    public List<UserKey> getData() {
        return data;
    }

    public void setData(List<UserKey> data) {
        this.data = data;
    }
}
