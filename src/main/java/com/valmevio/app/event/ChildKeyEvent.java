/*
 * Carries a list of UserKey that setData can replace after construction; getData returns whichever
 * list was set last.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UserKey;

import java.util.List;

public class ChildKeyEvent {
    private List<UserKey> data;

    public ChildKeyEvent(List<UserKey> data) {
        this.data = data;
    }

    public List<UserKey> getData() {
        return data;
    }

    public void setData(List<UserKey> data) {
        this.data = data;
    }
}
